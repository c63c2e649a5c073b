/*
 * Holds view ids from R.id in mutable static int fields, one per id name, read at run time.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds15 {
    public static int animatedHandClickView = R.id.animatedHandClickView;
    public static int animatedHandClickViewDescription = R.id.animatedHandClickViewDescription;
    public static int background = R.id.background;
    public static int bottom_divider = R.id.bottom_divider;
    /**
     * The descr_ ids (body, bottom, layout, title, top) are separate from the description_ ids
     * below; a lookup must use the exact prefix.
     */
    public static int descr_body = R.id.descr_body;
    public static int descr_bottom = R.id.descr_bottom;
    public static int descr_layout = R.id.descr_layout;
    public static int descr_title = R.id.descr_title;
    public static int descr_top = R.id.descr_top;
    public static int description = R.id.description;
    /**
     * The description_ group holds locked message and title ids, a scroll id, and a solve button
     * with left and right decor ids.
     */
    public static int description_locked_message = R.id.description_locked_message;
    public static int description_locked_title = R.id.description_locked_title;
    public static int description_scroll = R.id.description_scroll;
    public static int description_solve_button = R.id.description_solve_button;
    public static int description_solve_button_decor_left = R.id.description_solve_button_decor_left;
    public static int description_solve_button_decor_right = R.id.description_solve_button_decor_right;
    public static int dim = R.id.dim;
    public static int header = R.id.header;
    /**
     * image, image_bg and image_container are three distinct ids.
     */
    public static int image = R.id.image;
    public static int image_bg = R.id.image_bg;
    public static int image_container = R.id.image_container;
    public static int not_solved = R.id.not_solved;
    public static int panels_container = R.id.panels_container;
    public static int scroll_view = R.id.scroll_view;
    /**
     * solve_button and solve_button_holder are separate from description_solve_button above.
     */
    public static int solve_button = R.id.solve_button;
    public static int solve_button_holder = R.id.solve_button_holder;
    public static int uncompleted_wood_frame = R.id.uncompleted_wood_frame;
}
