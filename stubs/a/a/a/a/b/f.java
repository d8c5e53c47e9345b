// Billing stand-in: purchase-finished listener.
package a.a.a.a.b;

public interface f {
    void a(i result, k purchase);
}
