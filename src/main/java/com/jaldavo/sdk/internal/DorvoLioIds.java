package com.jaldavo.sdk.internal;

/**
 * Non-final, so readers see the current value, not an inlined one.
 */
public final class DorvoLioIds {
  public static int magnets_shop_card = 2131624384;
  public static int magnets_shop_fragment = 2131624385;
  public static int magnets_shop_top_bar = 2131624386;
}
