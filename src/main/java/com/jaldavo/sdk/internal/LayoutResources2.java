/*
 * Holds layout resource IDs as public static ints, most copied from R.layout when the class
 * initializes.
 */
package com.jaldavo.sdk.internal;

public final class LayoutResources2 {
	public static int custom_dialog = R.layout.custom_dialog;

	/**
	 * This entry and the next two hold fixed integer literals rather than R.layout references, so
	 * they keep these values whatever R.layout contains.
	 */
	public static int lyt_call_to_action = 2131624372;

	public static int lyt_close = 2131624373;

	public static int lyt_countdown_circle_overlay = 2131624374;

	public static int lyt_skip = R.layout.lyt_skip;

	public static int lyt_sound = R.layout.lyt_sound;

	public static int lyt_watch_again = R.layout.lyt_watch_again;

	public static int notification_action = R.layout.notification_action;

	public static int notification_action_tombstone = R.layout.notification_action_tombstone;

	public static int notification_template_custom_big = R.layout.notification_template_custom_big;

	public static int notification_template_icon_group = R.layout.notification_template_icon_group;

	public static int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;

	public static int notification_template_part_time = R.layout.notification_template_part_time;
}
