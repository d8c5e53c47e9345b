/*
 * Subclass that hands its byte array to the parent constructor and whose b returns g.a of a
 * constant.
 */
package com.google.android.gms.common;

final class fj extends fh {

    fj(byte[] contents) {
        super(contents);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
