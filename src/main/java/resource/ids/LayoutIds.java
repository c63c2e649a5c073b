/*
 * Names layout resource IDs as public static int fields. Without final they are ordinary
 * variables, not compile-time constants, so they cannot be switch case labels and any code can
 * reassign them.
 */
package resource.ids;

public final class LayoutIds
{

    public static int fragment_qa = 2131624238;
    /**
     * From qa_ads through qa_vibration the values rise by one per field in name order, while
     * fragment_qa sits apart from that run.
     */
    public static int qa_ads = 2131624664;
    public static int qa_back_reward = 2131624665;
    public static int qa_compose_popup = 2131624666;
    public static int qa_event = 2131624667;
    public static int qa_extended_cross_promo = 2131624668;
    public static int qa_game = 2131624669;
    public static int qa_inapp = 2131624670;
    public static int qa_missions = 2131624671;
    public static int qa_mopub = 2131624672;
    public static int qa_offer = 2131624673;
    public static int qa_premium = 2131624674;
    public static int qa_recipe_event = 2131624675;
    public static int qa_referral = 2131624676;
    public static int qa_solve_package = 2131624677;
    public static int qa_spinner_drop_down_item = 2131624678;
    public static int qa_spinner_item = 2131624679;
    public static int qa_subscription_charity = 2131624680;
    public static int qa_subscription_offer = 2131624681;
    public static int qa_vibration = 2131624682;
}
