/*
 * Extends fh: hands the constructor's byte array to fh and overrides b() to return g.a's result.
 */
package com.google.android.gms.common;

final class iv extends fh {

    iv(byte[] seed) {
        super(seed);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
