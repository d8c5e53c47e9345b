/*
 * Hands its byte array to the superclass and supplies b() from g.a.
 */
package com.google.android.gms.common;

final class aj extends fh {
    @Override
    protected final byte[] b() {
        return g.a("");
    }

    aj(byte[] bArr) {
        super(bArr);
    }
}
