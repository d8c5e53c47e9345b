/*
 * Passes its constructor bytes up to fh and overrides b to return g.a called with a fixed
 * argument.
 */
package com.google.android.gms.common;

final class lu extends fh {

    lu(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
