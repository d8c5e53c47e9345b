/*
 * Passes battery callbacks straight to ConfigActivity's renderer, so the settings preview follows
 * the battery.
 */
package com.selnoren.roboclock.watchface;

import com.selnoren.roboclock.sensor.BatteryCallback;

final class BatteryBridge implements BatteryCallback {
    final ConfigActivity activity;

    BatteryBridge(ConfigActivity configActivity) {
        activity = configActivity;
    }

    @Override
    public final void onBatteryChanged(float level, boolean charging) {
        // Battery level and charging flag become the scene's progress.
        activity.renderer.setProgress(level, charging);
    }
}
