package resource;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class AlxLayouts {
    public static int alx_native_express_big = com.rentania.mpuzzle.gp.R.layout.alx_native_express_big;

    public static int alx_native_express_small = com.rentania.mpuzzle.gp.R.layout.alx_native_express_small;

    public static int alx_native_express_web = com.rentania.mpuzzle.gp.R.layout.alx_native_express_web;
}
