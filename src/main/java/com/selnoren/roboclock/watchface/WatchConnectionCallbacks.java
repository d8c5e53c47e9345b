/*
 * On a successful connect the Bundle overload runs fetchConfig, so the stored config is read again
 * on every connect. The int overload ignores its argument and does nothing.
 */
package com.selnoren.roboclock.watchface;

import android.os.Bundle;

/**
 * Reads the stored config once the watch's config screen is connected.
 */
final class WatchConnectionCallbacks implements com.google.android.gms.common.api.l {
    final RoboWatchFaceConfigActivity activity;

    WatchConnectionCallbacks(RoboWatchFaceConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Bundle connectionHint) {
        RoboWatchFaceConfigActivity.fetchConfig(activity);
    }

    @Override
    public final void a(int cause) {
    }
}
