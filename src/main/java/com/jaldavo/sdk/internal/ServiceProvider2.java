/*
 * Dagger factory for DailyPresenter. It holds a ModuleRequest and seven providers, and on each get
 * it resolves every provider and passes the results to ModuleRequest.provideDailyPresenter through
 * the static provideService. A null presenter becomes a NullPointerException from checkNotNull.
 * Each field is typed by what it supplies, for example analytics supplies AdController2 and clock
 * supplies SubscriptionManager, so go by the declared types when changing the wiring.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ServiceProvider2 implements Factory<DailyPresenter> {
    private final DependencyProvider<AdController2> analytics;
    private final DependencyProvider<SubscriptionManager> clock;
    private final DependencyProvider<PuzzleAvailabilityChecker2> configStore;
    private final DependencyProvider<DownloadRepository> logger;
    private final ModuleRequest module;
    private final DependencyProvider<MaintenanceManager> network;
    private final DependencyProvider<PuzzleRepository3> preferences;
    private final DependencyProvider<SessionStore> sessionStore;

    /**
     * Reachable only through create; stores each provider without calling it, so nothing is
     * resolved until get.
     */
    private ServiceProvider2(ModuleRequest module,
            DependencyProvider<SessionStore> sessionStore,
            DependencyProvider<DownloadRepository> logger,
            DependencyProvider<AdController2> analytics,
            DependencyProvider<PuzzleRepository3> preferences,
            DependencyProvider<PuzzleAvailabilityChecker2> configStore,
            DependencyProvider<SubscriptionManager> clock,
            DependencyProvider<MaintenanceManager> network) {
        this.module = module;
        this.sessionStore = sessionStore;
        this.logger = logger;
        this.analytics = analytics;
        this.preferences = preferences;
        this.configStore = configStore;
        this.clock = clock;
        this.network = network;
    }

    public static ServiceProvider2 create(ModuleRequest module,
            DependencyProvider<SessionStore> sessionStore,
            DependencyProvider<DownloadRepository> logger,
            DependencyProvider<AdController2> analytics,
            DependencyProvider<PuzzleRepository3> preferences,
            DependencyProvider<PuzzleAvailabilityChecker2> configStore,
            DependencyProvider<SubscriptionManager> clock,
            DependencyProvider<MaintenanceManager> network) {
        return new ServiceProvider2(module, sessionStore, logger, analytics, preferences,
                configStore, clock, network);
    }

    /**
     * Parameters follow provideDailyPresenter's order: SessionStore, DownloadRepository,
     * AdController2, PuzzleRepository3, PuzzleAvailabilityChecker2, SubscriptionManager,
     * MaintenanceManager. All seven types differ, so a swapped argument fails to compile.
     */
    public static DailyPresenter provideService(ModuleRequest instance,
            SessionStore subscriptionManager,
            DownloadRepository loader,
            AdController2 swipeLogger,
            PuzzleRepository3 preferDialogShower,
            PuzzleAvailabilityChecker2 randomMover,
            SubscriptionManager daysOfWeekGetter,
            MaintenanceManager configSaver) {
        return Preconditions.checkNotNull(instance.provideDailyPresenter(subscriptionManager, loader, swipeLogger,
                preferDialogShower, randomMover, daysOfWeekGetter, configSaver));
    }

    @Override
    public DailyPresenter get() {
        // Every get calls each provider again, so whether instances are shared depends on those
        // providers, not on this factory.
        return provideService(module, sessionStore.get(), logger.get(), analytics.get(),
                preferences.get(), configStore.get(), clock.get(), network.get());
    }
}
