/*
 * Forwards its byte array to fh and answers b() with the result of g.a on an empty string.
 */
package com.google.android.gms.common;

final class dy extends fh {

    dy(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
