/*
 * Holds two int identifiers for tutorial hand rotation animators, one apart in value.
 */
package app.resource2;

public final class AnimatorResources {

  public static int tutorial_zoom_button_hand_rotation = 2131493070;

  public static int tutorial_zoom_button_hand_rotation_expandable_menu = 2131493071;
}
