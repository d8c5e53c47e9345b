/*
 * Passes its bytes to the parent; b returns g.a applied to a constant.
 */
package com.google.android.gms.common;

final class fk extends fh {

    fk(byte[] contents) {
        super(contents);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
