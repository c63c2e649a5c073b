/*
 * Gathers layout ids for the feed screens: comment placeholders, delete confirmation, comment,
 * filter and share dialogs, feed fragments and the feed's list item layouts. Each field is
 * initialized from the R.layout field of the same name when the class is first initialized.
 */
package com.jaldavo.sdk.internal;

/**
 * Layout resource ids for feed dialogs, fragments and list items. The fields are static and not
 * final, so one assignment changes the id every later reader gets.
 */
public final class LayoutResourceIds {
    public static int comments_item_placeholder = R.layout.comments_item_placeholder;
    /**
     * Dialog layouts, including the content and succeeded variants of the share puzzle flow.
     */
    public static int dialog_confirm_delete = R.layout.dialog_confirm_delete;
    public static int dialog_feed_comments = R.layout.dialog_feed_comments;
    public static int dialog_feed_filter = R.layout.dialog_feed_filter;
    public static int dialog_feed_share_puzzle = R.layout.dialog_feed_share_puzzle;
    public static int dialog_feed_share_puzzle_content = R.layout.dialog_feed_share_puzzle_content;
    public static int dialog_feed_share_puzzle_succeeded = R.layout.dialog_feed_share_puzzle_succeeded;
    public static int dialog_feed_share_puzzle_succeeded_content = R.layout.dialog_feed_share_puzzle_succeeded_content;
    public static int dialog_share_agreement = R.layout.dialog_share_agreement;
    /**
     * Fragment layouts for the feed, its detail, friends, image picker and puzzle lists.
     */
    public static int fragment_feed = R.layout.fragment_feed;
    public static int fragment_feed_detail = R.layout.fragment_feed_detail;
    public static int fragment_feed_friends = R.layout.fragment_feed_friends;
    public static int fragment_feed_image_picker = R.layout.fragment_feed_image_picker;
    public static int fragment_feed_image_picker_center_buttons = R.layout.fragment_feed_image_picker_center_buttons;
    public static int fragment_feed_puzzles = R.layout.fragment_feed_puzzles;
    public static int fragment_feed_puzzles_best = R.layout.fragment_feed_puzzles_best;
    public static int fragment_feed_puzzles_friends = R.layout.fragment_feed_puzzles_friends;
    public static int fragment_user_puzzles = R.layout.fragment_user_puzzles;
    /**
     * Item layouts used inside feed lists: buttons, headers, friends, picker entries, puzzles and
     * tabs.
     */
    public static int item_feed_btn_add = R.layout.item_feed_btn_add;
    public static int item_feed_btn_empty = R.layout.item_feed_btn_empty;
    public static int item_feed_btn_filter = R.layout.item_feed_btn_filter;
    public static int item_feed_date_header = R.layout.item_feed_date_header;
    public static int item_feed_facebook = R.layout.item_feed_facebook;
    public static int item_feed_filter = R.layout.item_feed_filter;
    public static int item_feed_friend = R.layout.item_feed_friend;
    public static int item_feed_friend_empty = R.layout.item_feed_friend_empty;
    public static int item_feed_friend_fb_invite = R.layout.item_feed_friend_fb_invite;
    public static int item_feed_load_placeholder = R.layout.item_feed_load_placeholder;
    public static int item_feed_picker_image = R.layout.item_feed_picker_image;
    public static int item_feed_picker_package = R.layout.item_feed_picker_package;
    public static int item_feed_publish_photos = R.layout.item_feed_publish_photos;
    public static int item_feed_puzzle = R.layout.item_feed_puzzle;
    public static int item_feed_tab = R.layout.item_feed_tab;
    /**
     * Message, progress and detail item layouts.
     */
    public static int message_item = R.layout.message_item;
    public static int progress_view = R.layout.progress_view;
    public static int so_detail_item = R.layout.so_detail_item;
}
