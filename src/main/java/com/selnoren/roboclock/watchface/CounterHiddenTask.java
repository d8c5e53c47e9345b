/*
 * Leaves the renderer with the counter not shown, not sliding and invisible, all within one run.
 */
package com.selnoren.roboclock.watchface;

/**
 * Final step of the slide-out. The counter becomes invisible only after it has moved off screen.
 */
final class CounterHiddenTask implements Runnable {
    final WatchFaceRenderer renderer;
    CounterHiddenTask(WatchFaceRenderer r) {
        this.renderer = r;
    }

    @Override
    public final void run() {
        this.renderer.setStepsCounterShown(false);
        this.renderer.setStepsCounterSliding(false);
        this.renderer.stepCounter.setVisible(false);
    }
}
