/*
 * Republishes eight view ids from R as non-final static ints. Each is copied once when the class
 * loads, so they keep those values unless reassigned.
 */
package ui.resources;

public final class ViewIds {

    public static int back = R.id.back;
    public static int bg_image = R.id.bg_image;
    public static int box_image = R.id.box_image;
    public static int closeIcon = R.id.closeIcon;
    public static int divider_center = R.id.divider_center;
    public static int popup_button = R.id.popup_button;
    public static int popup_subtitle = R.id.popup_subtitle;
    public static int popup_title = R.id.popup_title;

}
