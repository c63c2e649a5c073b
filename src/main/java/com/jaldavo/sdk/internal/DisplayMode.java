/*
 * Three display states; the declaration order NORMAL, EXPANDED, FULLSCREEN fixes their ordinals.
 */
package com.jaldavo.sdk.internal;

public enum  DisplayMode {
    NORMAL,
    EXPANDED,
    FULLSCREEN
}
