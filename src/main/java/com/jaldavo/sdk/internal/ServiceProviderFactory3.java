/*
 * Factory that builds a MissionManager by passing eight dependencies, each taken from its own
 * provider, to ClientModule.provideMissionManager. get resolves every provider and delegates to
 * the static provideService, which rejects a null result. create is the public way to make the
 * factory, because the constructor is private.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceProviderFactory3 implements Factory<MissionManager> {
    /**
     * The module does the actual construction; the factory only gathers its arguments.
     */
    private final ClientModule module;
    /**
     * Each provider field backs one argument of provideMissionManager, declared in the same order
     * the arguments are passed.
     */
    private final Provider<StartConditionsInteractor> startConditionsInteractorProvider;
    private final Provider<MissionsProvider> missionsProviderProvider;
    private final Provider<MissionsLogger> missionsLoggerProvider;
    private final Provider<MissionListener> missionListenerProvider;
    private final Provider<GameSettings> gamePreferencesProvider;
    private final Provider<MissionsStore> missionsStoreProvider;
    private final Provider<AchievementsManager> achievementsManagerProvider;
    private final Provider<EventBus3> eventBusProvider;

    /**
     * Stores the nine arguments unchanged; no provider is called until get.
     */
    private ServiceProviderFactory3(ClientModule module, Provider<StartConditionsInteractor> startConditionsInteractorProvider, Provider<MissionsProvider> missionsProviderProvider,
                                    Provider<MissionsLogger> missionsLoggerProvider, Provider<MissionListener> missionListenerProvider, Provider<GameSettings> gamePreferencesProvider,
                                    Provider<MissionsStore> missionsStoreProvider, Provider<AchievementsManager> achievementsManagerProvider, Provider<EventBus3> eventBusProvider
    ) {
        this.module = module;
        this.startConditionsInteractorProvider = startConditionsInteractorProvider;
        this.missionsProviderProvider = missionsProviderProvider;
        this.missionsLoggerProvider = missionsLoggerProvider;
        this.missionListenerProvider = missionListenerProvider;
        this.gamePreferencesProvider = gamePreferencesProvider;
        this.missionsStoreProvider = missionsStoreProvider;
        this.achievementsManagerProvider = achievementsManagerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Static creator used in place of the private constructor. Like the constructor, it calls no
     * provider.
     */
    public static ServiceProviderFactory3 create(ClientModule module, Provider<StartConditionsInteractor> startConditionsInteractorProvider, Provider<MissionsProvider> missionsProviderProvider,
                                                 Provider<MissionsLogger> missionsLoggerProvider, Provider<MissionListener> missionListenerProvider, Provider<GameSettings> gamePreferencesProvider,
                                                 Provider<MissionsStore> missionsStoreProvider, Provider<AchievementsManager> achievementsManagerProvider, Provider<EventBus3> eventBusProvider
    ) {
        return new ServiceProviderFactory3(module, startConditionsInteractorProvider, missionsProviderProvider, missionsLoggerProvider, missionListenerProvider, gamePreferencesProvider, missionsStoreProvider, achievementsManagerProvider, eventBusProvider);
    }

    /**
     * Usable directly by code that already holds the eight dependencies.
     * Preconditions.checkNotNull throws NullPointerException if the module returns null, so get
     * never yields null.
     */
    public static MissionManager provideService(ClientModule module, StartConditionsInteractor startConditionsInteractor, MissionsProvider missionsProvider,
                                                MissionsLogger missionsLogger, MissionListener missionListener, GameSettings gamePreferences,
                                                MissionsStore missionsStore, AchievementsManager achievementsManager, EventBus3 eventBus
    ) {
        return Preconditions.checkNotNull(module.provideMissionManager(startConditionsInteractor, missionsProvider, missionsLogger, missionListener, gamePreferences, missionsStore, achievementsManager, eventBus));
    }

    @Override
    public MissionManager get() {
        // Calls get on every provider in field order each time and asks the module for a manager
        // on every call. Whether instances are shared depends on those providers and the module.
        return provideService(module, startConditionsInteractorProvider.get(), missionsProviderProvider.get(), missionsLoggerProvider.get(), missionListenerProvider.get(), gamePreferencesProvider.get(), missionsStoreProvider.get(), achievementsManagerProvider.get(), eventBusProvider.get());
    }
}
