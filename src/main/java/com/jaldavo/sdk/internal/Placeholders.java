package com.jaldavo.sdk.internal;

/**
 * This class has no state and offers only a static method that does nothing.
 */
public final class Placeholders {

  /**
   * Does nothing.
   */
  public static void noop() {
  }
}
