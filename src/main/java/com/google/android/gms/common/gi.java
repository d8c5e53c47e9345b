/*
 * Subclass of fh that hands its constructor bytes to fh unchanged and overrides b() to return
 * g.a's result.
 */
package com.google.android.gms.common;

final class gi extends fh {

    gi(byte[] initialBytes) {
        super(initialBytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
