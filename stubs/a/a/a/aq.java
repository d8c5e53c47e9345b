// Billing stand-in: maps an app SKU to the store's SKU; the stand-in store uses the same names.
package a.a.a;

public final class aq {
    public String a(String storeName, String sku) {
        return sku;
    }
}
