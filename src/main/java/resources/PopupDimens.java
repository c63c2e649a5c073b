package resources;

import com.rentania.mpuzzle.gp.R;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class PopupDimens {
    public static int compose_popup_height = R.dimen.compose_popup_height;
    public static int compose_popup_width = R.dimen.compose_popup_width;
}
