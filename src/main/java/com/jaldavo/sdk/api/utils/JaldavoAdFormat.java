/*
 * Two ad formats; their declaration order fixes each constant's ordinal.
 */
package com.jaldavo.sdk.api.utils;

public enum JaldavoAdFormat {
    BANNER,
    VIDEO
}
