/*
 * Holds the offer screens' color ids in non-final static int fields that are read at run time.
 */
package app.res;

/**
 * Color resource ids of the offer screens.
 */
public final class OfferColors {

    public static int codes_offer_red = 2131099846;
    /**
     * Differs from the view id of the same name, 2131427981, so the class chosen decides which
     * kind of resource a name resolves to.
     */
    public static int code_offer_expire_description = 2131099844;
    public static int codes_offer_price_description = 2131099845;

    public static int common_pressed = 2131099904;

    public static int conversion_offer_item_text_light = 2131099917;
    public static int conversion_offer_item_text_dark = 2131099916;

    public static int conversion_offer_timer = 2131099924;

    public static int conversion_offer_new_title = 2131099921;

    public static int conversion_offer_new_description = 2131099918;

    public static int conversion_offer_new_progress_count = 2131099919;

    public static int conversion_offer_new_text_color = 2131099920;
}
