/*
 * Forwards any click to RoboWatchFaceConfigActivity.toggleSteps, with none of
 * StepsButtonTouchListener's bounds checks or press handling.
 */
package com.selnoren.roboclock.watchface;

import android.view.View;

final class StepsToggleClickListener implements View.OnClickListener {
    final RoboWatchFaceConfigActivity activity;

    StepsToggleClickListener(RoboWatchFaceConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RoboWatchFaceConfigActivity.toggleSteps(activity);
    }
}
