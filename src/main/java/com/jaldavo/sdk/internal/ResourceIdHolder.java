package com.jaldavo.sdk.internal;

/**
 * The fields are public, static and not final, so they aren't compile-time constants and a read
 * sees any reassignment.
 */
public final class ResourceIdHolder {
   public static int email_sent_address = 2131100006;
   public static int email_sent_address_bg = 2131100007;
   public static int email_sent_subtitle_text = 2131100008;
   public static int register_email_error = 2131101035;
   public static int register_email_hint = 2131101036;
   public static int register_email_privacy_color = 2131101037;
   public static int register_email_subtitle_text = 2131101038;
   public static int register_link_color = 2131101039;
   public static int register_link_pressed = 2131101040;
   public static int save_progress_bg_end = 2131101050;
   public static int save_progress_bg_start = 2131101051;
   public static int save_progress_subtitle = 2131101052;
   public static int save_progress_text_shadow = 2131101053;
}
