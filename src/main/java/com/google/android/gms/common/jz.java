/*
 * Hands its constructor bytes to fh; b() returns g.a's result, ignoring those bytes.
 */
package com.google.android.gms.common;

final class jz
        extends fh {

    jz(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
