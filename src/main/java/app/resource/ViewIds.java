/*
 * Holds named int ids as public static fields. Each field is set once to a fixed literal in the
 * static initializer when the class is first used.
 */
package app.resource;

/**
 * Stores view ids
 */

public final class ViewIds {
   /**
    * The fields are not final, so they are not compile-time constants: they cannot serve as switch
    * case labels, and any code can reassign them.
    */
   public static int achievement;
   public static int action_btn;
   public static int banner;
   public static int bg;
   public static int body;
   public static int closeBtn;
   public static int close_btn;
   public static int description;
   public static int facebookBtn;
   public static int header;
   public static int instagramBtn;
   public static int progress_bar;
   public static int progress_bg;
   public static int progress_group;
   public static int progress_txt;
   public static int share;
   public static int shareBtn;
   public static int share_facebook;
   public static int share_instagram;
   public static int timer;
   public static int title;
   public static int title_bg;

   static {
      // Each field has its own distinct value, so look-alike names such as closeBtn and close_btn,
      // or share and shareBtn, are separate entries.
      achievement = 2131427399;
      action_btn = 2131427411;
      banner = 2131427594;
      bg = 2131427625;
      body = 2131427656;
      closeBtn = 2131427964;
      close_btn = 2131427968;
      description = 2131428270;
      facebookBtn = 2131428513;
      header = 2131428691;
      instagramBtn = 2131428912;
      progress_bar = 2131429685;
      progress_bg = 2131429688;
      progress_group = 2131429692;
      progress_txt = 2131429699;
      share = 2131429919;
      shareBtn = 2131429920;
      share_facebook = 2131429922;
      share_instagram = 2131429923;
      timer = 2131430163;
      title = 2131430181;
      title_bg = 2131430185;
   }
}
