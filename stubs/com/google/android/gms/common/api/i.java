// Stand-in for the play-services API client. It connects to the in-process wearable data layer
// (see com.google.android.gms.wearable.y): the connection succeeds only while a watch-side
// listener service is running, and fails with SERVICE_MISSING otherwise.
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.wearable.y;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class i {
    private final List<l> callbacks;
    private final List<m> failedListeners;
    private boolean connected;

    i(List<l> callbacks, List<m> failedListeners) {
        this.callbacks = new ArrayList<>(callbacks);
        this.failedListeners = new ArrayList<>(failedListeners);
    }

    /** Blocking connect. */
    public ConnectionResult a(TimeUnit unit) {
        connected = y.running() != null;
        return new ConnectionResult(connected ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING);
    }

    /** Connects and reports the outcome to the callbacks or the failure listeners. */
    public void b() {
        // Callbacks run here before b() returns, whereas the library's connect returns at once and
        // reports the outcome later.
        ConnectionResult result = a(TimeUnit.SECONDS);
        if (connected) {
            for (l callback : callbacks) {
                callback.a((Bundle) null);
            }
        } else {
            for (m listener : failedListeners) {
                listener.a(result);
            }
        }
    }

    /** Disconnects. */
    public void c() {
        connected = false;
    }

    /** Whether connected. */
    public boolean d() {
        return connected;
    }
}
