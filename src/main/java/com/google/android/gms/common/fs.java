/*
 * Subclass of fh that passes its constructor bytes straight to fh and overrides b() with the
 * result of g.a.
 */
package com.google.android.gms.common;

final class fs extends fh {

    fs(byte[] initialBytes) {
        super(initialBytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
