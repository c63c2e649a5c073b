/*
 * Singleton with a private constructor. Its static method turns a RestrictionMode into a
 * RestrictionSetting through RestrictionModeMapper and passes null through as null.
 */
package com.jaldavo.sdk.internal;

import io.bidmachine.protobuf.sdk.RestrictionMode;

public final class RestrictionMapper {
    public static final RestrictionMapper INSTANCE = new RestrictionMapper();

    private RestrictionMapper() {
    }

    public static final RestrictionSetting mapRestrictionMode(RestrictionMode mode) {
        if (mode != null) {
            return RestrictionModeMapper.toWmMode(mode);
        } else {
            return null;
        }
    }
}
