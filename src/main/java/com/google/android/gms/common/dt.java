/*
 * Passes its bytes up to fh; b() returns the array g.a produces from an empty string.
 */
package com.google.android.gms.common;

final class dt extends fh {

    dt(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
