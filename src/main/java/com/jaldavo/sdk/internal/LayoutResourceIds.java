package com.jaldavo.sdk.internal;

/**
 * Layout resource ids for feed dialogs, fragments and list items. The fields are static and not
 * final, so one assignment changes the id every later reader gets. Each value has to stay in step
 * with the app's generated resource table; a mismatched id points at a different layout or at
 * none.
 */
public final class LayoutResourceIds {
    public static int comments_item_placeholder = 2131624033;
    public static int dialog_confirm_delete = 2131624120;
    public static int dialog_feed_comments = 2131624130;
    public static int dialog_feed_filter = 2131624131;
    public static int dialog_feed_share_puzzle = 2131624132;
    public static int dialog_feed_share_puzzle_content = 2131624133;
    public static int dialog_feed_share_puzzle_succeeded = 2131624134;
    public static int dialog_feed_share_puzzle_succeeded_content = 2131624135;
    public static int dialog_share_agreement = 2131624147;
    public static int fragment_feed = 2131624203;
    public static int fragment_feed_detail = 2131624204;
    public static int fragment_feed_friends = 2131624205;
    public static int fragment_feed_image_picker = 2131624206;
    public static int fragment_feed_image_picker_center_buttons = 2131624207;
    public static int fragment_feed_puzzles = 2131624208;
    public static int fragment_feed_puzzles_best = 2131624209;
    public static int fragment_feed_puzzles_friends = 2131624210;
    public static int fragment_user_puzzles = 2131624233;
    public static int item_feed_btn_add = 2131624307;
    public static int item_feed_btn_empty = 2131624308;
    public static int item_feed_btn_filter = 2131624309;
    public static int item_feed_date_header = 2131624310;
    public static int item_feed_facebook = 2131624311;
    public static int item_feed_filter = 2131624312;
    public static int item_feed_friend = 2131624313;
    public static int item_feed_friend_empty = 2131624314;
    public static int item_feed_friend_fb_invite = 2131624315;
    public static int item_feed_load_placeholder = 2131624316;
    public static int item_feed_picker_image = 2131624317;
    public static int item_feed_picker_package = 2131624318;
    public static int item_feed_publish_photos = 2131624319;
    public static int item_feed_puzzle = 2131624320;
    public static int item_feed_tab = 2131624321;
    public static int message_item = 2131624467;
    public static int progress_view = 2131624631;
    public static int so_detail_item = 2131624715;
}
