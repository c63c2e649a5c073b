/*
 * Collects view ids for popup and email subscription layouts, each copied from the R.id field of
 * the same name when the class is initialized. The fields are static and not final, so an
 * assignment here changes the id every later reader sees.
 */
package com.jaldavo.sdk.internal;

public final class CommonResourceIds {
    public static int chamomile_indicator = R.id.chamomile_indicator;
    public static int check_email = R.id.check_email;
    public static int close_btn = R.id.close_btn;
    public static int confirm_btn = R.id.confirm_btn;
    public static int deny_btn = R.id.deny_btn;
    public static int description = R.id.description;
    /**
     * Email subscription views: the input and its error stroke, the sent notice, bonus lines and
     * promocode descriptions.
     */
    public static int email = R.id.email;
    public static int email_sent_info = R.id.email_sent_info;
    public static int email_subscription_bonus_1 = R.id.email_subscription_bonus_1;
    public static int email_subscription_bonus_2 = R.id.email_subscription_bonus_2;
    public static int email_subscription_bonuses_title = R.id.email_subscription_bonuses_title;
    public static int email_subscription_content = R.id.email_subscription_content;
    public static int email_subscription_description_promocode = R.id.email_subscription_description_promocode;
    public static int email_subscription_description_promocode_1 = R.id.email_subscription_description_promocode_1;
    public static int email_subscription_description_promocode_2 = R.id.email_subscription_description_promocode_2;
    public static int gift_icon = R.id.gift_icon;
    public static int input_email = R.id.input_email;
    public static int input_email_error_stroke = R.id.input_email_error_stroke;
    /**
     * Buttons, backgrounds and text views shared by the popups.
     */
    public static int ok_btn = R.id.ok_btn;
    public static int popup_bg = R.id.popup_bg;
    public static int promocode = R.id.promocode;
    public static int promocode_bg = R.id.promocode_bg;
    public static int text = R.id.text;
    public static int title = R.id.title;
}
