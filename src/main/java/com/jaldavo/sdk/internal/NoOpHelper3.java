/*
 * Offers a static prepare method whose body is empty.
 */
package com.jaldavo.sdk.internal;

public final class NoOpHelper3 {
  public static void prepare() {}
}
