/*
 * Extends fh: passes the constructor's byte array to fh and overrides b() to return g.a's result.
 */
package com.google.android.gms.common;

final class iu extends fh {

    iu(byte[] seed) {
        super(seed);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
