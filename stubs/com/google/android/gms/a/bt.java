// Stand-in for the wearable data-map converter: copies the map for sending; int values carry no
// assets, so the asset list stays as it is.
package com.google.android.gms.a;

import com.google.android.gms.wearable.i;

import java.util.List;

public final class bt {
    public static i a(i map, List assets) {
        i copy = new i();
        copy.entries.putAll(map.entries);
        return copy;
    }
}
