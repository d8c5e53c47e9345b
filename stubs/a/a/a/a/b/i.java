// Billing stand-in: the outcome of a billing call.
package a.a.a.a.b;

public final class i {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public final int a;
    public final String b;

    public i(int response, String message) {
        this.a = response;
        this.b = message;
    }

    /** Whether it succeeded. */
    public boolean a() {
        return a == OK;
    }

    /** Whether it failed. */
    public boolean b() {
        return !a();
    }

    @Override
    public String toString() {
        return "IabResult: " + b + " (response: " + a + ")";
    }
}
