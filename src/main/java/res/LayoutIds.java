package res;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class LayoutIds {
    public static int randombox_ads_close_btn = com.rentania.mpuzzle.gp.R.layout.randombox_ads_close_btn;

    public static int randombox_btn_ads = com.rentania.mpuzzle.gp.R.layout.randombox_btn_ads;

    public static int randombox_card_magiccard = com.rentania.mpuzzle.gp.R.layout.randombox_card_magiccard;

    public static int randombox_timer_30days = com.rentania.mpuzzle.gp.R.layout.randombox_timer_30days;
}
