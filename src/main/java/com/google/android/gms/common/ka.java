/*
 * Hands its constructor bytes to fh and answers b() by calling g.a on a literal.
 */
package com.google.android.gms.common;

final class ka
        extends fh {

    ka(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
