package app.bratazo.res;

import com.rentania.mpuzzle.gp.R;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class ResourceIds {
    public static int close = 2131427963;
    public static int content_bg = 2131428149;
    public static int content_bg_border = 2131428137;
    public static int image = 2131428864;
    public static int media_content_holder = 2131429243;
    public static int media_content_holder_root = 2131429244;
    public static int next_button = R.id.next_button;
    public static int popup_content_group = 2131429560;
    public static int progress_bar = 2131429685;
    public static int text = 2131430128;
    public static int text_content = 2131430138;
    public static int title = 2131430181;
    public static int video = R.id.video;
    public static int webView = 2131430220;
}
