/*
 * Holds ad dialog layout ids in non-final static fields, which are read at run time and cannot
 * serve as switch case labels.
 */
package ads.resources;

/**
 * Layout ids of the ad dialogs.
 */
public final class AdDialogLayouts {
    public static int dialog_ad_delay = 2131624107;
    public static int dialog_ad_loader = 2131624111;
    public static int dialog_ad_disable_offer_2 = 2131624110;
    public static int dialog_ad_disable_offer_1 = 2131624109;
    public static int dialog_ad_disable_offer = 2131624108;
}
