package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids for the feedback and rate-it dialogs. Fields are public and not final, so
 * any code may reassign them.
 */
public final class DimenIds3 {
	/**
	 * Ids in a group are consecutive: feedback runs 2131166800 to 2131166806, rate-it 2131169116
	 * to 2131169130.
	 */
	public static int feedback_border_guide_horizontal_offset = 2131166800;
	public static int feedback_border_guide_vertical_offset = 2131166801;
	public static int feedback_description_margin_top = 2131166802;
	public static int feedback_dialog_height = 2131166803;
	public static int feedback_dialog_width = 2131166804;
	public static int feedback_feedback_margin_vertical = 2131166805;
	public static int feedback_text_size = 2131166806;
	public static int rate_it_border_guide_horizontal_offset = 2131169116;
	public static int rate_it_border_guide_vertical_offset = 2131169117;
	public static int rate_it_caption_margin_top = 2131169118;
	public static int rate_it_delimiter_1_margin_top = 2131169119;
	public static int rate_it_delimiter_2_margin_top = 2131169120;
	public static int rate_it_description_margin_top = 2131169121;
	public static int rate_it_dialog_top_icon_margin = 2131169122;
	public static int rate_it_dialog_width = 2131169123;
	public static int rate_it_divider_height = 2131169124;
	public static int rate_it_guide_horizontal_offset = 2131169125;
	public static int rate_it_hand_fall_height = 2131169126;
	public static int rate_it_hand_init_translation_x = 2131169127;
	public static int rate_it_hand_margin_left = 2131169128;
	public static int rate_it_hand_margin_top = 2131169129;
	public static int rate_it_smile_margin_top = 2131169130;
}
