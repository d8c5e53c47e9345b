// Billing stand-in: setup-finished listener.
package a.a.a.a.b;

public interface g {
    void a(i result);
}
