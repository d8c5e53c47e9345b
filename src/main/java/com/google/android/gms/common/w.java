/*
 * Passes constructor bytes to fh and overrides b() to return g.a's result.
 */
package com.google.android.gms.common;

final class w extends fh {

    @Override
    protected final byte[] b() {
        return g.a("");
    }

    w(byte[] data) {
        super(data);
    }
}
