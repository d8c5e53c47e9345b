/*
 * Extends fh, hands its byte array to the fh constructor, and answers b() through g.a.
 */
package com.google.android.gms.common;

final class ix extends fh {
    ix(byte[] bytesSupplier) {
        super(bytesSupplier);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
