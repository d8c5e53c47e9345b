/*
 * Subclass forwarding its bytes to the parent constructor; b yields g.a of a constant.
 */
package com.google.android.gms.common;

final class fr extends fh {

    fr(byte[] contents) {
        super(contents);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
