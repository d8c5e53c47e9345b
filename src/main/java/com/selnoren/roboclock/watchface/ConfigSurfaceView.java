/*
 * Draws the config scene and routes its touches: each event goes first to the gesture detector,
 * and only when that declines does the view end a pending drag with a snap or fall back to default
 * handling. Every redraw is handed to the activity's renderer.
 */
package com.selnoren.roboclock.watchface;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

final class ConfigSurfaceView extends SurfaceView {
    final GestureDetector gestureDetector;
    final ConfigActivity activity;

    ConfigSurfaceView(ConfigActivity configActivity, Context context, GestureDetector gestures) {
        super(context);
        activity = configActivity;
        gestureDetector = gestures;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean didEvent = true;
        if (!gestureDetector.onTouchEvent(event)) {
            WatchFaceRenderer scene = activity.renderer;
            boolean handled = false;
            // A drag released without a fling is ended here so the scene does not stay dragging.
            if (scene.settled && event.getAction() == MotionEvent.ACTION_UP) {
                scene.startSnap();
                handled = true;
            }
            // The result is false only when the detector, the snap check and the default view
            // handling all left the event unconsumed.
            if (!handled && !super.onTouchEvent(event)) {
                didEvent = false;
            }
        }
        return didEvent;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        activity.renderer.draw(canvas);
    }
}
