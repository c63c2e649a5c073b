/*
 * Builds a PuzzleConfig for the dependency graph by calling
 * PuzzleShowcaseFactory.createShowcaseViewModel with sixteen dependencies, each drawn from its own
 * provider. create stores the module and the providers. get resolves every provider at call time
 * and passes the values to provideInstance, which does the creation and the null check. The
 * factory keeps no result between calls, so each get asks the module again with freshly resolved
 * values.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProviderFactory implements Factory<PuzzleConfig> {
    /**
     * This is the module that does the construction; it is passed through unchanged and is not
     * resolved like the providers.
     */
    private final PuzzleShowcaseFactory module;
    /**
     * Go by the declared types, not the field names: this field supplies ShowcaseManager, the
     * first argument in get(), and each later field follows createShowcaseViewModel's parameter
     * order.
     */
    private final DependencyProvider<ShowcaseManager> configProvider;

    /**
     * Supplies the PlayerController2, passed second as behaviourManager.
     */
    private final DependencyProvider<PlayerController2> clockProvider;

    /**
     * Supplies the LoadSingleImagePuzzleUseCase, passed third.
     */
    private final DependencyProvider<LoadSingleImagePuzzleUseCase> storageProvider;

    /**
     * Supplies ScreenCallbacks, the fourth argument.
     */
    private final DependencyProvider<ScreenCallbacks> networkProvider;

    private final DependencyProvider<TutorialInteractor> sessionProvider;

    /**
     * Supplies SettingsStateHolder, the sixth argument.
     */
    private final DependencyProvider<SettingsStateHolder> analyticsProvider;

    /**
     * Supplies VipAccountStorage, the seventh argument.
     */
    private final DependencyProvider<VipAccountStorage> imageProvider;

    private final DependencyProvider<AnalyticsManager> userProvider;

    private final DependencyProvider<CodeRepository> cacheProvider;

    private final DependencyProvider<FeedPuzzleHelper> authProvider;

    private final DependencyProvider<EventRepository> settingsProvider;

    /**
     * Supplies PuzzleAvailabilityChecker2, the twelfth argument, passed as availabilityChecker.
     */
    private final DependencyProvider<PuzzleAvailabilityChecker2> dispatcherProvider;

    private final DependencyProvider<AdsMediation> logProvider;

    private final DependencyProvider<ShopRepository> resourceProvider;

    private final DependencyProvider<AppDataStore> eventProvider;

    /**
     * Supplies SuspendBooleanSupplier, the last argument.
     */
    private final DependencyProvider<SuspendBooleanSupplier> featureProvider;

    /**
     * All seventeen arguments are stored as given with no check, so a null provider fails with
     * NullPointerException only when get() calls it.
     */
    private ProviderFactory(PuzzleShowcaseFactory module, DependencyProvider<ShowcaseManager> configProvider, DependencyProvider<PlayerController2> clockProvider, DependencyProvider<LoadSingleImagePuzzleUseCase> storageProvider, DependencyProvider<ScreenCallbacks> networkProvider, DependencyProvider<TutorialInteractor> sessionProvider, DependencyProvider<SettingsStateHolder> analyticsProvider, DependencyProvider<VipAccountStorage> imageProvider, DependencyProvider<AnalyticsManager> userProvider, DependencyProvider<CodeRepository> cacheProvider, DependencyProvider<FeedPuzzleHelper> authProvider, DependencyProvider<EventRepository> settingsProvider, DependencyProvider<PuzzleAvailabilityChecker2> dispatcherProvider, DependencyProvider<AdsMediation> logProvider, DependencyProvider<ShopRepository> resourceProvider, DependencyProvider<AppDataStore> eventProvider, DependencyProvider<SuspendBooleanSupplier> featureProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.imageProvider = imageProvider;
        this.userProvider = userProvider;
        this.cacheProvider = cacheProvider;
        this.authProvider = authProvider;
        this.settingsProvider = settingsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.logProvider = logProvider;
        this.resourceProvider = resourceProvider;
        this.eventProvider = eventProvider;
        this.featureProvider = featureProvider;
    }

    /**
     * This is the only way to obtain a factory, since the constructor is private.
     */
    public static ProviderFactory create(PuzzleShowcaseFactory module, DependencyProvider<ShowcaseManager> configProvider, DependencyProvider<PlayerController2> clockProvider, DependencyProvider<LoadSingleImagePuzzleUseCase> storageProvider, DependencyProvider<ScreenCallbacks> networkProvider, DependencyProvider<TutorialInteractor> sessionProvider, DependencyProvider<SettingsStateHolder> analyticsProvider, DependencyProvider<VipAccountStorage> imageProvider, DependencyProvider<AnalyticsManager> userProvider, DependencyProvider<CodeRepository> cacheProvider, DependencyProvider<FeedPuzzleHelper> authProvider, DependencyProvider<EventRepository> settingsProvider, DependencyProvider<PuzzleAvailabilityChecker2> dispatcherProvider, DependencyProvider<AdsMediation> logProvider, DependencyProvider<ShopRepository> resourceProvider, DependencyProvider<AppDataStore> eventProvider, DependencyProvider<SuspendBooleanSupplier> featureProvider) {
        return new ProviderFactory(module, configProvider, clockProvider, storageProvider, networkProvider, sessionProvider, analyticsProvider, imageProvider, userProvider, cacheProvider, authProvider, settingsProvider, dispatcherProvider, logProvider, resourceProvider, eventProvider, featureProvider);
    }

    /**
     * Callable without a factory instance, using already-resolved dependencies. The value returned
     * by createShowcaseViewModel passes through Preconditions.checkNotNull before it reaches the
     * caller.
     */
    public static PuzzleConfig provideInstance(PuzzleShowcaseFactory module, ShowcaseManager showcaseManager, PlayerController2 behaviourManager, LoadSingleImagePuzzleUseCase loadImageUseCase, ScreenCallbacks screenCallbacks, TutorialInteractor tutorialInteractor, SettingsStateHolder settingsStateHolder, VipAccountStorage vipAccountStorage, AnalyticsManager analyticsManager, CodeRepository codeRepository, FeedPuzzleHelper feedPuzzleHelper, EventRepository eventRepository, PuzzleAvailabilityChecker2 availabilityChecker, AdsMediation adsMediation, ShopRepository shopRepository, AppDataStore appDataStore, SuspendBooleanSupplier suspendBooleanSupplier) {
        return Preconditions.checkNotNull(
            module.createShowcaseViewModel(
                showcaseManager,
                behaviourManager,
                loadImageUseCase,
                screenCallbacks,
                tutorialInteractor,
                settingsStateHolder,
                vipAccountStorage,
                analyticsManager,
                codeRepository,
                feedPuzzleHelper,
                eventRepository,
                availabilityChecker,
                adsMediation,
                shopRepository,
                appDataStore,
                suspendBooleanSupplier
            )
        );
    }

    @Override
    public PuzzleConfig get() {
        // Java evaluates arguments left to right, so the providers are asked in parameter order;
        // if one throws, the later ones are not called and no config is built.
        return provideInstance(module, configProvider.get(), clockProvider.get(), storageProvider.get(), networkProvider.get(), sessionProvider.get(), analyticsProvider.get(), imageProvider.get(), userProvider.get(), cacheProvider.get(), authProvider.get(), settingsProvider.get(), dispatcherProvider.get(), logProvider.get(), resourceProvider.get(), eventProvider.get(), featureProvider.get());
    }
}
