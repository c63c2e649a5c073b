/*
 * Holds integer identifiers for dimension values used by the next-offer cards, next-puzzle cards,
 * share button, puzzles title and next-story layouts, one public static field per value. Other
 * code reads a field by name and passes the number to whatever lookup expects a dimension id;
 * nothing here computes or checks a value. The fields are not final, so they are not compile-time
 * constants: each read fetches the current value at run time, and any code in the program can
 * assign a new one.
 */
package app.resources8;

/**
 * Each field holds a distinct value, and the values rise by one from 2131168736 at the first field
 * to 2131168801 at the last, following the alphabetical order of the names.
 */
public final class DimensionIds {
  public static int next_offer_card_border_corner_radius=2131168736;
  public static int next_offer_card_close_btn_height=2131168737;
  public static int next_offer_card_close_btn_margin_end=2131168738;
  public static int next_offer_card_close_btn_margin_top=2131168739;
  public static int next_offer_card_close_btn_width=2131168740;
  public static int next_offer_card_common_icon_margin_top=2131168741;
  public static int next_offer_card_common_icon_padding=2131168742;
  public static int next_offer_card_content_corner_radius=2131168743;
  public static int next_offer_card_content_margin=2131168744;
  public static int next_offer_card_height=2131168745;
  public static int next_offer_card_lock_tape_height=2131168746;
  public static int next_offer_card_lock_tape_margin_end=2131168747;
  public static int next_offer_card_lock_tape_margin_start=2131168748;
  public static int next_offer_card_lock_tape_width=2131168749;
  public static int next_offer_card_margin_bottom=2131168750;
  public static int next_offer_card_margin_end=2131168751;
  public static int next_offer_card_margin_start=2131168752;
  public static int next_offer_card_margin_top=2131168753;
  /**
   * Fields keep their short suffixes such as _h, _w, _t and _ts exactly as written; renaming one
   * breaks every reference to it at compile time.
   */
  public static int next_offer_card_pack_anniversary_image_h=2131168754;
  public static int next_offer_card_pack_anniversary_image_t=2131168755;
  public static int next_offer_card_pack_anniversary_image_w=2131168756;
  public static int next_offer_card_pack_anniversary_label_h=2131168757;
  public static int next_offer_card_pack_anniversary_label_w=2131168758;
  public static int next_offer_card_pack_anniversary_pack_h=2131168759;
  public static int next_offer_card_pack_anniversary_pack_w=2131168760;
  public static int next_offer_card_pack_anniversary_title_h=2131168761;
  public static int next_offer_card_pack_anniversary_title_ts=2131168762;
  public static int next_offer_card_pack_icon_box_height=2131168763;
  public static int next_offer_card_pack_icon_box_margin_bottom=2131168764;
  public static int next_offer_card_pack_icon_box_margin_end=2131168765;
  public static int next_offer_card_pack_icon_box_margin_start=2131168766;
  public static int next_offer_card_pack_icon_box_margin_top=2131168767;
  public static int next_offer_card_pack_icon_box_width=2131168768;
  public static int next_offer_card_pack_icon_corner_radius=2131168769;
  public static int next_offer_card_pack_icon_margin_bottom=2131168770;
  public static int next_offer_card_pack_icon_margin_end=2131168771;
  public static int next_offer_card_pack_icon_margin_start=2131168772;
  public static int next_offer_card_pack_icon_margin_top=2131168773;
  public static int next_offer_card_shadow_alpha=2131168774;
  public static int next_offer_card_shadow_height=2131168775;
  public static int next_offer_card_shadow_margin_start=2131168776;
  public static int next_offer_card_shadow_margin_top=2131168777;
  public static int next_offer_card_shadow_rotation=2131168778;
  public static int next_offer_card_shadow_width=2131168779;
  public static int next_offer_card_title_height=2131168780;
  public static int next_offer_card_uzor_height=2131168781;
  public static int next_offer_card_uzor_margin=2131168782;
  public static int next_offer_card_uzor_width=2131168783;
  public static int next_offer_card_width=2131168784;
  /**
   * From here the fields cover the next-puzzle card, share button, puzzles title and next-story
   * views, continuing the same unbroken run of values.
   */
  public static int next_puzzle_card_margin_bottom=2131168785;
  public static int next_puzzle_card_margin_bottom_share=2131168786;
  public static int next_puzzle_card_offset=2131168787;
  public static int next_puzzle_title_text_size=2131168788;
  public static int next_puzzles_share_btn_icon_padding=2131168789;
  public static int next_puzzles_share_btn_m_b=2131168790;
  public static int next_puzzles_share_btn_padding_horizontal=2131168791;
  public static int next_puzzles_share_btn_text=2131168792;
  public static int next_puzzles_title_bg_r=2131168793;
  public static int next_puzzles_title_h=2131168794;
  public static int next_puzzles_title_m_b=2131168795;
  public static int next_puzzles_title_p_h=2131168796;
  public static int next_puzzles_title_ts=2131168797;
  /**
   * This next_story_button_text is a dimension id; ViewIds has a field with the same name and a
   * different value, so the class qualifier decides which number a reference gets.
   */
  public static int next_story_button_text=2131168798;
  public static int next_story_card_height=2131168799;
  public static int next_story_card_width=2131168800;
  public static int next_story_puzzle_arrow_arrow_margin=2131168801;
}
