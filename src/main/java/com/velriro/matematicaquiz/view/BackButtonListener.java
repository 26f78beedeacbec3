/*
 * Base for each screen of the single activity: on creation a screen registers itself as the back
 * handler and draws itself. It keeps the screen it came from, so back returns there.
 */
package com.velriro.matematicaquiz.view;

public abstract class BackButtonListener {
    private MainActivity activity;
    private BackButtonListener lastActivity;

    public BackButtonListener(MainActivity aActivity, BackButtonListener laActivity) {
        activity=aActivity;
        lastActivity=laActivity;
        activity.setBackButtonListener(this);
        // init runs inside this superclass constructor, before any subclass field is assigned.
        init();
    }

    public MainActivity getMainActivity(){
        return activity;
    }

    public void onBackPressed() {
        if(lastActivity==null) {
            // With no earlier screen the handler is cleared, so MainActivity falls back to its
            // default back behaviour.
            activity.setBackButtonListener(null);
            activity.onBackPressed();
        }
        else {
            activity.setBackButtonListener(lastActivity);
            // The earlier screen is redrawn because its layout had been replaced.
            lastActivity.init();
        }
    }

    public abstract void init();
}
