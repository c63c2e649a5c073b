package com.jaldavo.sdk.internal;

/**
 * Mixes dialog, split-test and notification layout ids. Values are far from contiguous, for
 * example 2131624056 then 2131624293.
 */
public final class NotificationLayoutIds {
    public static int custom_dialog = 2131624056;
    public static int ime_base_split_test_activity = 2131624293;
    public static int ime_secondary_split_test_activity = 2131624294;
    public static int notification_action = 2131624554;
    public static int notification_action_tombstone = 2131624555;
    public static int notification_template_custom_big = 2131624575;
    public static int notification_template_icon_group = 2131624576;
    public static int notification_template_part_chronometer = 2131624580;
    public static int notification_template_part_time = 2131624581;
}
