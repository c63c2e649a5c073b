/*
 * Holds integer identifiers for dimension values of the puzzle description dialog, the puzzle
 * selector and the tutorial click animation, read through these static fields. The fields are
 * public, static and not final, so any code can reassign one and every later read sees the new
 * value.
 */
package resources;

public final class Dimens {
	public static int description_body_margin_top = 2131166368;
	public static int description_close_padding = 2131166369;
	public static int description_locked_title_margin_bottom = 2131166370;
	public static int description_padding = 2131166371;
	public static int description_solve_button_margin = 2131166372;
	public static int description_top_fade_height = 2131166373;
	public static int dialog_puzzleselector_description_height = 2131166491;
	public static int dialog_puzzleselector_description_height_max = 2131166492;
	public static int dialog_puzzleselector_description_height_min = 2131166493;
	public static int dialog_puzzleselector_description_width = 2131166494;
	public static int puzzle_description_container_padding_top = 2131169237;
	public static int puzzle_description_scrollbar_size = 2131169238;
	public static int puzzle_description_text_size = 2131169239;
	public static int puzzle_title_text_size = 2131169293;
	public static int puzzledescription_max_text_height = 2131169294;
	/**
	 * Numbers rise with the name order but are not contiguous. For example, 2131169294 is followed
	 * by 2131169296, so no id can be worked out from its neighbour by adding one.
	 */
	public static int puzzleselector_description_divider_bottom = 2131169296;
	public static int puzzleselector_description_panel_image_bottom = 2131169297;
	public static int puzzleselector_description_solve_button_m_b = 2131169298;
	public static int puzzleselector_description_text_m_b = 2131169299;
	public static int puzzleselector_description_text_side = 2131169300;
	public static int puzzleselector_header_height = 2131169301;
	public static int puzzleselector_image_height = 2131169302;
	public static int puzzleselector_image_width = 2131169303;
	public static int puzzleselector_text_margin_side = 2131169305;
	public static int tutorial_click_animation_margin_top = 2131170371;
	public static int tutorial_click_animation_z = 2131170373;
}
