package res;

import com.rentania.mpuzzle.gp.R;

/**
 * Style resource ids, read at run time: the fields are not final. A number is the one the resource
 * table pins (res/values/public.xml); the others are read from R.
 */
public final class StyleIds {
    public static int randombox_ad_tutorial_text = R.style.randombox_ad_tutorial_text;
}
