package com.jaldavo.sdk.internal;

public final class DrawableIds9 {
   /**
    * Not contiguous: click_ring stands apart, and the two later groups jump to 2131231781 and then
    * 2131232367. Each value must be kept as given.
    */
   public static int click_ring = 2131231114;
   public static int main_header_progress_bar = 2131231781;
   public static int main_progress_bar = 2131231782;
   public static int main_progress_bar_bg = 2131231783;
   public static int main_progress_bar_knob = 2131231784;
   public static int season_pass_notification_bg = 2131232367;
   public static int beldavex_popup_bg = 2131232368;
}
