package com.jaldavo.sdk.internal;

public final class ViewIds14 {
   public static int action_btn = 2131427412;
   public static int action_icon = 2131427418;
   public static int banner = 2131427583;
   public static int bg = 2131427613;
   public static int body = 2131427643;
   public static int close_btn = 2131427955;
   public static int completed = 2131428103;
   public static int confirm_item_btn = 2131428117;
   public static int current = 2131428207;
   public static int description = 2131428256;
   public static int header = 2131428654;
   public static int icon = 2131428792;
   public static int index = 2131428842;
   public static int infoBtn = 2131428846;
   public static int info_btn = 2131428851;
   public static int itemSelectorGroup = 2131428883;
   public static int item_selector = 2131428890;
   public static int linesContainer = 2131428962;
   public static int loading = 2131428978;
   public static int next = 2131429398;
   public static int play_btn = 2131429539;
   public static int play_loading = 2131429541;
   public static int progress = 2131429590;
   public static int progressContainer = 2131429592;
   public static int spine_container = 2131429885;
   public static int text = 2131430024;
   public static int timer = 2131430059;
   public static int title = 2131430076;
   public static int title_bg = 2131430080;
}
