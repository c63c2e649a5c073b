package magnetsres;

import com.rentania.mpuzzle.gp.R;

/**
 * Colour resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class ColorRes {
    public static int magnets_shop_card_amount_few = R.color.magnets_shop_card_amount_few;
    public static int magnets_shop_card_amount_many = R.color.magnets_shop_card_amount_many;
}
