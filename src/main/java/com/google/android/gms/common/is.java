/*
 * Extends fh: forwards the constructor's byte array to fh and overrides b() to return g.a's
 * result.
 */
package com.google.android.gms.common;

final class is extends fh {

    is(byte[] seed) {
        super(seed);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
