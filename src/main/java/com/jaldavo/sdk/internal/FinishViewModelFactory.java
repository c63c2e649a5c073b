/*
 * Dagger factory that builds a new FinishViewModel around the BeldaVexManager fetched from its
 * provider.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Provider;
import com.evrito.feature.beldavex.presentation.finish.FinishViewModel;
import dagger.internal.Factory;

public final class FinishViewModelFactory implements Factory<FinishViewModel> {

    private final Provider<BeldaVexManager> beldaVexManagerProvider;

    private FinishViewModelFactory(Provider<BeldaVexManager> beldaVexManagerProvider) {
        this.beldaVexManagerProvider = beldaVexManagerProvider;
    }

    @Override
    public FinishViewModel get() {
        // Each get asks the provider again and constructs a fresh view model; no instance is kept
        // between calls.
        return provideValue(beldaVexManagerProvider.get());
    }

    public static FinishViewModelFactory create(Provider<BeldaVexManager> beldaVexManagerProvider) {
        return new FinishViewModelFactory(beldaVexManagerProvider);
    }

    /**
     * This static path lets callers build the model from a manager they already hold, without
     * going through a provider.
     */
    public static FinishViewModel provideValue(BeldaVexManager beldaVexManager) {
        return new FinishViewModel(beldaVexManager);
    }
}
