package com.jaldavo.sdk.internal;

/**
 * Mixes dialog, split-test and notification layout ids.
 */
public final class NotificationLayoutIds {
    public static int custom_dialog = R.layout.custom_dialog;
    public static int ime_base_split_test_activity = 2131624293;
    public static int ime_secondary_split_test_activity = 2131624294;
    public static int notification_action = R.layout.notification_action;
    public static int notification_action_tombstone = R.layout.notification_action_tombstone;
    public static int notification_template_custom_big = R.layout.notification_template_custom_big;
    public static int notification_template_icon_group = R.layout.notification_template_icon_group;
    public static int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
    public static int notification_template_part_time = R.layout.notification_template_part_time;
}
