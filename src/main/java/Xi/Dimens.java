/*
 * Holds named integer values for dimensions in one public static int field each, read as in
 * Dimens.feed_item_width. Entries appear in name order, and their values rise in that same order
 * from 0x7f0704d8 to 0x7f071463, so no two are alike. Every value begins with 0x7f07, a prefix no
 * other holder class here uses, so a value from this class never equals one from another. The
 * fields are not final, so reads happen at run time and a write from any code changes what later
 * readers get.
 */
package Xi;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one; an
 * instance carries nothing because every member is static.
 */
public final class Dimens {
	public static int dialog_confirm_delete_btn = 0x7f0704d8;
	/**
	 * The next entry jumps from 0x7f0704dc to 0x7f070657, so the numbering has gaps and adding one
	 * to a value does not yield the next field.
	 */
	public static int dialog_confirm_delete_text = 0x7f0704dc;
	public static int feed_btn_close_padding = 0x7f070657;
	public static int feed_btn_filter_margin_bottom = 0x7f070658;
	public static int feed_btn_filter_margin_left = 0x7f070659;
	public static int feed_btn_filter_margin_top = 0x7f07065a;
	public static int feed_center_divider_margin = 0x7f07065b;
	public static int feed_confirm_delete_btn_delete_margin_r = 0x7f07065c;
	public static int feed_confirm_delete_btn_min_width = 0x7f07065d;
	public static int feed_divider_margin_start = 0x7f07065e;
	public static int feed_filter_btn_corners = 0x7f07065f;
	public static int feed_filter_btn_padding_h = 0x7f070660;
	public static int feed_filter_btn_padding_v = 0x7f070661;
	/**
	 * feed_filter_divider also exists in Colors as 0x7f0601a5; this one is 0x7f070662, and only
	 * the class qualifier tells them apart.
	 */
	public static int feed_filter_divider = 0x7f070662;
	public static int feed_filter_min_width = 0x7f070663;
	public static int feed_filter_padding_h = 0x7f070664;
	public static int feed_footer_publish_photos_padding = 0x7f070665;
	public static int feed_friend_empty_plus_size_space = 0x7f070666;
	public static int feed_friend_item_divider = 0x7f070667;
	public static int feed_friend_item_image_border_width = 0x7f070668;
	public static int feed_friend_size = 0x7f070669;
	public static int feed_friend_stroke = 0x7f07066a;
	/**
	 * feed_friend_title is declared in Colors as well, as 0x7f0601a8, so static on-demand imports
	 * of both classes make the bare name ambiguous and a use of it fails to compile.
	 */
	public static int feed_friend_title = 0x7f07066b;
	public static int feed_friends_container_height = 0x7f07066c;
	public static int feed_friends_list_marginTop = 0x7f07066d;
	public static int feed_group_title = 0x7f07066e;
	public static int feed_group_title_icon_size = 0x7f07066f;
	public static int feed_image_picker_btn_camera_margin_right = 0x7f070670;
	public static int feed_image_picker_btn_gallery_margin_right = 0x7f070671;
	public static int feed_image_picker_buttons_margin = 0x7f070672;
	public static int feed_image_picker_center_title_margin_bottom = 0x7f070673;
	public static int feed_image_picker_item_divider = 0x7f070674;
	public static int feed_image_picker_item_title_margin = 0x7f070675;
	public static int feed_image_picker_list_margin_top = 0x7f070676;
	public static int feed_image_picker_title_margin_left = 0x7f070677;
	public static int feed_image_picker_top_buttons_margin_top = 0x7f070678;
	public static int feed_item_corner_radius_image = 0x7f070679;
	public static int feed_item_divider = 0x7f07067a;
	public static int feed_item_divider_btn_filter_top = 0x7f07067b;
	public static int feed_item_divider_date_first = 0x7f07067c;
	public static int feed_item_divider_date_middle = 0x7f07067d;
	public static int feed_item_height = 0x7f07067e;
	public static int feed_item_width = 0x7f07067f;
	public static int feed_list_height = 0x7f070680;
	public static int feed_list_width = 0x7f070681;
	public static int feed_picker_item_title = 0x7f070682;
	/**
	 * feed_puzzle_completed_icon_s and social_feed_puzzle_completed_icon_s further down are
	 * separate entries, 0x7f070683 and 0x7f07125e; changing one leaves the other as it is.
	 */
	public static int feed_puzzle_completed_icon_s = 0x7f070683;
	public static int feed_puzzle_friend_size = 0x7f070684;
	public static int feed_puzzle_progress_label_size = 0x7f070685;
	public static int feed_puzzle_progress_margin = 0x7f070686;
	public static int feed_puzzle_progress_margin_top = 0x7f070687;
	/**
	 * feed_puzzle_stroke is one of the names declared in three holders: here it is 0x7f070688, in
	 * Colors 0x7f0601ad and in Drawables 0x7f08033d.
	 */
	public static int feed_puzzle_stroke = 0x7f070688;
	public static int feed_share_popup_avatar_size = 0x7f070689;
	public static int feed_share_popup_checkbox_margin = 0x7f07068a;
	public static int feed_share_popup_close_icon_right_margin = 0x7f07068b;
	public static int feed_share_popup_close_icon_top_margin = 0x7f07068c;
	/**
	 * feed_share_popup_description is declared in Colors and Styles too, and the value here,
	 * 0x7f07068d, differs from both; since all three are plain int, passing this one where another
	 * is meant compiles without error.
	 */
	public static int feed_share_popup_description = 0x7f07068d;
	public static int feed_share_popup_description_minSize = 0x7f07068e;
	public static int feed_share_popup_fb_btn_size = 0x7f07068f;
	public static int feed_share_popup_height = 0x7f070690;
	public static int feed_share_popup_img_corner = 0x7f070691;
	public static int feed_share_popup_img_height = 0x7f070692;
	public static int feed_share_popup_img_marginbottom = 0x7f070693;
	public static int feed_share_popup_img_marginleft = 0x7f070694;
	public static int feed_share_popup_img_margintop = 0x7f070695;
	public static int feed_share_popup_img_width = 0x7f070696;
	public static int feed_share_popup_input_textSize = 0x7f070697;
	public static int feed_share_popup_progress_size = 0x7f070698;
	public static int feed_share_popup_publish_btn_marginbottom = 0x7f070699;
	public static int feed_share_popup_publish_btn_marginleft = 0x7f07069a;
	public static int feed_share_popup_publish_btn_margintop = 0x7f07069b;
	public static int feed_share_popup_publish_btn_min_w = 0x7f07069c;
	public static int feed_share_popup_succeeded_btn_minwidth = 0x7f07069d;
	public static int feed_share_popup_succeeded_btn_pusblishMore_marginTop = 0x7f07069e;
	public static int feed_share_popup_succeeded_facebook_marginTop = 0x7f07069f;
	public static int feed_share_popup_succeeded_header_height = 0x7f0706a0;
	public static int feed_share_popup_succeeded_header_width = 0x7f0706a1;
	public static int feed_share_popup_succeeded_height = 0x7f0706a2;
	public static int feed_share_popup_succeeded_shared_friends_marginTop = 0x7f0706a3;
	public static int feed_share_popup_succeeded_text_height = 0x7f0706a4;
	public static int feed_share_popup_succeeded_text_margin = 0x7f0706a5;
	public static int feed_share_popup_succeeded_title_marginTop = 0x7f0706a6;
	public static int feed_share_popup_succeeded_width = 0x7f0706a7;
	public static int feed_share_popup_textfield_width = 0x7f0706a8;
	public static int feed_share_popup_width = 0x7f0706a9;
	public static int feed_start_divider = 0x7f0706aa;
	/**
	 * feed_tab_title also appears in Colors and Drawables, each with its own value, so a rename or
	 * edit here does not carry over to them.
	 */
	public static int feed_tab_title = 0x7f0706ab;
	public static int feed_tab_width = 0x7f0706ac;
	public static int feed_tabs_divider = 0x7f0706ad;
	public static int feed_text_facebook_width = 0x7f0706ae;
	public static int feed_text_publish_photos_width = 0x7f0706af;
	public static int feed_userpuzzles_avatar_bottom_margin = 0x7f0706b0;
	public static int feed_userpuzzles_avatar_right_margin = 0x7f0706b1;
	public static int feed_userpuzzles_avatar_size = 0x7f0706b2;
	public static int feed_userpuzzles_avatar_top_margin = 0x7f0706b3;
	public static int feed_userpuzzles_divider_margin_h = 0x7f0706b4;
	public static int feed_userpuzzles_emptylist_text_width = 0x7f0706b5;
	public static int feed_userpuzzles_start_divider = 0x7f0706b6;
	public static int feed_userpuzzles_title = 0x7f0706b7;
	/**
	 * The feed_ run ends above; values leap from 0x7f0706b7 to 0x7f070f3d here and again to
	 * 0x7f0711c7 on the next line.
	 */
	public static int picture_desc_text_size = 0x7f070f3d;
	public static int share_agreement_buttons_text_size = 0x7f0711c7;
	public static int share_agreement_text_size = 0x7f0711c8;
	public static int social_avatar_size = 0x7f071239;
	public static int social_comment_author = 0x7f07123a;
	public static int social_comment_header_margin_top = 0x7f07123b;
	public static int social_comment_padding_b = 0x7f07123c;
	public static int social_comment_padding_h = 0x7f07123d;
	public static int social_comment_padding_header = 0x7f07123e;
	public static int social_comment_padding_t = 0x7f07123f;
	public static int social_comment_padding_v = 0x7f071240;
	public static int social_comment_text = 0x7f071241;
	public static int social_comment_text_margin_left = 0x7f071242;
	public static int social_comment_text_padding_horizontal = 0x7f071243;
	public static int social_comment_text_padding_vertical = 0x7f071244;
	public static int social_comments_dialog_margin_top = 0x7f071245;
	public static int social_comments_header_height = 0x7f071246;
	public static int social_comments_header_margin_side = 0x7f071247;
	public static int social_comments_header_margin_top = 0x7f071248;
	public static int social_comments_input_height = 0x7f071249;
	public static int social_comments_list_margin_bottom = 0x7f07124a;
	public static int social_comments_placeholder_height = 0x7f07124b;
	public static int social_comments_shadow_side_margin = 0x7f07124c;
	public static int social_comments_side_margin = 0x7f07124d;
	public static int social_detail_btn_action_minWidth = 0x7f07124e;
	public static int social_detail_img_height = 0x7f07124f;
	public static int social_detail_item_avatar_marginLeft = 0x7f071250;
	public static int social_detail_item_avatar_marginTop = 0x7f071251;
	public static int social_detail_item_avatar_size = 0x7f071252;
	public static int social_detail_item_bg_corner_radius = 0x7f071253;
	public static int social_detail_item_container_h = 0x7f071254;
	public static int social_detail_item_container_w = 0x7f071255;
	public static int social_detail_item_title_marginLeft = 0x7f071256;
	public static int social_detail_item_title_marginRight = 0x7f071257;
	public static int social_detail_listitem_padding = 0x7f071258;
	/**
	 * social_detail_text_like shares its name with the Colors entry 0x7f0605dd; the value here is
	 * 0x7f071259.
	 */
	public static int social_detail_text_like = 0x7f071259;
	public static int social_detail_text_like_marginLeft = 0x7f07125a;
	public static int social_feed_detail_btn_comments_marginRight = 0x7f07125b;
	public static int social_feed_detail_btn_likes_marginRight = 0x7f07125c;
	public static int social_feed_detail_btn_padding = 0x7f07125d;
	public static int social_feed_puzzle_completed_icon_s = 0x7f07125e;
	public static int social_header_comments_text_size = 0x7f07125f;
	public static int social_messages_container = 0x7f071260;
	public static int social_text_offset = 0x7f071261;
	/**
	 * Values leap again here to 0x7f07133a, and the last entry, user_text_size at 0x7f071463, is
	 * the largest in this class.
	 */
	public static int text_feed_big_text = 0x7f07133a;
	public static int user_text_size = 0x7f071463;
}
