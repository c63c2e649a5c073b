/*
 * Holds named integer values for drawables, one public static int field each, read as
 * Drawables.feed_btn_close and so on. Every value begins with 0x7f08 and values rise with the
 * names, though the run skips numbers such as 0x7f080335 and 0x7f080338.
 */
package Xi;

public final class Drawables {
	public static int feed_btn_close = 0x7f080333;
	public static int feed_detail_item_progressbar_bg = 0x7f080334;
	public static int feed_filter_arrow_up = 0x7f080336;
	public static int feed_filter_text = 0x7f080337;
	public static int feed_item_btn_add = 0x7f080339;
	public static int feed_item_btn_comments = 0x7f08033a;
	public static int feed_item_progress_overlay = 0x7f08033b;
	public static int feed_puzzle_progress_indicator = 0x7f08033c;
	/**
	 * feed_puzzle_stroke is also declared in Colors and Dimens with other values; the class
	 * qualifier picks which one is read.
	 */
	public static int feed_puzzle_stroke = 0x7f08033d;
	public static int feed_share_only_friends_checkbox = 0x7f08033e;
	public static int feed_share_popup_img_stroke = 0x7f08033f;
	public static int feed_tab_title = 0x7f080340;
	/**
	 * The four selector_tab_feed_ entries pair by name with the _icon_on and _icon_off entries
	 * below, but nothing here links them; each is an independent int.
	 */
	public static int selector_tab_feed_best = 0x7f0806f3;
	public static int selector_tab_feed_download = 0x7f0806f4;
	public static int selector_tab_feed_friends = 0x7f0806f5;
	public static int selector_tab_feed_my = 0x7f0806f6;
	public static int social_add_puzzle_icon = 0x7f080729;
	public static int social_background = 0x7f08072a;
	public static int social_bestfeed_icon_off = 0x7f08072b;
	public static int social_bestfeed_icon_on = 0x7f08072c;
	public static int social_clock_icon = 0x7f08072d;
	public static int social_comments_add_comment_textfield = 0x7f08072e;
	public static int social_delete_empty_icon = 0x7f08072f;
	public static int social_delete_icon = 0x7f080730;
	/**
	 * social_detail_dark_layer is also a Colors entry, 0x7f0605db; both are int, so the compiler
	 * accepts either one where the other is meant.
	 */
	public static int social_detail_dark_layer = 0x7f080731;
	public static int social_detail_item_bg = 0x7f080732;
	public static int social_downloadfeed_icon_off = 0x7f080733;
	public static int social_downloadfeed_icon_on = 0x7f080734;
	public static int social_fillters_icon = 0x7f080735;
	public static int social_filter_btn = 0x7f080736;
	public static int social_friendsfeed_icon_off = 0x7f080737;
	public static int social_friendsfeed_icon_on = 0x7f080738;
	public static int social_myfeed_icon_off = 0x7f080739;
	public static int social_myfeed_icon_on = 0x7f08073a;
	public static int social_publish_camera_icon = 0x7f08073b;
	/**
	 * The camera icon has six entries here and the gallery icon four, one for each size and on or
	 * off form; each is its own int, so editing one leaves its siblings unchanged.
	 */
	public static int social_publish_camera_icon_big = 0x7f08073c;
	public static int social_publish_camera_icon_off = 0x7f08073d;
	public static int social_publish_camera_icon_off_big = 0x7f08073e;
	public static int social_publish_camera_icon_on = 0x7f08073f;
	public static int social_publish_camera_icon_on_big = 0x7f080740;
	public static int social_publish_checkbox_off = 0x7f080741;
	public static int social_publish_checkbox_on = 0x7f080742;
	public static int social_publish_gallery_icon_off = 0x7f080743;
	public static int social_publish_gallery_icon_off_big = 0x7f080744;
	public static int social_publish_gallery_icon_on = 0x7f080745;
	public static int social_publish_gallery_icon_on_big = 0x7f080746;
	public static int social_publish_photo_icon = 0x7f080747;
	public static int social_publish_photo_icon_big = 0x7f080748;
	public static int social_puzzle_empty = 0x7f080749;
	public static int social_puzzle_empty_icon = 0x7f08074a;
	/**
	 * Values skip from 0x7f08074a to 0x7f08074d here, so the numbering is not contiguous.
	 */
	public static int social_puzzle_load_placeholder_icon = 0x7f08074d;
	public static int social_zoom_like_icon_off = 0x7f08074e;
	public static int social_zoom_like_icon_on = 0x7f08074f;
	public static int social_zoom_puzzle_hidden = 0x7f080750;
	public static int top_bar_fb_avatar_default = 0x7f0807a8;
}
