/*
 * Subclass of fh that hands its bytes to fh and overrides b() with the result of g.a.
 */
package com.google.android.gms.common;

final class lc extends fh {
    lc(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
