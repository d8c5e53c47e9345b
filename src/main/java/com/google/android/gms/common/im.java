/*
 * Hands its byte array to fh and answers b() with g.a's result.
 */
package com.google.android.gms.common;

final class im extends fh {
    im(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
