package app.magnets.res;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class ResourceLayouts {
    public static int magnets_shop_card = com.rentania.mpuzzle.gp.R.layout.magnets_shop_card;

    public static int magnets_shop_fragment = com.rentania.mpuzzle.gp.R.layout.magnets_shop_fragment;

    public static int magnets_shop_top_bar = com.rentania.mpuzzle.gp.R.layout.magnets_shop_top_bar;
}
