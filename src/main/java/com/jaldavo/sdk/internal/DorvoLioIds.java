/*
 * Layout resource ids kept in mutable statics. The top bar id is a literal rather than a read from
 * R.
 */
package com.jaldavo.sdk.internal;

public final class DorvoLioIds {
  public static int magnets_shop_card = R.layout.magnets_shop_card;
  public static int magnets_shop_fragment = R.layout.magnets_shop_fragment;
  public static int magnets_shop_top_bar = 2131624386;
}
