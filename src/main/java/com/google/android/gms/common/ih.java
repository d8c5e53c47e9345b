/*
 * Passes its byte array straight to the fh constructor and overrides b() so that it returns
 * whatever g.a produces.
 */
package com.google.android.gms.common;

final class ih extends fh {
  ih(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected final byte[] b() {
    return g.a("");
  }
}
