/*
 * Log levels mapped to ints. ERROR reuses android.util.Log.ERROR, while NONE and DEBUG use the
 * literals -1 and 1.
 */
package com.jaldavo.sdk.api.utils;

import android.util.Log;

public enum JaldavoLogLevel {
    NONE(-1),
    DEBUG(1),
    ERROR(Log.ERROR);

    private final int value;

    JaldavoLogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
