// Billing stand-in: the billing library's logger. It keeps nothing.
package a.a.a.b;

public final class b {
    /** Turns logging on. */
    public static void a() {
    }

    /** Logs an error. */
    public static void a(Object... parts) {
    }

    /** Logs a message. */
    public static void b(Object... parts) {
    }

    /** Logs a debug message. */
    public static void c(Object... parts) {
    }
}
