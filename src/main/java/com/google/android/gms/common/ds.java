/*
 * Hands its byte array to fh's constructor and overrides b() to return whatever g.a gives for an
 * empty string.
 */
package com.google.android.gms.common;

final class ds extends fh {

    ds(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
