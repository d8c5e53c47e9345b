// Billing stand-in: the store's billing service. Nothing is paid here: the inventory holds
// only the SKUs that a test marks owned with markOwned, and a purchase flow ends unpaid unless
// the SKU is so marked.
package a.a.a;

import android.app.Activity;
import android.content.Intent;

import a.a.a.a.b.f;
import a.a.a.a.b.i;
import a.a.a.a.b.k;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ap {
    private static final Set<String> owned = new LinkedHashSet<>();

    /** For tests only: the store reports the SKU as bought. */
    public static void markOwned(String sku) {
        owned.add(sku);
    }

    /** For tests only: the store forgets every SKU. */
    public static void clearOwned() {
        owned.clear();
    }

    /** The owned SKUs. */
    a.a.a.a.b.j inventory() {
        return new a.a.a.a.b.j(owned);
    }

    /** Handles a purchase screen's result; there is no such screen here. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Ends the service. */
    public void a() {
    }

    /** Runs a purchase flow: it ends unpaid unless the SKU is owned. */
    public void a(Activity activity, String sku, String itemType, f listener, String payload) {
        if (owned.contains(sku)) {
            listener.a(new i(i.OK, "Success"), new k(sku));
        } else {
            listener.a(new i(i.USER_CANCELED, "User canceled"), null);
        }
    }
}
