// Stand-in for the wearable message API: a message from a connected client reaches the running
// listener service (y) on the main thread; without a connection or a service it is dropped.
package com.google.android.gms.wearable;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.i;

public final class c {
    /** Sends a message; returns whether it was handed on. */
    public boolean a(i client, String nodeId, final String path, final byte[] data) {
        // nodeId is ignored here, whereas the library delivers only to the named node.
        final y service = y.running();
        if (client == null || !client.d() || service == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service.a(new k(path, data));
            }
        });
        return true;
    }
}
