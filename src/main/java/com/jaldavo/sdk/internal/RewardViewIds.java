package com.jaldavo.sdk.internal;

public final class RewardViewIds {
  public static int particles = 2131429519;
  public static int title = 2131430076;
  public static int reward_icon = 2131429714;
  public static int shine = 2131429831;
  public static int claim_btn = 2131427932;
  public static int bg = 2131427613;
  public static int title_bg = 2131430080;
}
