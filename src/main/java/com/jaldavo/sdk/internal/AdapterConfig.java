/*
 * Supplies a ComponentInstance whose network name comes from StringFog.decrypt, whose params are a
 * new empty HashMap on each call, and whose resolveClass returns null for any name.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class AdapterConfig extends ComponentInstance {
    public AdapterConfig(String s) {
        super(s);
    }

    @Override
    public final String getNetworkName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final HashMap getParams() {
        return new HashMap();
    }

    @Override
    public final Class resolveClass(String s) {
        return null;
    }
}
