package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class BoosterLayouts {
    public static int booster_multiplier_shield = com.jaldavo.sdk.internal.R.layout.booster_multiplier_shield;
}
