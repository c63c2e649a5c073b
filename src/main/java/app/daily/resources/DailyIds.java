/*
 * View ids from app.daily.R.id, copied into static fields when the class initializes. An id finds
 * a view only through findViewById on a hierarchy inflated from a layout that declares it; on any
 * other hierarchy the lookup returns null. The fields are not final, so they are not constants and
 * any code can reassign them.
 */
package app.daily.resources;

/**
 * View id resource ids.
 */
public final class DailyIds {
    /**
     * alphaGroup, daysRecycler and monthRecycler use camel case while the other ids use
     * underscores, because each field name copies the id name exactly as declared in R.
     */
    public static int alphaGroup = app.daily.R.id.alphaGroup;

    public static int back = app.daily.R.id.back;

    public static int btn_open_extra = app.daily.R.id.btn_open_extra;

    public static int btn_subscribe = app.daily.R.id.btn_subscribe;

    public static int buy_button = app.daily.R.id.buy_button;

    public static int buy_button_layout = app.daily.R.id.buy_button_layout;

    public static int buy_icon = app.daily.R.id.buy_icon;

    public static int buy_text = app.daily.R.id.buy_text;

    /**
     * card_0 through card_4 are five distinct ids with no array or index behind them. Code that
     * walks the cards by position has to list all five itself.
     */
    public static int card_0 = app.daily.R.id.card_0;

    public static int card_1 = app.daily.R.id.card_1;

    public static int card_2 = app.daily.R.id.card_2;

    public static int card_3 = app.daily.R.id.card_3;

    public static int card_4 = app.daily.R.id.card_4;

    public static int cloud_layout = app.daily.R.id.cloud_layout;

    public static int container = app.daily.R.id.container;

    public static int daily_image = app.daily.R.id.daily_image;

    public static int daily_placer = app.daily.R.id.daily_placer;

    public static int daysRecycler = app.daily.R.id.daysRecycler;

    public static int divider = app.daily.R.id.divider;

    public static int download_layout = app.daily.R.id.download_layout;

    public static int download_progress = app.daily.R.id.download_progress;

    public static int download_progress_empty = app.daily.R.id.download_progress_empty;

    public static int download_text = app.daily.R.id.download_text;

    public static int extra_image = app.daily.R.id.extra_image;

    public static int first_frame = app.daily.R.id.first_frame;

    public static int first_text = app.daily.R.id.first_text;

    public static int frame = app.daily.R.id.frame;

    public static int front = app.daily.R.id.front;

    public static int glow_mask = app.daily.R.id.glow_mask;

    /**
     * gradient, gradient_top_left and gradient_top_right are three distinct ids, and a lookup of
     * one does not return the view of another.
     */
    public static int gradient = app.daily.R.id.gradient;

    public static int gradient_top_left = app.daily.R.id.gradient_top_left;

    public static int gradient_top_right = app.daily.R.id.gradient_top_right;

    public static int image = app.daily.R.id.image;

    public static int label = app.daily.R.id.label;

    public static int label_bg = app.daily.R.id.label_bg;

    public static int label_central = app.daily.R.id.label_central;

    /**
     * This is a view id, distinct from the dimension id DailyDimens.daily_load_progress even
     * though the names overlap.
     */
    public static int load_progress = app.daily.R.id.load_progress;

    public static int mail_back = app.daily.R.id.mail_back;

    public static int mail_front = app.daily.R.id.mail_front;

    /**
     * mail_top_first and mail_top_second are two ids, so their views are looked up separately.
     */
    public static int mail_top_first = app.daily.R.id.mail_top_first;

    public static int mail_top_second = app.daily.R.id.mail_top_second;

    public static int mask = app.daily.R.id.mask;

    public static int monthRecycler = app.daily.R.id.monthRecycler;

    public static int non_central_label_bg = app.daily.R.id.non_central_label_bg;

    public static int open_extra_description = app.daily.R.id.open_extra_description;

    public static int second_frame = app.daily.R.id.second_frame;

    public static int stub = app.daily.R.id.stub;

    public static int stub_background = app.daily.R.id.stub_background;

    public static int subscribe_description = app.daily.R.id.subscribe_description;

    public static int text = app.daily.R.id.text;

    public static int top_bar = app.daily.R.id.top_bar;
}
