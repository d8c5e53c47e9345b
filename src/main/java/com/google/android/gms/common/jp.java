/*
 * Subclass of fh that forwards its bytes to fh's constructor and overrides b() using g.a.
 */
package com.google.android.gms.common;

final class jp extends fh {
    jp(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return g.a("");
    }
}
