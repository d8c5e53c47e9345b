// Billing stand-in: an app store; it hands out its billing service.
package a.a.a;

public final class ao {
    public static final aq a = new aq();

    private final String name;
    private final ap service = new ap();

    ao(String name) {
        this.name = name;
    }

    /** The store's name. */
    public String a() {
        return name;
    }

    /** The store's billing service. */
    public ap b() {
        return service;
    }
}
