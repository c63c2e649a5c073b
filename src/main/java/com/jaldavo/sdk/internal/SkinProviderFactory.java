/*
 * Dagger factory that builds a BeldaVexPurchaseSuccessViewModel from a provided BeldaVexManager.
 * get() makes a new view model on each call, and newInstance builds one from a manager the caller
 * already has.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SkinProviderFactory implements Factory<BeldaVexPurchaseSuccessViewModel> {
    private final Provider<BeldaVexManager> provider;

    private SkinProviderFactory(Provider<BeldaVexManager> provider) {
        this.provider = provider;
    }

    @Override
    public BeldaVexPurchaseSuccessViewModel get() {
        return newInstance(this.provider.get());
    }

    public static SkinProviderFactory create(Provider<BeldaVexManager> provider) {
        return new SkinProviderFactory(provider);
    }

    public static BeldaVexPurchaseSuccessViewModel newInstance(BeldaVexManager beldaVexManager) {
        return new BeldaVexPurchaseSuccessViewModel(beldaVexManager);
    }
}
