/*
 * Registered for failed connects next to WatchConnectionCallbacks. Its handler does nothing, so
 * fetchConfig is not run from here and stepsOn keeps whatever value it had.
 */
package com.selnoren.roboclock.watchface;

import com.google.android.gms.common.ConnectionResult;

/**
 * Connection failures of the watch's config screen; the screen keeps its last state.
 */
final class WatchConnectionFailedListener implements com.google.android.gms.common.api.m {
    final RoboWatchFaceConfigActivity activity;

    WatchConnectionFailedListener(RoboWatchFaceConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ConnectionResult result) {
    }
}
