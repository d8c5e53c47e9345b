/*
 * Extends fh by passing its constructor bytes upward and overriding b to return g.a("").
 */
package com.google.android.gms.common;

final class lr extends fh {
    lr(byte [] codec) {
        super(codec);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
