// Billing stand-in: the inventory query, run on its own thread; the listener hears of it on the
// main thread.
package a.a.a;

import android.os.Handler;
import android.os.Looper;

import a.a.a.a.b.h;
import a.a.a.a.b.i;

public final class w implements Runnable {
    private final j helper;
    private final h listener;

    public w(j helper, h listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void run() {
        final a.a.a.a.b.j inventory = helper.e_2.inventory();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new i(i.OK, "Inventory refresh successful."), inventory);
            }
        });
    }
}
