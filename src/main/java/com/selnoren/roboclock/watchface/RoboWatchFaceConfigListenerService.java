/*
 * Runs in the background and handles messages tagged "/roboclock_config". For each one it decodes
 * the payload into a config, sets "steps" to 0 when steps_r is 1, adds the face count stored under
 * "f" in the "rcsp" preferences as "faces", and sends the config back through ConfigSync. It then
 * briefly wakes the screen. For as long as the service lives, from onCreate to onDestroy, it also
 * registers a receiver for the com.selnoren.roboclock.FACES broadcast. The three connection
 * callbacks do nothing.
 */
package com.selnoren.roboclock.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.TimeUnit;

public class RoboWatchFaceConfigListenerService extends com.google.android.gms.wearable.y
        implements com.google.android.gms.common.api.l, com.google.android.gms.common.api.m {

    private final BroadcastReceiver configReceiver = new FacesReceiver(this);

    com.google.android.gms.common.api.i apiClient;

    @Override  // l
    public final void a(Bundle connectionHint) {
    }

    @Override  // l
    public final void a(int cause) {
    }

    @Override  // m
    public final void a(ConnectionResult result) {
    }

    @Override
    public final void a(com.google.android.gms.wearable.k messageEvent) {
        // Messages with any other tag are ignored.
        if (messageEvent.a().equals("/roboclock_config")) {

            com.google.android.gms.wearable.i config =
                    com.google.android.gms.wearable.i.a(messageEvent.b());

            // The client is built on the first config message and then reused, with this service
            // as both the connection and the failure listener.
            if (apiClient == null) {
                apiClient = new com.google.android.gms.common.api.j(this)
                        .a((com.google.android.gms.common.api.l) this)
                        .a((com.google.android.gms.common.api.m) this)
                        .a(com.google.android.gms.wearable.p.m)
                        .a();
            }

            // The config is handled only when one of these checks passes; otherwise the message is
            // dropped.
            if (apiClient.d() ||
                    apiClient.a(TimeUnit.SECONDS).b()) {
                int steps = config.b("steps_r");
                if (steps == 1) {
                    // Reset the count
                    config.a("steps", 0);
                }
                SharedPreferences sp =
                        getApplicationContext().getSharedPreferences("rcsp", MODE_PRIVATE);
                // Uses 0 faces when nothing has been stored under "f".
                int faces = sp.getInt("f",0);
                config.a("faces", faces);

                ConfigSync.sendConfig(apiClient, config);

                // Briefly wake the device
                try {
                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    PowerManager.WakeLock wakeLock = pm.newWakeLock(
                            PowerManager.FULL_WAKE_LOCK
                                    | PowerManager.ACQUIRE_CAUSES_WAKEUP
                                    | PowerManager.ON_AFTER_RELEASE, "wakeLock");
                    // The lock is released right away; with ON_AFTER_RELEASE the screen stays on a
                    // little longer after release.
                    wakeLock.acquire();
                    wakeLock.release();
                }
                catch (Exception error) {
                    // Ignored
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("com.selnoren.roboclock.FACES");
        // The receiver is registered on the application context, so onDestroy has to unregister it
        // from that same context.
        getApplicationContext().registerReceiver(configReceiver, filter);
    }

    @Override
    public void onDestroy() {
        getApplicationContext().unregisterReceiver(configReceiver);
        super.onDestroy();
    }

}
