/*
 * Holds the view ids used by the ad dialogs as non-final static int fields. Several share their
 * values with fields of other classes, so two names can resolve to one view id.
 */
package ads.resources;

/**
 * View ids used by the ad dialogs.
 */
public final class AdViewIds {

    public static int ad_delay_logo = 2131427436;
    public static int chamomile_indicator = 2131427923;
    public static int content_container = 2131428153;
    public static int content_loader = 2131428162;
    public static int content_fail = 2131428155;
    public static int btn_more = 2131427769;
    /**
     * Holds the same value, 2131430181, as the title field of the offer and update view id
     * classes. Subtitle and background likewise match their offer counterparts.
     */
    public static int title = 2131430181;
    public static int subtitle = 2131430064;
    public static int header = 2131428691;
    public static int bottom = 2131427685;
    public static int background = 2131427578;
    public static int btn_watch = 2131427787;
    public static int btn_cancel = 2131427748;
    public static int btn_close = 2131427749;
    public static int btn_ok = 2131427771;
    public static int btn_disable_ads = 2131427752;
    public static int btn_buy = 2131427747;
    public static int centerVerticalGuideline = 2131427910;

    public static int card1 = 2131427858;
    public static int card2 = 2131427859;

    public static int popup_background = 2131429648;
    public static int ic_apple = 2131428824;
    /**
     * The run is contiguous up to addisable_offer_4 at 2131427458, but _1_2 and _2_arrow sit
     * inside it. So addisable_offer_0 plus 3 gives 2131427455, which is addisable_offer_2, not
     * addisable_offer_3.
     */
    public static int addisable_offer_0 = 2131427452;
    public static int addisable_offer_1 = 2131427453;
    public static int addisable_offer_1_2 = 2131427454;
    public static int addisable_offer_2 = 2131427455;
    public static int addisable_offer_2_arrow = 2131427456;
    public static int addisable_offer_3 = 2131427457;
    public static int addisable_offer_4 = 2131427458;
    public static int priceProgressbar = 2131429667;
    public static int ic_check_1 = 2131428825;
    public static int uzor_top_left = 2131430277;
    public static int uzor_top_right = 2131430278;
}
