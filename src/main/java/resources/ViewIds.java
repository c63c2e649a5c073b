package resources;

import com.rentania.mpuzzle.gp.R;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class ViewIds {
    public static int ads_close = R.id.ads_close;
    public static int btn_video = R.id.btn_video;
    public static int group_btn_ads = R.id.group_btn_ads;
    public static int randombox_centercard_bg_shadow = R.id.randombox_centercard_bg_shadow;
    public static int randombox_centercard_bg_light = R.id.randombox_centercard_bg_light;
    public static int randombox_magiccard = R.id.randombox_magiccard;
    public static int randombox_magiccard_bg_light = R.id.randombox_magiccard_bg_light;
    public static int stars_content = R.id.stars_content;
    public static int timer30_progress_bar = R.id.timer30_progress_bar;
    public static int timer30_progress_layout = R.id.timer30_progress_layout;
    public static int timer30_text = R.id.timer30_text;
    public static int timer30_title = R.id.timer30_title;
}
