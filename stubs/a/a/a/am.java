// Billing stand-in: the options builder.
package a.a.a;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class am {
    public final Set<String> a_3 = new HashSet<>();
    public final Set<String> b = new HashSet<>();
    public final Set<String> c = new HashSet<>();
    public final Map<String, String> d = new HashMap<>();
    public boolean e;
    public boolean f;
    public int g;
    public int h;

    /** Adds the store keys. */
    public am a(Map storeKeys) {
        d.putAll(storeKeys);
        return this;
    }
}
