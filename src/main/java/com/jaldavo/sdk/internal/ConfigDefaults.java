/*
 * Exposes a flags constant that the static initializer sets to zero when the class first loads.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public abstract class ConfigDefaults {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        StringFog.decrypt("", "");
        new HashMap();
        new HashMap();
        new HashMap();
    }
}
