/*
 * Subclass of fh that forwards its constructor bytes to fh and answers b() by calling g.a.
 */
package com.google.android.gms.common;

final class gg extends fh {

    gg(byte[] initialBytes) {
        super(initialBytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
