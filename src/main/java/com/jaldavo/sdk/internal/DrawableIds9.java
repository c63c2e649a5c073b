/*
 * Copies drawable resource IDs from R.drawable into same-named static int fields, for a click
 * ring, progress bar parts and popup or notification backgrounds; the values are read when the
 * class initializes.
 */
package com.jaldavo.sdk.internal;

public final class DrawableIds9 {
   public static int click_ring = R.drawable.click_ring;
   public static int main_header_progress_bar = R.drawable.main_header_progress_bar;
   public static int main_progress_bar = R.drawable.main_progress_bar;
   public static int main_progress_bar_bg = R.drawable.main_progress_bar_bg;
   public static int main_progress_bar_knob = R.drawable.main_progress_bar_knob;
   public static int season_pass_notification_bg = R.drawable.season_pass_notification_bg;
   public static int beldavex_popup_bg = R.drawable.beldavex_popup_bg;
}
