package com.jaldavo.sdk.internal;

public final class NextOfferResourceIds {
    public static int dialog_next_puzzle = 2131624142;
    public static int next_offer_anniversary_pack_card = 2131624536;
    public static int next_offer_big_offer_card = 2131624537;
    public static int next_offer_card_close_btn = 2131624538;
    public static int next_offer_card_title_txt = 2131624539;
    public static int next_offer_conversion_card = 2131624540;
    public static int next_offer_non_payed_offer_card = 2131624541;
    public static int next_offer_pack_card = 2131624542;
    public static int next_offer_puzzle_card = 2131624543;
    public static int next_offer_story_puzzle_card = 2131624544;
}
