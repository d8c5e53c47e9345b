/*
 * Hands its byte array to the superclass and supplies b() from g.a.
 */
package com.google.android.gms.common;

final class ap extends fh {
    @Override
    protected final byte[] b() {
        return g.a("");
    }

    ap(byte[] bArr) {
        super(bArr);
    }
}
