/*
 * Receives the fetched config and sets stepsOn before calling updateStepsButton, so the button is
 * redrawn from the new flag. Only a value of exactly 1 turns steps on.
 */
package com.selnoren.roboclock.watchface;

/**
 * Shows the stored steps setting on the watch's config screen.
 */
final class WatchConfigResultCallback {
    final RoboWatchFaceConfigActivity activity;

    WatchConfigResultCallback(RoboWatchFaceConfigActivity activity) {
        this.activity = activity;
    }

    final void onResult(com.google.android.gms.wearable.i config) {
        activity.stepsOn = config.b("steps_v") == 1;
        activity.updateStepsButton();
    }
}
