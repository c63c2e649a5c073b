/*
 * Mutable pair of boolean flags, both false until set.
 */
package com.jaldavo.sdk.internal;

public final class FlagPair {
    public boolean isFirstEnabled = false;
    public boolean isSecondEnabled = false;
}
