package app.bratazo.res;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class ResourceLayouts {
    public static int fragment_dialog_extended_cross_promo = com.rentania.mpuzzle.gp.R.layout.fragment_dialog_extended_cross_promo;
}
