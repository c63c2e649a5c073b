package resources;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class LayoutIds {
    public static int randombox_card_coins = resources.R.layout.randombox_card_coins;
}
