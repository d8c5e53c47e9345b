/*
 * Drives the store button's feedback and action from raw touches: DOWN shows the pressed image,
 * and a paired UP or CANCEL restores the released one. Only an UP inside the bounds calls
 * openStore. isBogracer is read at each step, so both images of one press come from the same set
 * unless the flag changes mid-touch. MOVE and other actions are left unconsumed.
 */
package com.selnoren.roboclock.watchface;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Updates the store button image on press and release.
 */
final class StoreButtonTouchListener implements View.OnTouchListener {
    final ImageView imageView;
    final ConfigActivity activity;
    /**
     * Pairs an UP or CANCEL with its DOWN and is cleared after each pair, so a second UP in a row
     * is ignored.
     */
    private boolean pressed;

    StoreButtonTouchListener(ConfigActivity activity, ImageView view) {
        this.pressed = false;
        this.activity = activity;
        this.imageView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed = true;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pressed = true;
                // isBogracer picks the alternate image set in both the pressed and released
                // states.
                if (this.activity.isBogracer) {
                    this.imageView.setImageResource(R.drawable.bogracer_google_play_on);
                } else {
                    this.imageView.setImageResource(R.drawable.google_play_on);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An UP or CANCEL with no preceding DOWN is left unconsumed and changes nothing.
                if (!pressed) {
                    consumed = false;
                    break;
                }
                if (this.activity.isBogracer) {
                    this.imageView.setImageResource(R.drawable.bogracer_google_play_off);
                } else {
                    this.imageView.setImageResource(R.drawable.google_play_off);
                }
                // Cleared before any action, so the next touch has to start with its own DOWN.
                this.pressed = false;
                // The store opens only if the finger is released inside the view. Releasing
                // outside, or a cancel, just restores the image.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        && motionEvent.getX() >= 0.0f
                        && motionEvent.getX() <= this.imageView.getWidth()
                        && motionEvent.getY() >= 0.0f
                        && motionEvent.getY() <= this.imageView.getHeight()) {
                    // The edges count as inside, as with the other buttons: x of 0 and x equal to
                    // the width both open the store.
                    ConfigActivity.openStore(this.activity);
                }
                break;
            default:
                consumed = false;
                break;
        }
        return consumed;
    }
}
