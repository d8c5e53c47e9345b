// Stand-in for the wearable data API: the data items shared by the phone and the watch, kept in
// this process. Putting an item notifies every registered data listener on the main thread.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.a.bt;
import com.google.android.gms.a.bv;
import com.google.android.gms.a.ci;
import com.google.android.gms.common.api.i;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class b {
    private final Map<String, g> items = new HashMap<>();
    private final List<d> listeners = new ArrayList<>();

    /** Adds a data listener. */
    public void a(i client, d listener) {
        listeners.add(listener);
    }

    /** Removes a data listener. */
    public void b(i client, d listener) {
        listeners.remove(listener);
    }

    /** The data map stored at the path, or null when there is none. */
    public com.google.android.gms.wearable.i a(i client, String path) {
        g item = items.get(path);
        return item == null ? null : new j(item).a;
    }

    /** Stores the data map at the path and notifies the listeners; a disconnected client is refused. */
    public boolean a(i client, String path, com.google.android.gms.wearable.i map) {
        if (client == null || !client.d()) {
            return false;
        }
        bv message = new bv();
        message.a = bt.a(map, new ArrayList());
        final g item = new g(Uri.parse("wear://local" + path), ci.a(message));
        items.put(path, item);
        // Every put notifies, even when the data is unchanged, whereas the library raises a change
        // event only when an item's content changes.
        for (final d listener : new ArrayList<>(listeners)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.a(new f(new e(item)));
                }
            });
        }
        return true;
    }
}
