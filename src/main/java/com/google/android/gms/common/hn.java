/*
 * Hands its constructor bytes to fh and overrides b to return g.a's result.
 */
package com.google.android.gms.common;

final class hn extends fh {
  hn(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected final byte[] b() {
    return g.a("");
  }
}
