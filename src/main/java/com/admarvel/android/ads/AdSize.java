package com.admarvel.android.ads;

import android.view.ViewGroup;

/**
 * AdSize defines the heights of AdMarvel AdViews.
 */
public enum AdSize {

    /*
     * Height Values:
     * 50, 90, 250 and ViewGroup.LayoutParams.WRAP_CONTENT = -2
     */
    HEIGHT_50(50), HEIGHT_90(90), HEIGHT_250(250), HEIGHT_AUTO(ViewGroup.LayoutParams.WRAP_CONTENT);

    // Height of the AdMarvel view. By default set to ViewGroup.LayoutParams.WRAP_CONTENT
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Runs after the field initializer, so each constant's height comes from here, not the
     * WRAP_CONTENT default.
     */
    AdSize(final int heightPx) {
        this.height = heightPx;
    }

    // Maps a size name or numeric string to its height; unknown values give WRAP_CONTENT
    public static int getAdSize(String pVal) {

        // A null pVal throws NullPointerException; matching is exact and case-sensitive, so
        // "height_50" or " 50" fall to default.
        switch (pVal) {
            case "HEIGHT_50":
            case "50":
                return 50;
            case "HEIGHT_90":
            case "90":
                return 90;
            case "HEIGHT_250":
            case "250":
                return 250;
            case "HEIGHT_AUTO":
            case "-2":
                return ViewGroup.LayoutParams.WRAP_CONTENT;

            default:
                return ViewGroup.LayoutParams.WRAP_CONTENT;

        }

    }

    // Maps a size name or numeric string to its AdSize; unknown values give HEIGHT_AUTO
    public static AdSize parseAdSize(String pVal) {

        // Accepts the same keys as getAdSize; keep both switches in step.
        switch (pVal) {
            case "HEIGHT_50":
            case "50":
                return HEIGHT_50;
            case "HEIGHT_90":
            case "90":
                return HEIGHT_90;
            case "HEIGHT_250":
            case "250":
                return HEIGHT_250;
            case "HEIGHT_AUTO":
            case "-2":
                return HEIGHT_AUTO;

            default:
                return HEIGHT_AUTO;

        }
    }

    /**
     * Return the height of the AdSize
     * 
     * @return height
     */
    public int getAdMarvelViewHeight() {
        // For HEIGHT_AUTO this is -2, a LayoutParams flag rather than a measurable height.
        return height;
    }
}
