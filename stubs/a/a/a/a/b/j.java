// Billing stand-in: the purchases that the store reports as owned.
package a.a.a.a.b;

import java.util.ArrayList;
import java.util.List;

public final class j {
    private final List<k> purchases = new ArrayList<>();

    public j(Iterable<String> ownedSkus) {
        for (String sku : ownedSkus) {
            purchases.add(new k(sku));
        }
    }

    /** The purchase of the SKU, or null. */
    public k a(String sku) {
        for (k purchase : purchases) {
            if (purchase.d.equals(sku)) {
                return purchase;
            }
        }
        return null;
    }

    /** All purchases. */
    public List<k> b() {
        return purchases;
    }
}
