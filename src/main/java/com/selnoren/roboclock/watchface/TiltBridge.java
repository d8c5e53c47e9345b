/*
 * Forwards each accelerometer reading from the phone's config screen to the renderer's lookAt, so
 * the faces turn as the phone tilts, with the y axis flipped and offset on the way.
 */
package com.selnoren.roboclock.watchface;

import com.selnoren.roboclock.sensor.AccelerometerCallback;

final class TiltBridge implements AccelerometerCallback {
    final ConfigActivity activity;
    
    TiltBridge(ConfigActivity configActivity) {
        activity = configActivity;
    }

    @Override
    public final void onAcceleration(float x, float y, float z) {
        // y is negated and shifted by 0.5, e.g. y 0.2 gives 0.3; x and z pass unchanged.
        activity.renderer.lookAt(x, -y + 0.5F, z);
    }
}
