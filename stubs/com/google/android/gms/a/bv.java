// Stand-in for the wearable data-map message holder.
package com.google.android.gms.a;

import com.google.android.gms.wearable.i;

public final class bv {
    public i a;
}
