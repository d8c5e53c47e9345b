/*
 * Subclass of fh that passes its bytes to fh's constructor and overrides b() with g.a's result.
 */
package com.google.android.gms.common;

final class jk extends fh {
    jk(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
