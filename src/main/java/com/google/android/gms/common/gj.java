/*
 * Subclass of fh that passes its byte array to fh's constructor and returns g.a's result from b().
 */
package com.google.android.gms.common;

final class gj extends fh {
   gj(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected final byte[] b() {
      return g.a("");
   }
}
