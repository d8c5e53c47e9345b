/*
 * Like DeactivateFaceTask, it acts only on the face captured when it was made, and changes nothing
 * on the renderer.
 */
package com.selnoren.roboclock.watchface;

import com.selnoren.roboclock.face.ClockFace;

/**
 * Runs 2 s after a tap that showed the face, then hides it again with hide(false).
 */
final class HideFaceTask implements Runnable {
    final WatchFaceRenderer renderer;
    final ClockFace face;

    HideFaceTask(WatchFaceRenderer r, ClockFace f) {
        this.renderer = r;
        this.face = f;
    }

    @Override
    public final void run() {
        this.face.hide(false);
    }
}
