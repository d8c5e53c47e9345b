/*
 * Like lu, it hands its bytes to fh, and b returns g.a with a fixed argument.
 */
package com.google.android.gms.common;

final class q extends fh {

    q(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
