/*
 * Forwards its constructor bytes to fh and overrides b() to return g.a's result, like its sibling
 * classes.
 */
package com.google.android.gms.common;

final class eu extends fh {
    eu(byte[] bytes) {
        super(bytes);
    }
    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
