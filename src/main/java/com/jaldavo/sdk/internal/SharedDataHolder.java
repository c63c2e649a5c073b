/*
 * Creates one DataBuffer on construction and keeps that same instance in a final field.
 */
package com.jaldavo.sdk.internal;

public final class SharedDataHolder {
   public final DataBuffer data;

   public SharedDataHolder() {
      this.data = new DataBuffer();
   }
}
