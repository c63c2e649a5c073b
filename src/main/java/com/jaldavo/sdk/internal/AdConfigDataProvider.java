/*
 * Implements ArgumentFunction by casting the first argument to TTAdConfig and returning its
 * getData() value; the typeInfo context is ignored.
 */
package com.jaldavo.sdk.internal;

import com.bytedance.sdk.openadsdk.TTAdConfig;

import java.util.ArrayList;

public final class AdConfigDataProvider implements ArgumentFunction {
    public final AdConfigSource service;

    public AdConfigDataProvider(AdConfigSource service) {
        this.service = service;
    }

    @Override
    public final Object invoke(ArrayList args, InvocationContext typeInfo) {
        AdConfigSource service = this.service;
        Object data = args.get(0);

        TTAdConfig config = (TTAdConfig) data;
        // Calling getClass() on a null service throws NullPointerException, so a missing source
        // fails before getData runs.
        service.getClass();

        return config.getData();
    }
}
