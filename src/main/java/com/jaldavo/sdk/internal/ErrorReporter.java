/*
 * Static helper that sends an error to ErrorLogger under a tag built from the group, using the hex
 * hash of the cause as an identifier, and swallows any throwable raised while logging so that
 * reporting never fails the caller.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1449;

public abstract class ErrorReporter {

    /**
     * Assigned 0 in the static block.
     */
    public static final int LOG_LEVEL;

    static {
        LOG_LEVEL = 0;
        StringFog.decrypt("", "");
    }

    public static void report(String group, String cause, Throwable throwable, u1449 collector) {
        final String fullTag = DecryptingAppender2.appendDecrypted("", "", new StringBuilder(), group);
        // For a null cause this line throws NullPointerException, before the guarded call below.
        final String hashCode = Integer.toHexString(cause.hashCode());

        try {
            // The boolean flags and the null argument are fixed for every report.
            ErrorLogger.log(fullTag, cause, hashCode,
                    throwable, collector, null, true, false, false);
        } catch (Throwable ignored) {
            // Failures while reporting are ignored
        }
    }

}
