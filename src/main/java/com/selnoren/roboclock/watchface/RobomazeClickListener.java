/*
 * Starts AdActivity on any click, with the activity itself as the intent's context.
 */
package com.selnoren.roboclock.watchface;

import android.content.Intent;
import android.view.View;

/**
 * Opens the game's advert.
 */
final class RobomazeClickListener implements View.OnClickListener {
    final RoboWatchFaceConfigActivity activity;

    RobomazeClickListener(RoboWatchFaceConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, AdActivity.class));
    }
}
