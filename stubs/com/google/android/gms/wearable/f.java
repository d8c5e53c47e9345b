// Stand-in for the wearable data event buffer.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class f implements Iterable<e> {
    private final List<e> events = new ArrayList<>();

    /**
     * This stub's buffer holds exactly one event, unlike the real one, which can hold many.
     */
    f(e event) {
        events.add(event);
    }

    @Override
    public Iterator<e> iterator() {
        return events.iterator();
    }

    @Override
    public String toString() {
        return events.toString();
    }
}
