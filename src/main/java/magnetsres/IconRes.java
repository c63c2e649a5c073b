package magnetsres;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class IconRes {
    public static int magnets_shop_card_icon_few = com.rentania.mpuzzle.gp.R.drawable.magnets_shop_card_icon_few;

    public static int magnets_shop_card_icon_many = com.rentania.mpuzzle.gp.R.drawable.magnets_shop_card_icon_many;
}
