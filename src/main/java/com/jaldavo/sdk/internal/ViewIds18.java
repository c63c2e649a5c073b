package com.jaldavo.sdk.internal;

public final class ViewIds18 {
   /**
    * Values skip widely between fields, so no id here can be computed from its neighbour.
    */
   public static int agree_button = 2131427477;
   public static int body = 2131427643;
   public static int body_text = 2131427648;
   public static int body_text2 = 2131427649;
   public static int buttons_panel = 2131427805;
   public static int content = 2131428129;
   public static int head = 2131428653;
   public static int learn_more_button = 2131428934;
}
