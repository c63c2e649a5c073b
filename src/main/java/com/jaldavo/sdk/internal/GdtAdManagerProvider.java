/*
 * Ignores both apply arguments and returns GDTAdSdk.getGDTAdManger(). host.getClass() has no
 * effect except throwing NullPointerException when host is null.
 */
package com.jaldavo.sdk.internal;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.ArrayList;

public final class GdtAdManagerProvider implements ArgumentFunction {
    public final AdClassRegistry host;

    public GdtAdManagerProvider(AdClassRegistry adapter) {
        this.host = adapter;
    }

    @Override
    public final Object apply(ArrayList input, Callback6 callback) {
        this.host.getClass();
        return GDTAdSdk.getGDTAdManger();
    }
}
