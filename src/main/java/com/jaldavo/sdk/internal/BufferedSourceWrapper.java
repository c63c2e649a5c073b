/*
 * Subclass of DZ5 whose only constructor stores the given source in field b.
 */
package com.jaldavo.sdk.internal;

public final class BufferedSourceWrapper extends DZ5 {
   public BufferedSourceWrapper(b36 source) {
      this.b = source;
   }
}
