/*
 * Copies two integer resource IDs from R.integer; the fields hold resource IDs, not the hand
 * rotation values themselves.
 */
package com.jaldavo.sdk.internal;

public final class TutorialZoomIds {
   public static int tutorial_zoom_button_hand_rotation = R.integer.tutorial_zoom_button_hand_rotation;
   public static int tutorial_zoom_button_hand_rotation_expandable_menu = R.integer.tutorial_zoom_button_hand_rotation_expandable_menu;
}
