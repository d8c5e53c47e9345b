/*
 * All writes go through sendConfig, which merges the given keys over the stored map and puts the
 * result back, so callers send only the keys they change. Reads fall back to an empty map, and
 * requestConfig hands that map to its callback straight away. updateFaces works apart from the
 * item: it stores the face count locally and broadcasts a FACES intent.
 */
package com.selnoren.roboclock.watchface;

import android.content.Context;
import android.content.Intent;

/**
 * The watch's settings live in one data item at /roboclock_config; these helpers read and write it
 * and share the unlocked face count.
 */
final class ConfigSync {
    static final String CONFIG_PATH = "/roboclock_config";

    /**
     * The data item's current map, or an empty one when nothing is stored yet.
     */
    private static com.google.android.gms.wearable.i current(com.google.android.gms.common.api.i client) {
        com.google.android.gms.wearable.i stored = com.google.android.gms.wearable.p.a.a(client, CONFIG_PATH);
        return stored == null ? new com.google.android.gms.wearable.i() : stored;
    }

    /**
     * Writes the given keys into the data item; keys not given keep their stored values.
     */
    static void sendConfig(com.google.android.gms.common.api.i client, com.google.android.gms.wearable.i config) {
        com.google.android.gms.wearable.i item = current(client);
        // The merge works key by key: stored {clock 3, steps 40} with {steps 0} gives {clock 3,
        // steps 0}.
        item.entries.putAll(config.entries);
        com.google.android.gms.wearable.p.a.a(client, CONFIG_PATH, item);
    }

    static void requestConfig(com.google.android.gms.common.api.i client, WatchConfigResultCallback callback) {
        // The callback runs on the calling thread, before requestConfig returns.
        callback.onResult(current(client));
    }

    /**
     * Stores the face count as "f" in the "rcsp" preferences, then tells the listener service.
     */
    static void updateFaces(Context context, int faces) {
        // apply() writes to disk in the background, but later getInt calls in this process see the
        // new value at once.
        context.getSharedPreferences("rcsp", Context.MODE_PRIVATE).edit().putInt("f", faces).apply();
        context.sendBroadcast(new Intent("com.selnoren.roboclock.FACES"));
    }
}
