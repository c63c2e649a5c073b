/*
 * Exposes view ids as public static fields for other code to read. Being non-final, each field
 * keeps the value set at class initialization until some code reassigns it.
 */
package com.jaldavo.sdk.internal;

/**
 * The numbers of another build's table are read from R.
 */
public final class ViewIds14 {
   public static int action_btn = R.id.action_btn;
   public static int action_icon = R.id.action_icon;
   public static int banner = R.id.banner;
   public static int bg = R.id.bg;
   public static int body = R.id.body;
   public static int close_btn = R.id.close_btn;
   public static int completed = R.id.completed;
   public static int confirm_item_btn = R.id.confirm_item_btn;
   public static int current = R.id.current;
   public static int description = R.id.description;
   public static int header = R.id.header;
   public static int icon = R.id.icon;
   public static int index = R.id.index;
   /**
    * infoBtn and info_btn are separate fields, each bound to its own R.id entry, so both spellings
    * exist side by side.
    */
   public static int infoBtn = R.id.infoBtn;
   public static int info_btn = R.id.info_btn;
   /**
    * itemSelectorGroup and item_selector likewise use different naming styles and map to distinct
    * R.id entries.
    */
   public static int itemSelectorGroup = R.id.itemSelectorGroup;
   public static int item_selector = R.id.item_selector;
   public static int linesContainer = R.id.linesContainer;
   public static int loading = R.id.loading;
   public static int next = R.id.next;
   public static int play_btn = R.id.play_btn;
   public static int play_loading = R.id.play_loading;
   public static int progress = R.id.progress;
   public static int progressContainer = R.id.progressContainer;
   public static int spine_container = R.id.spine_container;
   public static int text = R.id.text;
   public static int timer = R.id.timer;
   public static int title = R.id.title;
   public static int title_bg = R.id.title_bg;
}
