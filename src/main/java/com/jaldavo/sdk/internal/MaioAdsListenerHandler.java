/*
 * Argument function that sets the first list element as the global MaioAds listener and returns
 * null; it does not use the callback or the owner.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioAdsListenerHandler implements ArgumentFunction {
    public final MaioAdsHost owner;

    public MaioAdsListenerHandler(MaioAdsHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList list, Callback6 callback) {
        MaioAds.setMaioAdsListener((MaioAdsListenerInterface) list.get(0));
        return null;
    }
}
