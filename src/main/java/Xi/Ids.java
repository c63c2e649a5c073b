/*
 * Holds named integer values for ids, one public static int field each, read as Ids.title and so
 * on. Values rise with the names from 0x7f0b0098 to 0x7f0b0b94, so each value appears only once in
 * this class.
 */
package Xi;

public final class Ids {
	public static int agreement_content = 0x7f0b0098;
	public static int avatar = 0x7f0b00e5;
	public static int avatar_view = 0x7f0b00ed;
	public static int back_btn = 0x7f0b00f3;
	public static int black_view = 0x7f0b013b;
	public static int border = 0x7f0b0162;
	/**
	 * Names are sorted by character code, so btnCancel and btnDelete, whose capital letters sort
	 * before the underscore, come ahead of btn_add; callers must match each spelling exactly.
	 */
	public static int btnCancel = 0x7f0b0194;
	public static int btnDelete = 0x7f0b0197;
	public static int btn_add = 0x7f0b019f;
	public static int btn_comments = 0x7f0b01a6;
	public static int btn_facebook = 0x7f0b01b0;
	public static int btn_likes = 0x7f0b01b8;
	public static int buttonInvite = 0x7f0b01d4;
	public static int buttons_container = 0x7f0b01e7;
	public static int camera_btn = 0x7f0b0209;
	public static int camera_btn_bottom = 0x7f0b020a;
	public static int cancel_btn = 0x7f0b020c;
	public static int center_buttons = 0x7f0b0247;
	public static int center_horizontal = 0x7f0b024a;
	/**
	 * close and close_button are two entries, 0x7f0b027b and 0x7f0b0281, and are not aliases of
	 * each other.
	 */
	public static int close = 0x7f0b027b;
	public static int close_button = 0x7f0b0281;
	public static int comment_content = 0x7f0b0306;
	public static int comment_header = 0x7f0b0307;
	public static int comment_text = 0x7f0b0308;
	public static int comments_bg = 0x7f0b0309;
	public static int comments_root = 0x7f0b030a;
	public static int comments_title_text = 0x7f0b030b;
	public static int completedIcon = 0x7f0b0315;
	public static int content = 0x7f0b032e;
	public static int continue_btn = 0x7f0b034a;
	public static int date_icon = 0x7f0b038d;
	public static int date_title = 0x7f0b038f;
	public static int delete_icon = 0x7f0b039e;
	public static int delete_icon_bg = 0x7f0b039f;
	public static int delete_plate = 0x7f0b03a0;
	public static int desc = 0x7f0b03a8;
	public static int empty_list_view = 0x7f0b043a;
	public static int fb_checkbox = 0x7f0b04ac;
	public static int feed_btn_filter = 0x7f0b04ae;
	/**
	 * feed_btn_filter_text also exists in Colors as 0x7f0601a0; only the class qualifier tells
	 * them apart.
	 */
	public static int feed_btn_filter_text = 0x7f0b04af;
	public static int feed_filter_arrow = 0x7f0b04b0;
	public static int feed_friends = 0x7f0b04b1;
	/**
	 * feed_friends_container shares its name with the Colors entry 0x7f0601a9, while feed_friends
	 * above is a separate id.
	 */
	public static int feed_friends_container = 0x7f0b04b2;
	public static int feed_progressbar = 0x7f0b04b3;
	public static int feed_puzzles = 0x7f0b04b4;
	public static int feed_tabs = 0x7f0b04b5;
	/**
	 * feed_title is also declared in Colors as 0x7f0601b7, with a different value.
	 */
	public static int feed_title = 0x7f0b04b6;
	public static int finish_btn = 0x7f0b04bf;
	public static int fragment_puzzle_container = 0x7f0b04f6;
	public static int friends_checkbox = 0x7f0b0501;
	public static int gallery_btn = 0x7f0b050c;
	public static int gallery_btn_bottom = 0x7f0b050d;
	public static int glow_mask = 0x7f0b0532;
	public static int header = 0x7f0b0553;
	public static int hidden_mask = 0x7f0b055f;
	public static int hor_divider = 0x7f0b0567;
	public static int icon_view = 0x7f0b05f8;
	public static int image = 0x7f0b0600;
	public static int image_container = 0x7f0b0603;
	public static int image_cover = 0x7f0b0604;
	public static int image_load_progress = 0x7f0b0608;
	/**
	 * image_view and images_view on the next line differ by one letter and hold different values,
	 * 0x7f0b060a and 0x7f0b060b.
	 */
	public static int image_view = 0x7f0b060a;
	public static int images_view = 0x7f0b060b;
	public static int likes_image = 0x7f0b06b0;
	public static int list = 0x7f0b06b7;
	public static int list_with_buttons_container = 0x7f0b06be;
	public static int load_progress_bar = 0x7f0b06c3;
	public static int mask_image = 0x7f0b06f5;
	public static int messages_container = 0x7f0b07f4;
	public static int messages_list = 0x7f0b07f5;
	public static int no_comments = 0x7f0b0889;
	public static int only_friends_view = 0x7f0b08ab;
	public static int photos_count = 0x7f0b08f6;
	public static int profile_image = 0x7f0b0930;
	public static int progress_bar = 0x7f0b0935;
	public static int progress_container = 0x7f0b093a;
	public static int progress_indicator = 0x7f0b093e;
	public static int progress_plate = 0x7f0b093f;
	/**
	 * progress_view is also a name in Layouts, 0x7f0e0235 there is not this value; here it is
	 * 0x7f0b0944, and passing one where the other is meant still compiles because both are int.
	 */
	public static int progress_view = 0x7f0b0944;
	public static int publish_btn = 0x7f0b094b;
	public static int publish_more_btn = 0x7f0b094c;
	public static int recyclerView = 0x7f0b0994;
	public static int shared_all = 0x7f0b0a26;
	public static int swipeToRefreshHorizontal = 0x7f0b0ac2;
	public static int text = 0x7f0b0af0;
	public static int text_comments = 0x7f0b0af8;
	public static int text_likes = 0x7f0b0aff;
	public static int text_share = 0x7f0b0b00;
	public static int textfield = 0x7f0b0b03;
	public static int title = 0x7f0b0b25;
	public static int title_cont = 0x7f0b0b2b;
	public static int title_img = 0x7f0b0b2d;
	public static int title_userpic = 0x7f0b0b36;
	public static int top_panel = 0x7f0b0b47;
	public static int topic = 0x7f0b0b4b;
	public static int user = 0x7f0b0b82;
	public static int user_text = 0x7f0b0b83;
	public static int vert_guideline = 0x7f0b0b94;
}
