/*
 * Passes the string to StringUtil.check and returns its result.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

public class StringChecks {
    public static boolean test(@NonNull String str) {
        return StringUtil.check(str);
    }
}
