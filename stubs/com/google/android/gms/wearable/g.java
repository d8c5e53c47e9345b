// Stand-in for a wearable data item: its address and its data-map bytes.
package com.google.android.gms.wearable;

import android.net.Uri;

public final class g {
    private final Uri uri;
    private final byte[] data;

    g(Uri uri, byte[] data) {
        this.uri = uri;
        this.data = data;
    }

    /** The item's data. */
    public byte[] a() {
        return data;
    }

    /** The item's address. */
    public Uri b() {
        return uri;
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
