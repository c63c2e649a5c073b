package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

public final class ServiceProviderFactory3 implements DaggerFactory<MissionManager> {
    private final ClientModule module;
    private final InstanceProvider<StartConditionsInteractor> startConditionsInteractorProvider;
    private final InstanceProvider<MissionsProvider> missionsProviderProvider;
    private final InstanceProvider<MissionsLogger> missionsLoggerProvider;
    private final InstanceProvider<MissionListener> missionListenerProvider;
    private final InstanceProvider<GamePreferences> gamePreferencesProvider;
    private final InstanceProvider<MissionsStore> missionsStoreProvider;
    private final InstanceProvider<AchievementsManager> achievementsManagerProvider;
    private final InstanceProvider<EventBus3> eventBusProvider;

    private ServiceProviderFactory3(ClientModule module, InstanceProvider<StartConditionsInteractor> startConditionsInteractorProvider, InstanceProvider<MissionsProvider> missionsProviderProvider,
                                    InstanceProvider<MissionsLogger> missionsLoggerProvider, InstanceProvider<MissionListener> missionListenerProvider, InstanceProvider<GamePreferences> gamePreferencesProvider,
                                    InstanceProvider<MissionsStore> missionsStoreProvider, InstanceProvider<AchievementsManager> achievementsManagerProvider, InstanceProvider<EventBus3> eventBusProvider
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

    public static ServiceProviderFactory3 create(ClientModule module, InstanceProvider<StartConditionsInteractor> startConditionsInteractorProvider, InstanceProvider<MissionsProvider> missionsProviderProvider,
                                                 InstanceProvider<MissionsLogger> missionsLoggerProvider, InstanceProvider<MissionListener> missionListenerProvider, InstanceProvider<GamePreferences> gamePreferencesProvider,
                                                 InstanceProvider<MissionsStore> missionsStoreProvider, InstanceProvider<AchievementsManager> achievementsManagerProvider, InstanceProvider<EventBus3> eventBusProvider
    ) {
        return new ServiceProviderFactory3(module, startConditionsInteractorProvider, missionsProviderProvider, missionsLoggerProvider, missionListenerProvider, gamePreferencesProvider, missionsStoreProvider, achievementsManagerProvider, eventBusProvider);
    }

    public static MissionManager provideService(ClientModule module, StartConditionsInteractor startConditionsInteractor, MissionsProvider missionsProvider,
                                                MissionsLogger missionsLogger, MissionListener missionListener, GamePreferences gamePreferences,
                                                MissionsStore missionsStore, AchievementsManager achievementsManager, EventBus3 eventBus
    ) {
        return Preconditions.checkNotNull(module.provideMissionManager(startConditionsInteractor, missionsProvider, missionsLogger, missionListener, gamePreferences, missionsStore, achievementsManager, eventBus));
    }

    @Override
    public MissionManager get() {
        return provideService(module, startConditionsInteractorProvider.get(), missionsProviderProvider.get(), missionsLoggerProvider.get(), missionListenerProvider.get(), gamePreferencesProvider.get(), missionsStoreProvider.get(), achievementsManagerProvider.get(), eventBusProvider.get());
    }
}
