/*
 * Copies layout resource ids from R.layout into static fields when the class initializes, giving
 * callers the same values under the same names. The class has no methods.
 */
package com.jaldavo.sdk.internal;

/**
 * Integer ids.
 */
public final class QaLayoutIds {
    /**
     * The fields are non-final, so any code can reassign them and every later reader sees the new
     * value. The entries are in alphabetical order by name.
     */
    public static int fragment_qa = R.layout.fragment_qa;
    public static int qa_ads = R.layout.qa_ads;
    public static int qa_back_reward = R.layout.qa_back_reward;
    public static int qa_compose_popup = R.layout.qa_compose_popup;
    public static int qa_event = R.layout.qa_event;
    public static int qa_extended_cross_promo = R.layout.qa_extended_cross_promo;
    public static int qa_game = R.layout.qa_game;
    public static int qa_inapp = R.layout.qa_inapp;
    public static int qa_missions = R.layout.qa_missions;
    public static int qa_mopub = R.layout.qa_mopub;
    public static int qa_offer = R.layout.qa_offer;
    public static int qa_premium = R.layout.qa_premium;
    public static int qa_recipe_event = R.layout.qa_recipe_event;
    public static int qa_referral = R.layout.qa_referral;
    public static int qa_solve_package = R.layout.qa_solve_package;
    public static int qa_spinner_drop_down_item = R.layout.qa_spinner_drop_down_item;
    public static int qa_spinner_item = R.layout.qa_spinner_item;
    public static int qa_subscription_charity = R.layout.qa_subscription_charity;
    public static int qa_subscription_offer = R.layout.qa_subscription_offer;
    public static int qa_vibration = R.layout.qa_vibration;
}
