/*
 * Leaves the counter's visibility as it is, unlike CounterHiddenTask, which also hides it.
 */
package com.selnoren.roboclock.watchface;

/**
 * Final step of the slide-in: marks the counter shown and ends the sliding state.
 */
final class CounterShownTask implements Runnable {
    final WatchFaceRenderer renderer;

    CounterShownTask(WatchFaceRenderer r) {
        this.renderer = r;
    }

    @Override
    public final void run() {
        this.renderer.setStepsCounterShown(true);
        this.renderer.setStepsCounterSliding(false);
    }
}
