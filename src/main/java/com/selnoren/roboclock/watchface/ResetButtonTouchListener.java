/*
 * Handles the reset button's whole gesture itself: DOWN and UP are consumed, and every other
 * action is left to other handlers. Only an UP inside the layout's bounds calls resetSteps and
 * spins the icon, so dragging off the button before release resets nothing.
 */
package com.selnoren.roboclock.watchface;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Resets steps when a touch is released inside the layout, and spins the reset icon one full turn.
 */
final class ResetButtonTouchListener implements View.OnTouchListener {
    final LinearLayout layout;
    final ConfigActivity activity;

    ResetButtonTouchListener(ConfigActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed = true;
        switch (motionEvent.getAction()) {
            // DOWN is consumed so that the matching UP is delivered to this listener.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // getX and getY are relative to the touched view, but the limits are the layout's
                // size. The edges count as inside, so x equal to the width still resets.
                if (motionEvent.getX() >= 0.0f
                        && motionEvent.getX() <= this.layout.getWidth()
                        && motionEvent.getY() >= 0.0f
                        && motionEvent.getY() <= this.layout.getHeight()) {
                    ConfigActivity.resetSteps(this.activity);
                    // The pivot below uses integer division, so a 45-pixel icon turns about 22,
                    // not 22.5.
                    final ImageView imageView = this.activity.findViewById(R.id.reset_image);
                    // The pivot is the icon's centre in pixels. One full turn takes 600 ms.
                    final RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, imageView.getWidth() / 2, imageView.getHeight() / 2);
                    animation.setDuration(600);
                    imageView.startAnimation(animation);
                }
                break;
            default:
                consumed = false;
                break;
        }
        return consumed;
    }
}
