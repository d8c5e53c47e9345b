/*
 * Changes the renderer's existing Time object in place instead of replacing it, so any code
 * holding that same Time sees the new zone. The test sends a time-zone extra and reads it back
 * from renderer.time.timezone after the looper is idled.
 */
package com.selnoren.roboclock.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;
import com.selnoren.roboclock.face.ClockController;

/**
 * On broadcast, resets the renderer's time to the intent's "time-zone" extra.
 */
final class TimeZoneReceiver extends BroadcastReceiver {
    final ConfigActivity activity;

    TimeZoneReceiver(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final ClockController c = this.activity.renderer;
        final Time t = c.time;
        // clear empties every field, so setToNow must follow before the time is read.
        t.clear(intent.getStringExtra("time-zone"));
        t.setToNow();
    }
}
