/*
 * Holds one resource id as a literal value in a mutable public static field.
 */
package com.jaldavo.sdk.internal;

public final class FragmentIds {
  public static int about_fragment = 0x7f0e001c;
}
