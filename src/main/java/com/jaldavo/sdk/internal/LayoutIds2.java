/*
 * Three resource ids kept as literal values in mutable public static fields, with no link to R.
 */
package com.jaldavo.sdk.internal;

public final class LayoutIds2 {
  public static int charity_event_congrats_dialog = 0x7f0e0046;

  public static int charity_event_progress_dialog = 0x7f0e0047;

  public static int charity_event_share_dialog = 0x7f0e0048;
}
