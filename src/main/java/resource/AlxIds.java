package resource;

import com.rentania.mpuzzle.gp.R;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class AlxIds {
    public static int alx_express_close = R.id.alx_express_close;
    public static int alx_express_desc = R.id.alx_express_desc;
    public static int alx_express_head_layout = R.id.alx_express_head_layout;
    public static int alx_express_icon = R.id.alx_express_icon;
    public static int alx_express_image = R.id.alx_express_image;
    public static int alx_express_small = R.id.alx_express_small;
    public static int alx_express_source = R.id.alx_express_source;
    public static int alx_express_title = R.id.alx_express_title;
    public static int alx_express_web = R.id.alx_express_web;
}
