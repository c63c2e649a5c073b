/*
 * Holds named integer values for layouts, one public static int field each, read as
 * Layouts.fragment_feed and so on; every value begins with 0x7f0e and values rise with the names.
 */
package Xi;

public final class Layouts {
	public static int comments_item_placeholder = 0x7f0e0067;
	/**
	 * dialog_confirm_delete differs from Styles.DialogConfirmDeleteTheme and
	 * Dimens.dialog_confirm_delete_btn; each is its own int with no link among them.
	 */
	public static int dialog_confirm_delete = 0x7f0e00c7;
	public static int dialog_feed_comments = 0x7f0e00d1;
	public static int dialog_feed_filter = 0x7f0e00d2;
	/**
	 * The share puzzle entries on this and the next three lines hold the consecutive values
	 * 0x7f0e00d3 to 0x7f0e00d6, but they are still four separate fields.
	 */
	public static int dialog_feed_share_puzzle = 0x7f0e00d3;
	public static int dialog_feed_share_puzzle_content = 0x7f0e00d4;
	public static int dialog_feed_share_puzzle_succeeded = 0x7f0e00d5;
	public static int dialog_feed_share_puzzle_succeeded_content = 0x7f0e00d6;
	public static int dialog_share_agreement = 0x7f0e00e2;
	public static int fragment_feed = 0x7f0e011a;
	public static int fragment_feed_detail = 0x7f0e011b;
	public static int fragment_feed_friends = 0x7f0e011c;
	public static int fragment_feed_image_picker = 0x7f0e011d;
	public static int fragment_feed_image_picker_center_buttons = 0x7f0e011e;
	public static int fragment_feed_puzzles = 0x7f0e011f;
	public static int fragment_feed_puzzles_best = 0x7f0e0120;
	public static int fragment_feed_puzzles_friends = 0x7f0e0121;
	public static int fragment_user_puzzles = 0x7f0e0138;
	public static int item_feed_btn_add = 0x7f0e0181;
	public static int item_feed_btn_empty = 0x7f0e0182;
	public static int item_feed_btn_filter = 0x7f0e0183;
	public static int item_feed_date_header = 0x7f0e0184;
	public static int item_feed_facebook = 0x7f0e0185;
	public static int item_feed_filter = 0x7f0e0186;
	public static int item_feed_friend = 0x7f0e0187;
	public static int item_feed_friend_empty = 0x7f0e0188;
	public static int item_feed_friend_fb_invite = 0x7f0e0189;
	public static int item_feed_load_placeholder = 0x7f0e018a;
	public static int item_feed_picker_image = 0x7f0e018b;
	public static int item_feed_picker_package = 0x7f0e018c;
	public static int item_feed_publish_photos = 0x7f0e018d;
	public static int item_feed_puzzle = 0x7f0e018e;
	public static int item_feed_tab = 0x7f0e018f;
	public static int message_item = 0x7f0e021b;
	/**
	 * progress_view also exists in Ids as 0x7f0b0944; the class qualifier decides which value is
	 * read.
	 */
	public static int progress_view = 0x7f0e02d3;
	public static int so_detail_item = 0x7f0e0328;
}
