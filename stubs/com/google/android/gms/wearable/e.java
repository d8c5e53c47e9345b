// Stand-in for a wearable data event.
package com.google.android.gms.wearable;

public final class e {
    public static final int TYPE_CHANGED = 1;

    private final g item;

    e(g item) {
        this.item = item;
    }

    /** The changed item. */
    public g b() {
        return item;
    }

    /** The event type. */
    public int c() {
        // Never TYPE_DELETED here, unlike the library.
        return TYPE_CHANGED;
    }

    @Override
    public String toString() {
        return "DataEvent{" + item + "}";
    }
}
