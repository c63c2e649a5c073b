/*
 * Color resource ids for card and reward text.
 */
package app.resources5;

public final class ColorRes {

  // Color
  public static int card_text_color = 2131099806;
  // Color
  public static int reward_bottom_text_color = 2131101100;
}
