/*
 * Passes constructor bytes to fh and overrides b() to return g.a's result.
 */
package com.google.android.gms.common;

final class x extends fh {

    @Override
    protected final byte[] b() {
        return g.a("");
    }

    x(byte[] data) {
        super(data);
    }
}
