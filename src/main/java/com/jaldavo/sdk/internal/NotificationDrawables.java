package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class NotificationDrawables {
    public static int notification_avatar_frame_comment = com.jaldavo.sdk.internal.R.drawable.notification_avatar_frame_comment;

    public static int notification_avatar_frame_like = com.jaldavo.sdk.internal.R.drawable.notification_avatar_frame_like;

    public static int notification_avatar_frame_puzzle = com.jaldavo.sdk.internal.R.drawable.notification_avatar_frame_puzzle;

    public static int notification_avatar_frame_small = com.jaldavo.sdk.internal.R.drawable.notification_avatar_frame_small;

    public static int notification_frame_user_avatar = com.jaldavo.sdk.internal.R.drawable.notification_frame_user_avatar;

    public static int notification_frame_user_avatar_big = com.jaldavo.sdk.internal.R.drawable.notification_frame_user_avatar_big;

    public static int notification_mask_best_week_avatar = com.jaldavo.sdk.internal.R.drawable.notification_mask_best_week_avatar;

    public static int notification_mask_friend_avatar = com.jaldavo.sdk.internal.R.drawable.notification_mask_friend_avatar;

    public static int notification_mask_like_avatar = com.jaldavo.sdk.internal.R.drawable.notification_mask_like_avatar;

    public static int notification_mask_user_avatar = com.jaldavo.sdk.internal.R.drawable.notification_mask_user_avatar;
}
