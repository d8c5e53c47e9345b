/*
 * Links WatchViewStub's inflation callback to AdActivity, which has no adText until this listener
 * has run.
 */
package com.selnoren.roboclock.watchface;

import android.support.wearable.view.WatchViewStub;
import android.widget.TextView;

/**
 * Keeps the advert's text view once the stub has inflated it.
 */
final class ActivityInflatedListener implements WatchViewStub.OnLayoutInflatedListener {
    final AdActivity activity;

    ActivityInflatedListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutInflated(WatchViewStub stub) {
        // adText takes whatever view R.id.text finds in the stub's inflated layout.
        activity.adText = stub.findViewById(R.id.text);
    }
}
