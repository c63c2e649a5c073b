/*
 * Maps true to 1.0 and false to 0.0 through the single shared INSTANCE.
 */
package com.jaldavo.sdk.internal;

public final class BooleanConverter {
  public static final BooleanConverter INSTANCE = new BooleanConverter();

  private BooleanConverter() {}

  public final double toDouble(boolean bool) {
    return bool ? 1.0 : 0.0;
  }
}
