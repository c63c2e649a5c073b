package com.jaldavo.sdk.internal;

public final class LayoutResources2 {
	public static int custom_dialog = 2131624056;

	public static int lyt_call_to_action = 2131624372;

	public static int lyt_close = 2131624373;

	public static int lyt_countdown_circle_overlay = 2131624374;

	public static int lyt_skip = 2131624375;

	public static int lyt_sound = 2131624376;

	public static int lyt_watch_again = 2131624377;

	public static int notification_action = 2131624554;

	public static int notification_action_tombstone = 2131624555;

	public static int notification_template_custom_big = 2131624575;

	public static int notification_template_icon_group = 2131624576;

	public static int notification_template_part_chronometer = 2131624580;

	public static int notification_template_part_time = 2131624581;
}
