/*
 * Toggles the step counter setting on a release inside the layout. It reads stepsOn anew each
 * time, so repeated taps alternate. DOWN and UP are consumed, and MOVE and other actions are left
 * unconsumed.
 */
package com.selnoren.roboclock.watchface;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Toggles the step counter when a touch is released inside the layout.
 */
final class StepsButtonTouchListener implements View.OnTouchListener {
    final LinearLayout layout;
    final ConfigActivity activity;

    StepsButtonTouchListener(ConfigActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean consumed = true;
        switch (event.getAction()) {
            // DOWN is consumed so that the matching UP is delivered to this listener.
            case MotionEvent.ACTION_DOWN:
                break;
            // The edges count as inside, so x equal to the layout's width still toggles. true is
            // passed here, whereas ApplyWatchConfigTask passes false when it replays the watch's
            // value.
            case MotionEvent.ACTION_UP:
                // A release outside the bounds is still consumed but does nothing.
                if (event.getX() < 0f
                        || event.getX() > this.layout.getWidth()
                        || event.getY() < 0f
                        || event.getY() > this.layout.getHeight()) {
                    break;
                }
                // 歩数表示の表示/非表示を切り替える
                ConfigActivity.applyStepsSwitch(this.activity, !this.activity.stepsOn, true);

                break;
            default:
                consumed = false;
                break;
        }
        return consumed;
    }
}
