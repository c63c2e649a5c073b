/*
 * Immutable holder for one AdStateTracker, fixed when the holder is built.
 */
package com.jaldavo.sdk.internal;

public final class AdapterHolder {
  public final AdStateTracker adapter;

  public AdapterHolder(AdStateTracker adapter) {
    this.adapter = adapter;
  }
}
