// Stand-in for the wearable data-map item: the data map that a data item holds.
package com.google.android.gms.wearable;

public final class j {
    public final i a;

    public j(g item) {
        this.a = i.a(item.a());
    }
}
