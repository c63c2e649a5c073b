package app.res;

/**
 * Styleable attribute ids of the offer card view.
 */
public final class OfferStyleables {

    /**
     * Left unassigned, so it is 0 and selects the first entry of BraneDorCardView,
     * 2130969329.
     */
    public static int BraneDorCardView_imageWidth;
    /**
     * Selects entry 1 of BraneDorCardView, 2130969765. Reordering the array breaks both
     * indexes.
     */
    public static int BraneDorCardView_purchase_type = 1;

    public static int[] BraneDorCardView = {2130969329, 2130969765};
}
