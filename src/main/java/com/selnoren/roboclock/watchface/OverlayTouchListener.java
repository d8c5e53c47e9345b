/*
 * Turns outside touches into engine taps. A null engine drops the touch, and returning false means
 * the touch is never consumed.
 */
package com.selnoren.roboclock.watchface;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch anywhere on the screen reaches the zero-size overlay as an outside touch and taps the
 * watch face.
 */
final class OverlayTouchListener implements View.OnTouchListener {
    final RoboWatchFaceService service;

    OverlayTouchListener(RoboWatchFaceService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && service.engine != null) {
            service.engine.onTap();
        }
        return false;
    }
}
