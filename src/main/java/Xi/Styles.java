/*
 * Holds named integer values for styles, read as Styles.feed_item_corners and so on; names
 * starting with a capital letter sort first, and values rise with the names.
 */
package Xi;

public final class Styles {
	public static int DialogConfirmDeleteAnimation_Window = 0x7f15014b;
	public static int DialogConfirmDeleteTheme = 0x7f15014c;
	public static int feed_big_hint_text = 0x7f1505b2;
	public static int feed_confirm_delete_btn_delete = 0x7f1505b3;
	public static int feed_detail_item_corners = 0x7f1505b4;
	public static int feed_image_picker_buttons_title = 0x7f1505b5;
	public static int feed_image_picker_center_buttons_camera_btn = 0x7f1505b6;
	public static int feed_image_picker_center_buttons_gallery_btn = 0x7f1505b7;
	public static int feed_image_picker_item_title = 0x7f1505b8;
	public static int feed_item_corners = 0x7f1505b9;
	/**
	 * feed_share_popup_description here is 0x7f1505ba, unlike the same name in Colors and Dimens.
	 */
	public static int feed_share_popup_description = 0x7f1505ba;
}
