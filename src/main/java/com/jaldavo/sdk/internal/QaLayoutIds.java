package com.jaldavo.sdk.internal;

/**
 * Fixed integer ids. The qa_ entries run consecutively, and the fields are non-final.
 */
public final class QaLayoutIds {
    public static int fragment_qa = 2131624223;
    public static int qa_ads = 2131624636;
    public static int qa_back_reward = 2131624637;
    public static int qa_compose_popup = 2131624638;
    public static int qa_event = 2131624639;
    public static int qa_extended_cross_promo = 2131624640;
    public static int qa_game = 2131624641;
    public static int qa_inapp = 2131624642;
    public static int qa_missions = 2131624643;
    public static int qa_mopub = 2131624644;
    public static int qa_offer = 2131624645;
    public static int qa_premium = 2131624646;
    public static int qa_recipe_event = 2131624647;
    public static int qa_referral = 2131624648;
    public static int qa_solve_package = 2131624649;
    public static int qa_spinner_drop_down_item = 2131624650;
    public static int qa_spinner_item = 2131624651;
    public static int qa_subscription_charity = 2131624652;
    public static int qa_subscription_offer = 2131624653;
    public static int qa_vibration = 2131624654;
}
