/*
 * Dimension resource ids from app.daily.R.dimen, each copied into a public static int field once,
 * when the class initializes. The ints are resource ids, not sizes. A caller turns one into pixels
 * through Resources, for example getDimension or getDimensionPixelSize, which convert the value by
 * its declared unit for the current display and configuration. The fields are neither final nor
 * constant expressions, so any code may reassign one, and none can serve as a switch case label.
 */
package app.daily.resources;

/**
 * Dimension resource ids.
 */
public final class DailyDimens {
    /**
     * The only field here without a daily_ or dialy_ prefix; it is still read from app.daily.R, so
     * it names a resource of this module like the rest.
     */
    public static int cover_card_image_margin = app.daily.R.dimen.cover_card_image_margin;

    public static int daily_alpha_gradient_width_months = app.daily.R.dimen.daily_alpha_gradient_width_months;

    /**
     * The _x and _y translation ids, here and in the close and dialog card groups below, are
     * separate resources. Each axis is resolved on its own, and changing one value leaves its
     * partner untouched.
     */
    public static int daily_back_trans_x = app.daily.R.dimen.daily_back_trans_x;

    public static int daily_back_trans_y = app.daily.R.dimen.daily_back_trans_y;

    public static int daily_background_stub_margin_left = app.daily.R.dimen.daily_background_stub_margin_left;

    public static int daily_background_stub_margin_top = app.daily.R.dimen.daily_background_stub_margin_top;

    public static int daily_buy_button_margin_top = app.daily.R.dimen.daily_buy_button_margin_top;

    public static int daily_buy_panel_not_hided_margin_top = app.daily.R.dimen.daily_buy_panel_not_hided_margin_top;

    public static int daily_card_btn_description_margin_top = app.daily.R.dimen.daily_card_btn_description_margin_top;

    /**
     * The description max width, button max width and button min width are independent resources.
     * Nothing here keeps the min below the max, so that ordering rests only on the resource
     * values.
     */
    public static int daily_card_btn_description_max_width = app.daily.R.dimen.daily_card_btn_description_max_width;

    /**
     * A text size read through getDimension comes back in pixels. Passing it to
     * TextView.setTextSize without TypedValue.COMPLEX_UNIT_PX would treat it as scaled points
     * again; the same holds for the other text size ids here.
     */
    public static int daily_card_btn_description_text_size = app.daily.R.dimen.daily_card_btn_description_text_size;

    public static int daily_card_btn_max_width = app.daily.R.dimen.daily_card_btn_max_width;

    public static int daily_card_btn_min_width = app.daily.R.dimen.daily_card_btn_min_width;

    public static int daily_card_disabled_title_text_size = app.daily.R.dimen.daily_card_disabled_title_text_size;

    /**
     * Front width and height are independent ids, as are the image width and height below; nothing
     * here ties either pair to a shared aspect ratio.
     */
    public static int daily_card_front_height = app.daily.R.dimen.daily_card_front_height;

    public static int daily_card_front_width = app.daily.R.dimen.daily_card_front_width;

    public static int daily_card_image_height = app.daily.R.dimen.daily_card_image_height;

    public static int daily_card_image_top = app.daily.R.dimen.daily_card_image_top;

    public static int daily_card_image_width = app.daily.R.dimen.daily_card_image_width;

    public static int daily_card_locked_subscribe_btn_margin_top = app.daily.R.dimen.daily_card_locked_subscribe_btn_margin_top;

    public static int daily_card_margin_top = app.daily.R.dimen.daily_card_margin_top;

    public static int daily_card_progress_top = app.daily.R.dimen.daily_card_progress_top;

    public static int daily_card_progress_width = app.daily.R.dimen.daily_card_progress_width;

    public static int daily_card_text_height = app.daily.R.dimen.daily_card_text_height;

    public static int daily_card_text_size = app.daily.R.dimen.daily_card_text_size;

    public static int daily_card_text_top = app.daily.R.dimen.daily_card_text_top;

    public static int daily_card_unavailable_subscribe_btn_margin_top = app.daily.R.dimen.daily_card_unavailable_subscribe_btn_margin_top;

    public static int daily_cards_animation_trans = app.daily.R.dimen.daily_cards_animation_trans;

    public static int daily_cards_animation_trans_panel = app.daily.R.dimen.daily_cards_animation_trans_panel;

    public static int daily_cards_scale = app.daily.R.dimen.daily_cards_scale;

    public static int daily_cards_scale_rev = app.daily.R.dimen.daily_cards_scale_rev;

    public static int daily_central_label_margin_top = app.daily.R.dimen.daily_central_label_margin_top;

    public static int daily_close_pivot = app.daily.R.dimen.daily_close_pivot;

    public static int daily_close_trans_x = app.daily.R.dimen.daily_close_trans_x;

    public static int daily_close_trans_y = app.daily.R.dimen.daily_close_trans_y;

    public static int daily_cloud_layout_margin_right = app.daily.R.dimen.daily_cloud_layout_margin_right;

    public static int daily_cloud_layout_margin_top = app.daily.R.dimen.daily_cloud_layout_margin_top;

    /**
     * The four dialog card translation ids cover x and y, each with a top and a bottom variant,
     * and every one is resolved separately.
     */
    public static int daily_dialog_card_translation_x_bottom = app.daily.R.dimen.daily_dialog_card_translation_x_bottom;

    public static int daily_dialog_card_translation_x_top = app.daily.R.dimen.daily_dialog_card_translation_x_top;

    public static int daily_dialog_card_translation_y_bottom = app.daily.R.dimen.daily_dialog_card_translation_y_bottom;

    public static int daily_dialog_card_translation_y_top = app.daily.R.dimen.daily_dialog_card_translation_y_top;

    public static int daily_disabled_caption_margin_top = app.daily.R.dimen.daily_disabled_caption_margin_top;

    public static int daily_download_card_height = app.daily.R.dimen.daily_download_card_height;

    public static int daily_download_card_width = app.daily.R.dimen.daily_download_card_width;

    public static int daily_download_margin_bottom = app.daily.R.dimen.daily_download_margin_bottom;

    public static int daily_download_margin_top = app.daily.R.dimen.daily_download_margin_top;

    /**
     * Typed as a dimension although named for a rotation. getDimension converts it by its declared
     * unit, so a dp value is scaled by display density; the same applies to
     * daily_second_frame_rotation and to the two daily_cards_scale ids.
     */
    public static int daily_first_frame_rotation = app.daily.R.dimen.daily_first_frame_rotation;

    public static int daily_frame_height = app.daily.R.dimen.daily_frame_height;

    public static int daily_frame_width = app.daily.R.dimen.daily_frame_width;

    public static int daily_label_side_margin = app.daily.R.dimen.daily_label_side_margin;

    public static int daily_label_text_size = app.daily.R.dimen.daily_label_text_size;

    /**
     * This is a dimension id, distinct from the view id DailyIds.load_progress. Ids of different
     * resource types do not coincide, so the two ints are not interchangeable.
     */
    public static int daily_load_progress = app.daily.R.dimen.daily_load_progress;

    public static int daily_main_stub_margin_right = app.daily.R.dimen.daily_main_stub_margin_right;

    /**
     * The no_bounds margin is a separate resource from daily_main_stub_margin_right, and choosing
     * between the two is left to the caller.
     */
    public static int daily_main_stub_margin_right_no_bounds = app.daily.R.dimen.daily_main_stub_margin_right_no_bounds;

    public static int daily_main_stub_margin_top = app.daily.R.dimen.daily_main_stub_margin_top;

    public static int daily_month_icon = app.daily.R.dimen.daily_month_icon;

    public static int daily_month_label_padding_top = app.daily.R.dimen.daily_month_label_padding_top;

    public static int daily_month_recycler_height = app.daily.R.dimen.daily_month_recycler_height;

    public static int daily_popup_x_animation_offset = app.daily.R.dimen.daily_popup_x_animation_offset;

    public static int daily_progress_width = app.daily.R.dimen.daily_progress_width;

    public static int daily_recycler_days_internal_margin_top = app.daily.R.dimen.daily_recycler_days_internal_margin_top;

    public static int daily_recycler_days_margin_top = app.daily.R.dimen.daily_recycler_days_margin_top;

    public static int daily_recycler_internal_margin_horizontal = app.daily.R.dimen.daily_recycler_internal_margin_horizontal;

    public static int daily_recycler_width = app.daily.R.dimen.daily_recycler_width;

    public static int daily_second_frame_padding_left = app.daily.R.dimen.daily_second_frame_padding_left;

    public static int daily_second_frame_rotation = app.daily.R.dimen.daily_second_frame_rotation;

    public static int daily_shadow_radius = app.daily.R.dimen.daily_shadow_radius;

    public static int daily_text_margin_bottom = app.daily.R.dimen.daily_text_margin_bottom;

    public static int daily_text_margin_right = app.daily.R.dimen.daily_text_margin_right;

    public static int daily_top_bar_height = app.daily.R.dimen.daily_top_bar_height;

    /**
     * The field name follows the resource name exactly, dialy_ spelling included. Renaming the
     * resource means editing this line too, because R.dimen.dialy_bg_gradient_radius must exist at
     * compile time.
     */
    public static int dialy_bg_gradient_radius = app.daily.R.dimen.dialy_bg_gradient_radius;
}
