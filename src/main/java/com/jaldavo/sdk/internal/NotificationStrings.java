/*
 * Holds eight string resource values as static int fields: two copied from R.string and six given
 * as literal integers. Because the fields are static and non-final, each can be reassigned at run
 * time, and every reader sees the latest value.
 */
package com.jaldavo.sdk.internal;

public final class NotificationStrings {

    public static int call_notification_answer_action = 2132017364;

    public static int call_notification_answer_video_action = 2132017365;

    public static int call_notification_decline_action = 2132017366;

    public static int call_notification_hang_up_action = 2132017367;

    public static int call_notification_incoming_text = R.string.call_notification_incoming_text;

    public static int call_notification_ongoing_text = 2132017369;

    public static int call_notification_screening_text = 2132017370;

    public static int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
}
