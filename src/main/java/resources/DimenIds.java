package resources;

import com.rentania.mpuzzle.gp.R;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimenIds {
    public static int randombox_card_text = R.dimen.randombox_card_text;
    public static int randombox_card_width = R.dimen.randombox_card_width;
    public static int referral_popup_image_radius = R.dimen.referral_popup_image_radius;
}
