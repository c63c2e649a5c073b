package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class FeedCommentsViewIds {
    public static int avatar = 2131427557;
    public static int black_view = 2131427643;
    public static int close = 2131427963;
    public static int comment_content = 2131428102;
    public static int comment_header = 2131428103;
    public static int comment_text = 2131428104;
    public static int comments_bg = 2131428105;
    public static int comments_title_text = 2131428107;
    public static int messages_container = 2131429364;
    public static int messages_list = 2131429365;
    public static int no_comments = 2131429513;
}
