/*
 * Immutable holder for a single Payload reference, which the constructor does not check for null.
 */
package com.jaldavo.sdk.internal;

public final class PayloadHolder {
  public final Payload value;

  public PayloadHolder(Payload value) {
    this.value = value;
  }
}
