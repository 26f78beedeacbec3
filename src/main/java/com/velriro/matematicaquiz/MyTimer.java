/*
 * Counts elapsed seconds for the current question and shows them as mm:ss in a TextView. A Timer
 * thread ticks and hands each update to the view with post, so counter is read and changed on the
 * UI thread. The elapsed count also sets the most points an answer can earn.
 */
package com.velriro.matematicaquiz;

import android.widget.TextView;

import com.velriro.matematicaquiz.view.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MyTimer {

    private int counter;
    private TextView txtView;

    public MyTimer(MainActivity acti, int id) {

        txtView = acti.findViewById(id);
        if (txtView == null)
            return;

        reset();
        final Timer timer = new Timer();
        // Ticks once per 1000 ms, starting at once. counter rises only inside the posted runnable,
        // not on the Timer thread.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // Once the screen is left its view is detached, and the timer's thread ends.
                if (!txtView.isAttachedToWindow()) {
                    timer.cancel();
                    return;
                }
                txtView.post(new Runnable() {

                    @Override
                    public void run() {

                        // For example, 125 seconds shows "02:05". From 100 minutes on, the minutes
                        // show three digits.
                        txtView.setText(twoDigit(counter / 60) + ":"
                                + twoDigit(counter % 60));
                        counter++;
                    }
                });
            }
        }, 0, 1000);

    }

    public void reset() {

        counter = 0;
    }

    /**
     * Points by seconds elapsed: 0–14 gives 5, 15–29 gives 3, 30–44 gives 2, and 45 or more gives
     * 1. For example, 20 seconds gives 3.
     */
    public int getMaxPoints() {

        if (counter < 15)
            return 5;
        if (counter < 30)
            return 3;
        if (counter < 45)
            return 2;
        return 1;
    }

    public String twoDigit(int num) {

        return (num<10 ? "0" : "") + num;
    }
}
