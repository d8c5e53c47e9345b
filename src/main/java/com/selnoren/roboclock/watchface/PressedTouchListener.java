/*
 * Gives a button a pressed look through alpha alone: DOWN sets 0.6, and UP or CANCEL restores 1.0.
 * Because it always returns false, the view's own handling and its click listener still receive
 * every event.
 */
package com.selnoren.roboclock.watchface;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a button while it is pressed; the touch is left to the click listener.
 */
final class PressedTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
            default:
                break;
        }
        return false;
    }
}
