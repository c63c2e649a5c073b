package com.jaldavo.sdk.internal;

/**
 * Supplies PuzzleAvailabilityChecker2 from SdkModule using an AdController2.
 */
public final class PuzzleAvailabilityCheckerFactory implements W51<PuzzleAvailabilityChecker2> {
    private final SdkModule sdkModule;
    private final xl3<AdController2> adControllerProvider;

    private PuzzleAvailabilityCheckerFactory(final SdkModule sdkModule, final xl3<AdController2> provider) {
        this.sdkModule = sdkModule;
        this.adControllerProvider = provider;
    }

    public static PuzzleAvailabilityCheckerFactory create(final SdkModule sdkModule, final xl3<AdController2> provider) {
        return new PuzzleAvailabilityCheckerFactory(sdkModule, provider);
    }

    public static PuzzleAvailabilityChecker2 provide(final SdkModule sdkModule, final AdController2 adController2) {
        return ue3.e(sdkModule.providePuzzleAvailabilityChecker(adController2));
    }

    @Override
    public PuzzleAvailabilityChecker2 get() {
        // The ad controller provider is queried again on every get().
        return provide(this.sdkModule, this.adControllerProvider.get());
    }
}
