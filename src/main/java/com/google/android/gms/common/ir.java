/*
 * Forwards its bytes to the fh constructor and overrides b() to return g.a's result.
 */
package com.google.android.gms.common;

final class ir extends fh {
    ir(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
