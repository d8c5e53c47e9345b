/*
 * Package-private fh subclass whose constructor passes bytes upward and whose b() delegates to
 * g.a.
 */
package com.google.android.gms.common;

final class et extends fh {
    et(byte[] bytes) {
        super(bytes);
    }
    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
