// Billing stand-in: a purchase of one SKU.
package a.a.a.a.b;

public final class k {
    public final String d;

    public k(String sku) {
        this.d = sku;
    }

    @Override
    public String toString() {
        return "Purchase: " + d;
    }
}
