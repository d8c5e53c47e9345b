/*
 * Final fh subclass: the constructor forwards bytes to fh, and b() returns what g.a yields.
 */
package com.google.android.gms.common;

final class er extends fh {
    er(byte[] bytes) {
        super(bytes);
    }
    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
