// Billing stand-in: inventory-query-finished listener.
package a.a.a.a.b;

public interface h {
    void a(i result, j inventory);
}
