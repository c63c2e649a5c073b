/*
 * Dagger factory that gets a StartFlowSinglePuzzlesAbTest from ServiceModule2, using a game
 * configs manager, a behaviour manager, an app data store and a suspend boolean provider. Unlike
 * the other factories in this document, it takes Provider3 wrappers. get calls each wrapper's get
 * once on every call, in declaration order. newInstance forwards the four values to the module and
 * throws a NullPointerException if the module returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartFlowSinglePuzzlesAbTestFactory implements Factory<StartFlowSinglePuzzlesAbTest> {
    private final ServiceModule2 module;
    private final Provider3<GameConfigsManager> gameConfigsManager;
    private final Provider3<BehaviourManager> behaviourManager;
    private final Provider3<AppDataStore> appDataStore;
    private final Provider3<SuspendBooleanProvider> suspendBooleanProvider;

    private StartFlowSinglePuzzlesAbTestFactory(ServiceModule2 module, Provider3<GameConfigsManager> gameConfigsManager, Provider3<BehaviourManager> behaviourManager, Provider3<AppDataStore> appDataStore, Provider3<SuspendBooleanProvider> suspendBooleanProvider) {
        this.module = module;
        this.gameConfigsManager = gameConfigsManager;
        this.behaviourManager = behaviourManager;
        this.appDataStore = appDataStore;
        this.suspendBooleanProvider = suspendBooleanProvider;
    }

    public static StartFlowSinglePuzzlesAbTestFactory create(ServiceModule2 module, Provider3<GameConfigsManager> gameConfigsManager, Provider3<BehaviourManager> behaviourManager, Provider3<AppDataStore> appDataStore, Provider3<SuspendBooleanProvider> suspendBooleanProvider) {
        return new StartFlowSinglePuzzlesAbTestFactory(module, gameConfigsManager, behaviourManager, appDataStore, suspendBooleanProvider);
    }

    public static StartFlowSinglePuzzlesAbTest newInstance(ServiceModule2 module, GameConfigsManager gameConfigsManager, BehaviourManager behaviourManager, AppDataStore appDataStore, SuspendBooleanProvider suspendBooleanProvider) {
        // Whatever provideSessionSyncer returns is handed out as the StartFlowSinglePuzzlesAbTest;
        // a null return throws here and never reaches the caller.
        return Preconditions.checkNotNull(module.provideSessionSyncer(gameConfigsManager, behaviourManager, appDataStore, suspendBooleanProvider));
    }

    @Override
    public StartFlowSinglePuzzlesAbTest get() {
        return newInstance(this.module, this.gameConfigsManager.get(), this.behaviourManager.get(), this.appDataStore.get(), this.suspendBooleanProvider.get());
    }
}
