/*
 * Passes its byte array to fh and supplies b() from g.a.
 */
package com.google.android.gms.common;

final class hj extends fh {
    hj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
