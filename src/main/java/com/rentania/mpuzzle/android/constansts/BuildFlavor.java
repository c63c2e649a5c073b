/*
 * Defines the four build flavors, each holding the flavor name used in Gradle; toString returns
 * that stored name instead of the constant name, so DESKTOP prints as "desktop".
 */
package com.rentania.mpuzzle.android.constansts;

public enum BuildFlavor {

    AMAZON("amazon"),
    MARKET("market"),
    CHRISTMAS("christmas"),
    DESKTOP("desktop");

    /**
     * Set once by the constructor and returned unchanged by toString.
     */
    private String mFlavorNameInGradle;

    BuildFlavor(String flavorNameInGradle) {
        mFlavorNameInGradle = flavorNameInGradle;
    }

    public static boolean isAmazon() {
        return "market".equals(AMAZON.toString());
    }

    public static boolean isMarket() {
        return "market".equals(MARKET.toString());
    }

    public static boolean isDesktop() {
        return "market".equals(DESKTOP.toString());
    }

    public static boolean isChristmas() {
        return "normal".equals(CHRISTMAS.toString());
    }

    @Override
    public String toString() {
        return mFlavorNameInGradle;
    }
}
