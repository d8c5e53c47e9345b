// Stand-in for the wearable data-map message with its assets.
package com.google.android.gms.a;

import java.util.List;

public final class bu {
    public final bv a;

    public bu(bv message, List assets) {
        this.a = message;
    }
}
