/*
 * Supplies an ActionProgressStore to the dependency graph by calling
 * LanviTecModule.createCrossGameProvider with a ShopRepository, an ActionRepository and
 * GameSettings. create only captures the module and the three providers. Each get then pulls a
 * current value from every provider and hands them to provideInstance. The factory itself keeps no
 * built store, so every get asks the module again.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ActionProgressStoreFactory implements Factory<ActionProgressStore> {
    private final LanviTecModule module;

    private final Provider<ShopRepository> shopRepositoryProvider;

    private final Provider<ActionRepository> actionRepositoryProvider;

    private final Provider<GameSettings> gamePreferencesProvider;

    private ActionProgressStoreFactory(LanviTecModule module, Provider<ShopRepository> shopRepositoryProvider,
            Provider<ActionRepository> actionRepositoryProvider,
            Provider<GameSettings> gamePreferencesProvider) {
        this.module = module;
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.actionRepositoryProvider = actionRepositoryProvider;
        this.gamePreferencesProvider = gamePreferencesProvider;
    }

    public static ActionProgressStoreFactory create(LanviTecModule module,
            Provider<ShopRepository> shopRepositoryProvider,
            Provider<ActionRepository> actionRepositoryProvider,
            Provider<GameSettings> gamePreferencesProvider) {
        return new ActionProgressStoreFactory(module, shopRepositoryProvider, actionRepositoryProvider, gamePreferencesProvider);
    }

    public static ActionProgressStore provideInstance(LanviTecModule module,
            ShopRepository shopRepository, ActionRepository actionRepository,
            GameSettings gamePreferences) {
        // checkNotNullFromProvides throws if the module method returns null, so callers never
        // receive a null store from this path.
        return Preconditions.checkNotNullFromProvides(module.createCrossGameProvider(shopRepository, actionRepository, gamePreferences));
    }

    @Override
    public ActionProgressStore get() {
        // Dependencies are resolved in argument order: shop repository, action repository, then
        // settings.
        return provideInstance(module, shopRepositoryProvider.get(), actionRepositoryProvider.get(), gamePreferencesProvider.get());
    }
}
