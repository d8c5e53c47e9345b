/*
 * Final subclass of fh that hands its byte array to fh's constructor and implements b() by
 * returning g.a's result.
 */
package com.google.android.gms.common;

final class eq extends fh {
    eq(byte[] bytes) {
        super(bytes);
    }
    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
