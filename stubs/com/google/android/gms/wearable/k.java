// Stand-in for a wearable message event.
package com.google.android.gms.wearable;

public final class k {
    private final String path;
    private final byte[] data;

    k(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    /** The message path. */
    public String a() {
        return path;
    }

    /** The message data. */
    public byte[] b() {
        return data;
    }

    @Override
    public String toString() {
        return "MessageEvent{" + path + ", " + data.length + " bytes}";
    }
}
