/*
 * Forwards its constructor bytes to fh; b returns whatever g.a yields.
 */
package com.google.android.gms.common;

final class hr extends fh {
  hr(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected final byte[] b() {
    return g.a("");
  }
}
