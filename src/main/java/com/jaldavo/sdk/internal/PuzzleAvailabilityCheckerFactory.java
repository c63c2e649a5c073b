/*
 * Dagger factory that produces a PuzzleAvailabilityChecker2 from
 * SdkModule.providePuzzleAvailabilityChecker, using an AdController2 taken from its provider. get
 * fetches the controller on each call and delegates to the static provide, which throws a
 * NullPointerException if the module returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PuzzleAvailabilityCheckerFactory implements Factory<PuzzleAvailabilityChecker2> {
    private final SdkModule sdkModule;
    private final Provider<AdController2> adControllerProvider;

    private PuzzleAvailabilityCheckerFactory(final SdkModule sdkModule, final Provider<AdController2> provider) {
        this.sdkModule = sdkModule;
        this.adControllerProvider = provider;
    }

    /**
     * Stores the module and the provider only; the AdController2 is not requested until get runs.
     */
    public static PuzzleAvailabilityCheckerFactory create(final SdkModule sdkModule, final Provider<AdController2> provider) {
        return new PuzzleAvailabilityCheckerFactory(sdkModule, provider);
    }

    public static PuzzleAvailabilityChecker2 provide(final SdkModule sdkModule, final AdController2 adController2) {
        return Preconditions.checkNotNullFromProvides(sdkModule.providePuzzleAvailabilityChecker(adController2));
    }

    @Override
    public PuzzleAvailabilityChecker2 get() {
        return provide(this.sdkModule, this.adControllerProvider.get());
    }
}
