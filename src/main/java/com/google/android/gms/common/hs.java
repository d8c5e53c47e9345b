/*
 * Passes constructor bytes up to fh and overrides b with g.a's output.
 */
package com.google.android.gms.common;

final class hs extends fh {
  hs(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected final byte[] b() {
    return g.a("");
  }
}
