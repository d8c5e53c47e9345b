/*
 * Forwards any click to RoboWatchFaceConfigActivity.resetSteps with the held activity; the clicked
 * view is ignored.
 */
package com.selnoren.roboclock.watchface;

import android.view.View;

final class StepsResetButtonListener implements View.OnClickListener {
    final RoboWatchFaceConfigActivity activity;

    StepsResetButtonListener(RoboWatchFaceConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RoboWatchFaceConfigActivity.resetSteps(activity);
    }
}
