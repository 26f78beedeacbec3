/*
 * Hosts every screen of the app in one Android activity: updateContext swaps the layout shown in
 * the main container, and the current BackButtonListener decides what back does. It also loads a
 * banner ad, loops background music while the app is in the foreground, and offers static helpers
 * for fonts and sound. init creates a fresh MathQuiz and the menu screen, which then leads to the
 * other screens.
 */
package com.velriro.matematicaquiz.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.velriro.matematicaquiz.Lang;
import com.velriro.matematicaquiz.MathQuiz;
import com.velriro.matematicaquiz.R;

public class MainActivity extends Activity  {
    private MathQuiz mathQuiz;
    private BackButtonListener backButtonListener;
    private MediaPlayer mediaPlayer;
    private boolean plays;

    @Override    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        backButtonListener=null;
        // Together with the null check in onResume this keeps one player: the onResume that
        // follows onCreate finds one already playing.
        if(mediaPlayer == null) mediaPlayer=playSound(this,R.raw.lounge,true);
        init();
    }

    public void setBackButtonListener(BackButtonListener aListener) {
        backButtonListener = aListener;
    }

    @Override    public void onResume() {
        super.onResume();
        if(mediaPlayer == null) mediaPlayer=playSound(this,R.raw.lounge,true);
    }
    @Override    public void onPause() {
        stopSound(mediaPlayer);
        // The released player is dropped so that onResume creates a new one.
        mediaPlayer = null;
        super.onPause();
    }
    @Override    public void onBackPressed() {
        // A null listener means the first screen has been left, so the activity's default back
        // handling runs.
        if(backButtonListener==null) super.onBackPressed();
        else backButtonListener.onBackPressed();
    }

    public MathQuiz getMathQuiz() {return mathQuiz;}
    public Lang getLang() {return mathQuiz.getLang();}

    public void init() {
        Animation frameAnimation = AnimationUtils.loadAnimation(this, R.anim.my_anim_0);
        View layoutMain = findViewById(R.id.crazy_pi);
        layoutMain.startAnimation(frameAnimation);
        frameAnimation = AnimationUtils.loadAnimation(this, R.anim.my_anim_1);
        layoutMain = findViewById(R.id.mat_cross);
        layoutMain.startAnimation(frameAnimation);
        frameAnimation = AnimationUtils.loadAnimation(this, R.anim.my_anim_2);
        layoutMain = findViewById(R.id.mat_div);
        layoutMain.startAnimation(frameAnimation);
        frameAnimation = AnimationUtils.loadAnimation(this, R.anim.my_anim_3);
        layoutMain = findViewById(R.id.mat_plus);
        layoutMain.startAnimation(frameAnimation);
        frameAnimation = AnimationUtils.loadAnimation(this, R.anim.my_anim_4);
        layoutMain = findViewById(R.id.mat_minus);
        layoutMain.startAnimation(frameAnimation);

        // Each call starts from a new MathQuiz. MenuActivity gets no earlier screen, so back from
        // the menu reaches the default behaviour.
        mathQuiz=new MathQuiz();
        new MenuActivity(this,null);
    }

    public void updateContext(int resourceMainLayout) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout's root must be a RelativeLayout, or this cast fails.
        RelativeLayout screenLayout = (RelativeLayout) inflater.inflate(resourceMainLayout, null);
        LinearLayout llContainer = findViewById(R.id.main_menu);
        // Clearing first keeps exactly one screen in the container.
        llContainer.removeAllViews();
        llContainer.addView(screenLayout);
    }

    public static void changeFont(MainActivity activity,int view_id,String text,int color) {
        TextView txt = activity.findViewById(view_id);
        if(txt==null) return;
        String font = "danielbd.ttf";
        // The typeface is loaded from assets on every call.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), font);
        txt.setTypeface(tf);
        if(text!=null) {//Texto
            txt.setText(text);
        }
        // -1 means keep the current color. It is also the value of opaque white (0xFFFFFFFF), so
        // passing white leaves the color as it is.
        if(color!=-1) {//Cor
            txt.setTextColor(color);
        }
    }

    public static MediaPlayer playSound(Context aContext,int aId, boolean loop) {
        MediaPlayer mediaPlayer = null;
        try {
            // MediaPlayer.create returns null when it fails, which makes the next line throw. The
            // catch then returns null, so callers see no sound and onResume can try again.
            mediaPlayer = MediaPlayer.create(aContext, aId);
            mediaPlayer.setLooping(loop);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer = null;
        }
        return  mediaPlayer;
    }

    public static void stopSound(MediaPlayer mediaPlayer) {
        if(mediaPlayer!=null) {
            try {
                // A released player cannot be used again, so callers drop their reference, as
                // onPause does.
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
