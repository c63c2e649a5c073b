/*
 * Dagger factory for DailyBonusMainViewModel. create stores five providers. Each get() pulls one
 * value from every provider and hands them to newInstance, which calls the view model constructor.
 * Nothing is cached, so every get() yields a new view model. newInstance can also be called
 * directly with ready values. Each field feeds the constructor parameter at its own position:
 * preferences first, then eventBus, network, analytics and scheduler.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import com.evrito.feature.dailybonus.presentation.main.DailyBonusMainViewModel;
import dagger.internal.Provider;

public final class EngineFactoryProvider implements Factory<DailyBonusMainViewModel> {
    private final Provider<ProfileSource> preferences;
    private final Provider<LoadSingleImagePuzzleUseCase> eventBus;
    private final Provider<GameModelFactory> network;
    private final Provider<DailyBonusProgressSource> analytics;
    private final Provider<AnalyticsManager> scheduler;

    /**
     * Private, so instances come only from create, which just stores the five providers it is
     * given.
     */
    private EngineFactoryProvider(Provider<ProfileSource> preferences,
                                 Provider<LoadSingleImagePuzzleUseCase> eventBus,
                                 Provider<GameModelFactory> network,
                                 Provider<DailyBonusProgressSource> analytics,
                                 Provider<AnalyticsManager> scheduler) {
        this.preferences = preferences;
        this.eventBus = eventBus;
        this.network = network;
        this.analytics = analytics;
        this.scheduler = scheduler;
    }

    public static EngineFactoryProvider create(Provider<ProfileSource> preferences,
                                              Provider<LoadSingleImagePuzzleUseCase> eventBus,
                                              Provider<GameModelFactory> network,
                                              Provider<DailyBonusProgressSource> analytics,
                                              Provider<AnalyticsManager> scheduler) {
        return new EngineFactoryProvider(preferences, eventBus, network, analytics, scheduler);
    }

    public static DailyBonusMainViewModel newInstance(ProfileSource preferences,
                                                     LoadSingleImagePuzzleUseCase eventBus,
                                                     GameModelFactory network,
                                                     DailyBonusProgressSource analytics,
                                                     AnalyticsManager scheduler) {
        return new DailyBonusMainViewModel(preferences, eventBus, network, analytics, scheduler);
    }

    @Override
    public DailyBonusMainViewModel get() {
        // Each provider is asked again on every call, left to right in parameter order, so a
        // provider that builds new objects builds a fresh set for each view model.
        return newInstance(preferences.get(), eventBus.get(), network.get(), analytics.get(), scheduler.get());
    }
}
