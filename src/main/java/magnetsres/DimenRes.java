package magnetsres;

import com.rentania.mpuzzle.gp.R;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimenRes {
    public static int magnets_shop_card_ad_icon_s = R.dimen.magnets_shop_card_ad_icon_s;
    public static int magnets_shop_card_coin_icon_p = R.dimen.magnets_shop_card_coin_icon_p;
    public static int magnets_shop_card_coin_icon_s = R.dimen.magnets_shop_card_coin_icon_s;
}
