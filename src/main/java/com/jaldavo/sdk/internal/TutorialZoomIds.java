package com.jaldavo.sdk.internal;

public final class TutorialZoomIds {
   /**
    * The two values are adjacent, 2131493056 and 2131493057, in name order.
    */
   public static int tutorial_zoom_button_hand_rotation = 2131493056;
   public static int tutorial_zoom_button_hand_rotation_expandable_menu = 2131493057;
}
