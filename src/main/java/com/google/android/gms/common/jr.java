/*
 * Hands its constructor bytes to fh and overrides b() to return g.a's result for a literal.
 */
package com.google.android.gms.common;

final class jr
        extends fh {

    jr(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
