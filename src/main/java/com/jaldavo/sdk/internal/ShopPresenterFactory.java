/*
 * Supplies a ProductRouter for dependency injection. get resolves the navigator, storage, activity
 * and purchase manager providers and hands them to the module's provideProductRouter. create and
 * createPresenter let callers build the factory or the router directly.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ShopPresenterFactory implements Factory<ProductRouter> {
    private final CategoryPresenterArgs module;
    private final Provider<ScreenNavigator2> navigator;
    private final Provider<PuzzleRepository3> storage;
    private final Provider<MainActivity> activity;
    private final Provider<DailyRouter> purchaseManager;

    private ShopPresenterFactory(CategoryPresenterArgs module, Provider<ScreenNavigator2> navigator, Provider<PuzzleRepository3> storage, Provider<MainActivity> activity, Provider<DailyRouter> purchaseManager) {
        this.module = module;
        this.navigator = navigator;
        this.storage = storage;
        this.activity = activity;
        this.purchaseManager = purchaseManager;
    }

    @Override
    public ProductRouter get() {
        // The providers are asked again on each call; nothing is cached in this factory.
        return createPresenter(module, navigator.get(), storage.get(), activity.get(), purchaseManager.get());
    }

    public static ShopPresenterFactory create(CategoryPresenterArgs module, Provider<ScreenNavigator2> navigator, Provider<PuzzleRepository3> storage, Provider<MainActivity> activity, Provider<DailyRouter> purchaseManager) {
        return new ShopPresenterFactory(module, navigator, storage, activity, purchaseManager);
    }

    /**
     * Usable without a factory instance; the module decides which ProductRouter implementation is
     * built.
     */
    public static ProductRouter createPresenter(CategoryPresenterArgs module, ScreenNavigator2 navigator, PuzzleRepository3 storage, MainActivity activity, DailyRouter purchaseManager) {
        // A null from the module is passed to Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.provideProductRouter(navigator, storage, activity, purchaseManager));
    }
}
