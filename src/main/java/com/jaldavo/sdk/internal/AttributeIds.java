/*
 * Holds integer ids for named styling attributes as public static fields that are not final, so
 * any code in the process can read or reassign them and each read sees the current value.
 */
package com.jaldavo.sdk.internal;

/**
 * It declares no methods or state beyond these fields.
 */
public final class AttributeIds {
    public static int alpha = 2130968638;
    public static int font = 2130969223;
    public static int fontProviderAuthority = 2130969226;
    public static int fontProviderCerts = 2130969227;
    public static int fontProviderFallbackQuery = 2130969228;
    public static int fontProviderFetchStrategy = 2130969229;
    public static int fontProviderFetchTimeout = 2130969230;
    public static int fontProviderPackage = 2130969231;
    public static int fontProviderQuery = 2130969232;
    public static int fontProviderSystemFontFamily = 2130969233;
    public static int fontStyle = 2130969234;
    public static int fontVariationSettings = 2130969235;
    public static int fontWeight = 2130969236;
    public static int lStar = 2130969374;
    public static int nestedScrollViewStyle = 2130969641;
    public static int queryPatterns = 2130969739;
    public static int shortcutMatchRequired = 2130969843;
    public static int ttcIndex = 2130970167;
}
