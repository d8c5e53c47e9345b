// Billing stand-in: the in-app billing helper. Setup always succeeds with one store; see ap for
// what the store reports.
package a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a.a.a.a.b.g;
import a.a.a.a.b.i;

public final class j {
    /** Setup state: -1 not started, 0 done, 2 disposed. */
    public int a_3 = -1;
    public ao b_3;
    public Context c_3;
    public ao d;
    public ap e_2;
    public final al f;

    public j(Context context, al options) {
        this.c_3 = context;
        this.f = options;
    }

    /** Starts the setup; the listener hears of it on the main thread. */
    public void a(final g listener) {
        d = new ao("com.google.play");
        e_2 = d.b();
        a_3 = 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new i(i.OK, "Setup successful."));
            }
        });
    }

    /** Throws unless the setup is done. */
    public void a(String operation) {
        if (a_3 != 0) {
            throw new IllegalStateException("Billing setup is not done, can't perform " + operation);
        }
    }
}
