/*
 * Integer identifiers for named views such as the description panel, the solve button and the
 * image container. Like the other resource classes, the fields are public, static and non-final.
 */
package resources;

public final class Ids {
	public static int animatedHandClickView = 2131427496;
	public static int animatedHandClickViewDescription = 2131427497;
	public static int background = 2131427578;
	public static int bottom_divider = 2131427690;
	public static int descr_body = 2131428265;
	public static int descr_bottom = 2131428266;
	public static int descr_layout = 2131428267;
	public static int descr_title = 2131428268;
	public static int descr_top = 2131428269;
	public static int description = 2131428270;
	public static int description_locked_message = 2131428277;
	public static int description_locked_title = 2131428278;
	public static int description_scroll = 2131428279;
	public static int description_solve_button = 2131428280;
	public static int description_solve_button_decor_left = 2131428281;
	public static int description_solve_button_decor_right = 2131428282;
	/**
	 * As in Dimens, values rise with the names but skip numbers. For example, 2131428270 is
	 * followed by 2131428277, so neighbouring ids cannot be derived from each other.
	 */
	public static int dim = 2131428304;
	public static int header = 2131428691;
	public static int image = 2131428864;
	public static int image_bg = 2131428866;
	public static int image_container = 2131428867;
	public static int not_solved = 2131429520;
	public static int panels_container = 2131429600;
	public static int scroll_view = 2131429885;
	public static int solve_button = 2131429971;
	public static int solve_button_holder = 2131429972;
	public static int uncompleted_wood_frame = 2131430262;
}
