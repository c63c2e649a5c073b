/*
 * Holds named integer values for colors, one public static int field each, read through the class
 * as in Colors.feed_title. The fields are not final, so each read happens at run time, a write
 * from any code would change what every later reader gets, and none of them can serve as a switch
 * case label, which needs a constant expression.
 */
package Xi;

public final class Colors {
	public static int feed_big_text_color = 0x7f06019f;
	public static int feed_btn_filter_text = 0x7f0601a0;
	public static int feed_confirm_delete_bg = 0x7f0601a1;
	public static int feed_confirm_delete_title = 0x7f0601a2;
	public static int feed_delete_icon_bg = 0x7f0601a3;
	public static int feed_filter_btn = 0x7f0601a4;
	public static int feed_filter_divider = 0x7f0601a5;
	public static int feed_filter_text = 0x7f0601a6;
	public static int feed_filter_text_selected = 0x7f0601a7;
	public static int feed_friend_title = 0x7f0601a8;
	public static int feed_friends_container = 0x7f0601a9;
	public static int feed_image_picker_btn_text = 0x7f0601aa;
	public static int feed_item_btn_add_bg = 0x7f0601ab;
	public static int feed_item_date_header = 0x7f0601ac;
	public static int feed_puzzle_stroke = 0x7f0601ad;
	public static int feed_share_popup_description = 0x7f0601ae;
	public static int feed_share_popup_img_descr = 0x7f0601af;
	public static int feed_share_popup_text_share_facebook = 0x7f0601b0;
	/**
	 * Values rise with the names but skip from 0x7f0601b0 to 0x7f0601b4 here, so adding one to a
	 * value does not always reach the next entry.
	 */
	public static int feed_tab_title = 0x7f0601b4;
	public static int feed_tab_title_pressed = 0x7f0601b5;
	public static int feed_text_onlyfriends = 0x7f0601b6;
	public static int feed_title = 0x7f0601b7;
	public static int feed_userpuzzles_divider = 0x7f0601b8;
	public static int refresh_layout_color = 0x7f0605a5;
	/**
	 * social_detail_dark_layer, social_detail_item_bg and social_detail_text_like reuse names that
	 * Drawables or Dimens also declare with other values; only the class qualifier decides which
	 * one is read.
	 */
	public static int social_detail_dark_layer = 0x7f0605db;
	public static int social_detail_item_bg = 0x7f0605dc;
	public static int social_detail_text_like = 0x7f0605dd;
	public static int social_detail_text_loading = 0x7f0605de;
	public static int social_friends_bg = 0x7f0605df;
}
