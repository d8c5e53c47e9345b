/*
 * Passes a byte array to the fh constructor; b() returns whatever g.a produces from a fixed
 * string.
 */
package com.google.android.gms.common;

final class gu extends fh {
    gu(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
