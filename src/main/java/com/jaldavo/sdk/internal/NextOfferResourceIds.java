/*
 * Holds layout resource ids as static int fields, copied from R.layout when the class is
 * initialised. They cover one next-puzzle dialog layout, a set of next offer card layouts for
 * packs, offers, conversion and puzzles, and the separate close button and title layouts used with
 * those cards.
 */
package com.jaldavo.sdk.internal;

public final class NextOfferResourceIds {
    public static int dialog_next_puzzle = R.layout.dialog_next_puzzle;
    public static int next_offer_anniversary_pack_card = R.layout.next_offer_anniversary_pack_card;
    public static int next_offer_big_offer_card = R.layout.next_offer_big_offer_card;
    public static int next_offer_card_close_btn = R.layout.next_offer_card_close_btn;
    public static int next_offer_card_title_txt = R.layout.next_offer_card_title_txt;
    public static int next_offer_conversion_card = R.layout.next_offer_conversion_card;
    public static int next_offer_non_payed_offer_card = R.layout.next_offer_non_payed_offer_card;
    public static int next_offer_pack_card = R.layout.next_offer_pack_card;
    public static int next_offer_puzzle_card = R.layout.next_offer_puzzle_card;
    public static int next_offer_story_puzzle_card = R.layout.next_offer_story_puzzle_card;
}
