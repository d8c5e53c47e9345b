/*
 * Turns detector gestures into scene changes. A scroll moves the faces and marks the scene as
 * dragged, a fling after such a drag starts the snap, and a tap goes to the renderer.
 */
package com.selnoren.roboclock.watchface;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureHandler implements GestureDetector.OnGestureListener {
    final ConfigActivity activity;
    
    GestureHandler(ConfigActivity configActivity) {
        activity = configActivity;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY) {
        WatchFaceRenderer scene = activity.renderer;
        // Cancels any snap or animation so the drag has direct control, and sets settled, which is
        // what later lets a fling or a release start a snap.
        scene.snapping = false;
        scene.settled = true;
        scene.animating = false;
        // distanceX is the last position minus the current one, so dragging right by 10 px gives
        // -10 and raises the offset by 10.
        scene.scrollOffset -= distanceX;
        scene.layoutFaces();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        WatchFaceRenderer scene = activity.renderer;
        if (scene.settled) {
            scene.startSnap();
            return true;
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        activity.renderer.onTap();
        // Returning false leaves the up event unconsumed, so ConfigSurfaceView still checks it for
        // a pending snap.
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Claiming the down event makes the surface view report it as handled, so it keeps
        // receiving the rest of the gesture.
        return true;
    }
}
