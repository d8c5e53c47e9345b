/*
 * run acts on the face captured at construction, even if another face is current by the time it
 * fires.
 */
package com.selnoren.roboclock.watchface;

import com.selnoren.roboclock.face.ClockFace;

/**
 * Runs after the 2 s delay queued by onTap and switches the tapped face back to inactive.
 */
final class DeactivateFaceTask implements Runnable {
    final WatchFaceRenderer renderer;
    final ClockFace face;

    DeactivateFaceTask(WatchFaceRenderer r, ClockFace f) {
        this.renderer = r;
        this.face = f;
    }

    @Override
    public final void run() {
        this.face.setActive(false);
    }
}
