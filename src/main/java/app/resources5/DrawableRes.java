/*
 * Drawable resource ids used for the bonus screen and its tickets.
 */
package app.resources5;

public final class DrawableRes {

  // Drawable
  public static int daily_bonus_border = 2131231288;
  // Drawable
  public static int daily_bonus_coins_big = 2131231289;
  // Drawable
  public static int daily_bonus_coins_medium = 2131231290;
  /**
   * A drawable id like the others, just without the type note above it.
   */
  public static int daily_bonus_progress = 2131231291;
  // Drawable
  public static int daily_bonus_progress_bg = 2131231292;
  // Drawable
  public static int daily_bonus_puzzle_box = 2131231293;
  // Drawable
  public static int daily_bonus_title_monogram = 2131231294;
  // Drawable
  public static int shine = 2131232513;
  // Drawable
  public static int ticket_check = 2131232668;
}
