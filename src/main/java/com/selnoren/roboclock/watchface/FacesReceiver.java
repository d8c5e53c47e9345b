/*
 * Reads the locally stored face count when the broadcast arrives, builds its own API client and,
 * if the check on it passes, merges "faces" into the config item.
 */
package com.selnoren.roboclock.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

/**
 * On a face-count change, puts the stored count ("f" in "rcsp") into the data item as "faces".
 */
final class FacesReceiver extends BroadcastReceiver {
    final RoboWatchFaceConfigListenerService service;

    FacesReceiver(RoboWatchFaceConfigListenerService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        com.google.android.gms.wearable.i config = new com.google.android.gms.wearable.i();
        // A missing "f" counts as 0 faces.
        config.a("faces", context.getSharedPreferences("rcsp", Context.MODE_PRIVATE).getInt("f", 0));
        com.google.android.gms.common.api.i client = new com.google.android.gms.common.api.j(service)
                .a(com.google.android.gms.wearable.p.m)
                .a();
        // The count is sent only when this check passes; otherwise it is dropped and not retried.
        if (client.a(TimeUnit.SECONDS).b()) {
            ConfigSync.sendConfig(client, config);
        }
    }
}
