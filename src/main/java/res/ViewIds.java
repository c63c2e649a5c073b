package res;

import com.rentania.mpuzzle.gp.R;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class ViewIds {
    public static int btn_video_icon = R.id.btn_video_icon;
    public static int randombox_centercard_bg_light = R.id.randombox_centercard_bg_light;
    public static int randombox_centercard_bg_shadow = R.id.randombox_centercard_bg_shadow;
    public static int randombox_magiccard = R.id.randombox_magiccard;
    public static int text_watch_video = R.id.text_watch_video;
}
