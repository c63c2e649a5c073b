/*
 * Pairs a one-attribute array with the index, 0, that selects its single entry.
 */
package app.collectevent.res;

public final class Styleables {

    public static int[] BoostShieldView = {2130969348};
    public static int BoostShieldView_isMinified = 0;
}
