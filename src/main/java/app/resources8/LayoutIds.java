/*
 * Holds integer identifiers for the next-puzzle dialog layout and the next-offer card layouts, as
 * non-final static ints.
 */
package app.resources8;

public final class LayoutIds {
  /**
   * This value sits apart from the next_offer_ entries, which run consecutively from 2131624565 to
   * 2131624573.
   */
  public static int dialog_next_puzzle=2131624157;
  public static int next_offer_anniversary_pack_card=2131624565;
  public static int next_offer_big_offer_card=2131624566;
  public static int next_offer_card_close_btn=2131624567;
  public static int next_offer_card_title_txt=2131624568;
  public static int next_offer_conversion_card=2131624569;
  public static int next_offer_non_payed_offer_card=2131624570;
  public static int next_offer_pack_card=2131624571;
  public static int next_offer_puzzle_card=2131624572;
  public static int next_offer_story_puzzle_card=2131624573;
}
