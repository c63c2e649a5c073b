package com.jaldavo.sdk.internal;

/**
 * Each field is a mutable static int, not a compile-time constant. Writing to one changes it for
 * the whole process.
 */
public final class FeedResourceDimens {
    /**
     * These two values are four apart (2131166385, 2131166389), not adjacent. A neighbour's id
     * cannot be worked out by adding one.
     */
    public static int dialog_confirm_delete_btn = 2131166385;
    public static int dialog_confirm_delete_text = 2131166389;
    /**
     * Within the feed_ block the values rise one apart in name order, from 2131166703 here to
     * 2131166799 at feed_userpuzzles_title. Inserting a name mid-block would therefore shift every
     * later value by one.
     */
    public static int feed_btn_close_padding = 2131166703;
    public static int feed_btn_filter_margin_bottom = 2131166704;
    public static int feed_btn_filter_margin_left = 2131166705;
    public static int feed_btn_filter_margin_top = 2131166706;
    public static int feed_center_divider_margin = 2131166707;
    public static int feed_confirm_delete_btn_delete_margin_r = 2131166708;
    public static int feed_confirm_delete_btn_min_width = 2131166709;
    public static int feed_divider_margin_start = 2131166710;
    public static int feed_filter_btn_corners = 2131166711;
    public static int feed_filter_btn_padding_h = 2131166712;
    public static int feed_filter_btn_padding_v = 2131166713;
    public static int feed_filter_divider = 2131166714;
    public static int feed_filter_min_width = 2131166715;
    public static int feed_filter_padding_h = 2131166716;
    public static int feed_footer_publish_photos_padding = 2131166717;
    public static int feed_friend_empty_plus_size_space = 2131166718;
    public static int feed_friend_item_divider = 2131166719;
    public static int feed_friend_item_image_border_width = 2131166720;
    public static int feed_friend_size = 2131166721;
    public static int feed_friend_stroke = 2131166722;
    public static int feed_friend_title = 2131166723;
    public static int feed_friends_container_height = 2131166724;
    public static int feed_friends_list_marginTop = 2131166725;
    public static int feed_group_title = 2131166726;
    public static int feed_group_title_icon_size = 2131166727;
    public static int feed_image_picker_btn_camera_margin_right = 2131166728;
    public static int feed_image_picker_btn_gallery_margin_right = 2131166729;
    public static int feed_image_picker_buttons_margin = 2131166730;
    public static int feed_image_picker_center_title_margin_bottom = 2131166731;
    public static int feed_image_picker_item_divider = 2131166732;
    public static int feed_image_picker_item_title_margin = 2131166733;
    public static int feed_image_picker_list_margin_top = 2131166734;
    public static int feed_image_picker_title_margin_left = 2131166735;
    public static int feed_image_picker_top_buttons_margin_top = 2131166736;
    public static int feed_item_corner_radius_image = 2131166737;
    public static int feed_item_divider = 2131166738;
    public static int feed_item_divider_btn_filter_top = 2131166739;
    public static int feed_item_divider_date_first = 2131166740;
    public static int feed_item_divider_date_middle = 2131166741;
    public static int feed_item_height = 2131166742;
    public static int feed_item_width = 2131166743;
    public static int feed_list_height = 2131166744;
    public static int feed_list_width = 2131166745;
    public static int feed_picker_item_title = 2131166746;
    public static int feed_puzzle_completed_icon_s = 2131166747;
    public static int feed_puzzle_friend_size = 2131166748;
    public static int feed_puzzle_progress_label_size = 2131166749;
    public static int feed_puzzle_progress_margin = 2131166750;
    public static int feed_puzzle_progress_margin_top = 2131166751;
    public static int feed_puzzle_stroke = 2131166752;
    public static int feed_share_popup_avatar_size = 2131166753;
    public static int feed_share_popup_checkbox_margin = 2131166754;
    public static int feed_share_popup_close_icon_right_margin = 2131166755;
    public static int feed_share_popup_close_icon_top_margin = 2131166756;
    public static int feed_share_popup_description = 2131166757;
    public static int feed_share_popup_description_minSize = 2131166758;
    public static int feed_share_popup_fb_btn_size = 2131166759;
    public static int feed_share_popup_height = 2131166760;
    public static int feed_share_popup_img_corner = 2131166761;
    public static int feed_share_popup_img_height = 2131166762;
    public static int feed_share_popup_img_marginbottom = 2131166763;
    public static int feed_share_popup_img_marginleft = 2131166764;
    public static int feed_share_popup_img_margintop = 2131166765;
    public static int feed_share_popup_img_width = 2131166766;
    public static int feed_share_popup_input_textSize = 2131166767;
    public static int feed_share_popup_progress_size = 2131166768;
    public static int feed_share_popup_publish_btn_marginbottom = 2131166769;
    public static int feed_share_popup_publish_btn_marginleft = 2131166770;
    public static int feed_share_popup_publish_btn_margintop = 2131166771;
    public static int feed_share_popup_publish_btn_min_w = 2131166772;
    public static int feed_share_popup_succeeded_btn_minwidth = 2131166773;
    public static int feed_share_popup_succeeded_btn_pusblishMore_marginTop = 2131166774;
    public static int feed_share_popup_succeeded_facebook_marginTop = 2131166775;
    public static int feed_share_popup_succeeded_header_height = 2131166776;
    public static int feed_share_popup_succeeded_header_width = 2131166777;
    public static int feed_share_popup_succeeded_height = 2131166778;
    public static int feed_share_popup_succeeded_shared_friends_marginTop = 2131166779;
    public static int feed_share_popup_succeeded_text_height = 2131166780;
    public static int feed_share_popup_succeeded_text_margin = 2131166781;
    public static int feed_share_popup_succeeded_title_marginTop = 2131166782;
    public static int feed_share_popup_succeeded_width = 2131166783;
    public static int feed_share_popup_textfield_width = 2131166784;
    public static int feed_share_popup_width = 2131166785;
    public static int feed_start_divider = 2131166786;
    public static int feed_tab_title = 2131166787;
    public static int feed_tab_width = 2131166788;
    public static int feed_tabs_divider = 2131166789;
    public static int feed_text_facebook_width = 2131166790;
    public static int feed_text_publish_photos_width = 2131166791;
    public static int feed_userpuzzles_avatar_bottom_margin = 2131166792;
    public static int feed_userpuzzles_avatar_right_margin = 2131166793;
    public static int feed_userpuzzles_avatar_size = 2131166794;
    public static int feed_userpuzzles_avatar_top_margin = 2131166795;
    public static int feed_userpuzzles_divider_margin_h = 2131166796;
    public static int feed_userpuzzles_emptylist_text_width = 2131166797;
    public static int feed_userpuzzles_start_divider = 2131166798;
    public static int feed_userpuzzles_title = 2131166799;
    /**
     * picture_desc_, share_agreement_ and social_ start far beyond the feed_ block; the feed_
     * block ends at 2131166799 and this entry is 2131168851.
     */
    public static int picture_desc_text_size = 2131168851;
    public static int share_agreement_buttons_text_size = 2131169506;
    public static int share_agreement_text_size = 2131169507;
    /**
     * The social_ entries are consecutive, from 2131169626 to 2131169666, in the same name order
     * as listed.
     */
    public static int social_avatar_size = 2131169626;
    public static int social_comment_author = 2131169627;
    public static int social_comment_header_margin_top = 2131169628;
    public static int social_comment_padding_b = 2131169629;
    public static int social_comment_padding_h = 2131169630;
    public static int social_comment_padding_header = 2131169631;
    public static int social_comment_padding_t = 2131169632;
    public static int social_comment_padding_v = 2131169633;
    public static int social_comment_text = 2131169634;
    public static int social_comment_text_margin_left = 2131169635;
    public static int social_comment_text_padding_horizontal = 2131169636;
    public static int social_comment_text_padding_vertical = 2131169637;
    public static int social_comments_dialog_margin_top = 2131169638;
    public static int social_comments_header_height = 2131169639;
    public static int social_comments_header_margin_side = 2131169640;
    public static int social_comments_header_margin_top = 2131169641;
    public static int social_comments_input_height = 2131169642;
    public static int social_comments_list_margin_bottom = 2131169643;
    public static int social_comments_placeholder_height = 2131169644;
    public static int social_comments_shadow_side_margin = 2131169645;
    public static int social_comments_side_margin = 2131169646;
    public static int social_detail_btn_action_minWidth = 2131169647;
    public static int social_detail_img_height = 2131169648;
    public static int social_detail_item_avatar_marginLeft = 2131169649;
    public static int social_detail_item_avatar_marginTop = 2131169650;
    public static int social_detail_item_avatar_size = 2131169651;
    public static int social_detail_item_bg_corner_radius = 2131169652;
    public static int social_detail_item_container_h = 2131169653;
    public static int social_detail_item_container_w = 2131169654;
    public static int social_detail_item_title_marginLeft = 2131169655;
    public static int social_detail_item_title_marginRight = 2131169656;
    public static int social_detail_listitem_padding = 2131169657;
    public static int social_detail_text_like = 2131169658;
    public static int social_detail_text_like_marginLeft = 2131169659;
    public static int social_feed_detail_btn_comments_marginRight = 2131169660;
    public static int social_feed_detail_btn_likes_marginRight = 2131169661;
    public static int social_feed_detail_btn_padding = 2131169662;
    public static int social_feed_puzzle_completed_icon_s = 2131169663;
    public static int social_header_comments_text_size = 2131169664;
    public static int social_messages_container = 2131169665;
    public static int social_text_offset = 2131169666;
    /**
     * The last two entries stand alone, with large gaps before each.
     */
    public static int text_feed_big_text = 2131169882;
    public static int user_text_size = 2131170175;
}
