/*
 * Holds ConfigActivity only to reach its renderer. onReceive ignores the intent's contents and
 * passes just the delivering context to updateTimeFormat, so any broadcast it is registered for
 * triggers a fresh read.
 */
package com.selnoren.roboclock.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Re-reads the 12/24-hour setting from the context and pushes it to every face.
 */
final class TimeSetReceiver extends BroadcastReceiver {
    final ConfigActivity activity;

    TimeSetReceiver(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.renderer.updateTimeFormat(context);
    }
}
