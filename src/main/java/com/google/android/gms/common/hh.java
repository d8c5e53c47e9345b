/*
 * Subclass of fh that forwards its bytes to the superclass and overrides b with the result of g.a.
 */
package com.google.android.gms.common;

final class hh extends fh {
  hh(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected final byte[] b() {
    return g.a("");
  }
}
