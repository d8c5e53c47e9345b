// Billing stand-in: the options the helper is made with.
package a.a.a;

import java.util.Map;
import java.util.Set;

public final class al {
    /** Request code of the purchase screen. */
    public final int j = 10001;
    public final Set<String> c;

    public al(Set<String> availableStores, Set<String> preferredStores, Map<String, String> storeKeys,
              boolean checkInventory, int checkInventoryTimeout, Set<String> excludedStores,
              boolean verifyPurchases, int verifyMode, byte unused) {
        this.c = preferredStores;
    }
}
