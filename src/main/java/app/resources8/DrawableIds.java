/*
 * Holds integer identifiers for drawables used by the next-offer cards, the next-puzzle shadow and
 * title background, the share button states and the story puzzle arrow and flag. Callers pass a
 * field's value wherever a drawable id is expected; like the other id classes, the fields are
 * non-final statics read at run time.
 */
package app.resources8;

public final class DrawableIds {
  public static int next_card_anniversary_bg=2131232198;
  public static int next_offer_card_action_bg=2131232199;
  public static int next_offer_card_conversion_2=2131232200;
  public static int next_offer_card_conversion_3=2131232201;
  public static int next_offer_card_conversion_4=2131232202;
  public static int next_offer_card_discount=2131232203;
  public static int next_offer_card_green_bg=2131232204;
  public static int next_offer_card_green_decor_left=2131232205;
  public static int next_offer_card_green_decor_right=2131232206;
  public static int next_offer_card_puzzle_frame=2131232207;
  public static int next_offer_card_red_bg=2131232208;
  public static int next_offer_card_red_decor_left=2131232209;
  public static int next_offer_card_red_decor_right=2131232210;
  public static int next_offer_card_ribbon_blue=2131232211;
  public static int next_offer_card_ribbon_green=2131232212;
  public static int next_offer_card_ribbon_orange=2131232213;
  public static int next_offer_card_ribbon_red=2131232214;
  public static int next_offer_card_tape_red_bottom_left=2131232215;
  public static int next_offer_card_tape_red_top_right=2131232216;
  public static int next_offer_common_card_bg=2131232217;
  public static int next_offers_title_bg=2131232218;
  public static int next_puzzle_shadow=2131232219;
  public static int next_puzzles_share_btn_bg=2131232220;
  public static int next_puzzles_share_btn_bg_normal=2131232221;
  public static int next_puzzles_share_btn_bg_pressed=2131232222;
  public static int next_puzzles_title_bg=2131232223;
  public static int next_story_puzzle_arrow=2131232224;
  public static int next_story_puzzle_flag=2131232225;
  /**
   * share_icon stands apart from the run: the other fields go up by one from 2131232198 to
   * 2131232225, while this one is 2131232508.
   */
  public static int share_icon=2131232508;
}
