/*
 * Collects dimension resource ids for two groups, feedback and rate_it, into static int fields
 * that copy R.dimen when the class initializes. The fields are public and not final, so any code
 * can overwrite them, and an overwritten value is what every later reader gets. Nothing here
 * resizes anything by itself; callers must still look the ids up in resources.
 */
package com.jaldavo.sdk.internal;

public final class DimenIds3 {
	/**
	 * Feedback group: guide offsets, margins, dialog height and width, and text size, each
	 * mirroring the R.dimen entry of the same name.
	 */
	public static int feedback_border_guide_horizontal_offset = R.dimen.feedback_border_guide_horizontal_offset;
	public static int feedback_border_guide_vertical_offset = R.dimen.feedback_border_guide_vertical_offset;
	public static int feedback_description_margin_top = R.dimen.feedback_description_margin_top;
	public static int feedback_dialog_height = R.dimen.feedback_dialog_height;
	public static int feedback_dialog_width = R.dimen.feedback_dialog_width;
	public static int feedback_feedback_margin_vertical = R.dimen.feedback_feedback_margin_vertical;
	public static int feedback_text_size = R.dimen.feedback_text_size;
	/**
	 * rate_it group: guide offsets, margins, dialog width, divider height, and the hand's start
	 * translation, fall height and margins.
	 */
	public static int rate_it_border_guide_horizontal_offset = R.dimen.rate_it_border_guide_horizontal_offset;
	public static int rate_it_border_guide_vertical_offset = R.dimen.rate_it_border_guide_vertical_offset;
	public static int rate_it_caption_margin_top = R.dimen.rate_it_caption_margin_top;
	public static int rate_it_delimiter_1_margin_top = R.dimen.rate_it_delimiter_1_margin_top;
	public static int rate_it_delimiter_2_margin_top = R.dimen.rate_it_delimiter_2_margin_top;
	public static int rate_it_description_margin_top = R.dimen.rate_it_description_margin_top;
	public static int rate_it_dialog_top_icon_margin = R.dimen.rate_it_dialog_top_icon_margin;
	public static int rate_it_dialog_width = R.dimen.rate_it_dialog_width;
	public static int rate_it_divider_height = R.dimen.rate_it_divider_height;
	public static int rate_it_guide_horizontal_offset = R.dimen.rate_it_guide_horizontal_offset;
	public static int rate_it_hand_fall_height = R.dimen.rate_it_hand_fall_height;
	public static int rate_it_hand_init_translation_x = R.dimen.rate_it_hand_init_translation_x;
	public static int rate_it_hand_margin_left = R.dimen.rate_it_hand_margin_left;
	public static int rate_it_hand_margin_top = R.dimen.rate_it_hand_margin_top;
	public static int rate_it_smile_margin_top = R.dimen.rate_it_smile_margin_top;
}
