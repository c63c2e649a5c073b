/*
 * Holds the GDPR fragment layout id, copied from R.layout when the class initializes.
 */
package com.jaldavo.sdk.internal;

public final class GdprLayoutIds {
    public static int fragment_gdpr = R.layout.fragment_gdpr;
}
