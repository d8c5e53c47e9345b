// Stand-in for the wearable listener service: the running instance is the watch side of the
// in-process data layer, and receives the messages sent through the message API.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class y extends Service {
    private static y running;

    /** The running listener service, or null. */
    public static y running() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }

    @Override
    public void onDestroy() {
        if (running == this) {
            running = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, unlike the library's service, which returns one for its bind action.
        return null;
    }

    /** A message arrived. */
    public void a(k messageEvent) {
    }
}
