/*
 * Dagger factory for CardGameView. get takes one value from each of eight providers, in the order
 * product query, game boost, billing, purchase, sound, reward, calculator and top bar, and passes
 * them with the ViewModelModule2 to provide. provide has the module create the view and rejects a
 * null result, and create is the only way to build the factory since the constructor is private.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ViewModelProviderFactory2 implements Factory<CardGameView> {
    private final Provider<ProductQuery> productQueryProvider;
    private final Provider<GameBoostController> gameBoostProvider;
    private final Provider<RewardListener5> rewardProvider;
    private final Provider<RewardCalculator> calculatorProvider;
    private final Provider<TopBarHelper> topBarProvider;
    private final Provider<PurchaseManager> purchaseProvider;
    private final ViewModelModule2 module;
    private final Provider<BillingSystem2> billingProvider;
    private final Provider<SoundManager> soundProvider;

    /**
     * The fields are declared in a different order from these parameters; the assignments map
     * provider3 to billing and provider4 to purchase, matching the order in create and provide.
     */
    private ViewModelProviderFactory2(ViewModelModule2 viewModelModule2, Provider<ProductQuery> provider, Provider<GameBoostController> provider2, Provider<BillingSystem2> provider3, Provider<PurchaseManager> provider4, Provider<SoundManager> provider5, Provider<RewardListener5> provider6, Provider<RewardCalculator> provider7, Provider<TopBarHelper> provider8) {
        this.module = viewModelModule2;
        this.productQueryProvider = provider;
        this.gameBoostProvider = provider2;
        this.billingProvider = provider3;
        this.purchaseProvider = provider4;
        this.soundProvider = provider5;
        this.rewardProvider = provider6;
        this.calculatorProvider = provider7;
        this.topBarProvider = provider8;
    }

    @Override
    public CardGameView get() {
        // Each call re-queries every provider and calls createView again, so any sharing of
        // instances is up to the providers and the module.
        return provide(this.module, this.productQueryProvider.get(), this.gameBoostProvider.get(), this.billingProvider.get(), this.purchaseProvider.get(), this.soundProvider.get(), this.rewardProvider.get(), this.calculatorProvider.get(), this.topBarProvider.get());
    }

    /**
     * Static entry point; callers must pass the providers in exactly this positional order, since
     * several share no type that would catch a swap at compile time only if their types differ.
     */
    public static ViewModelProviderFactory2 create(ViewModelModule2 viewModelModule2, Provider<ProductQuery> provider, Provider<GameBoostController> provider2, Provider<BillingSystem2> provider3, Provider<PurchaseManager> provider4, Provider<SoundManager> provider5, Provider<RewardListener5> provider6, Provider<RewardCalculator> provider7, Provider<TopBarHelper> provider8) {
        return new ViewModelProviderFactory2(viewModelModule2, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static CardGameView provide(ViewModelModule2 viewModelModule2, ProductQuery productQueryRepository, GameBoostController boostsManager, BillingSystem2 purchaseTracker, PurchaseManager premiumChecker, SoundManager soundManager, RewardListener5 rewardSettingsManager, RewardCalculator rewardCalculator, TopBarHelper topBarHelper) {
        // Preconditions.checkNotNull throws NullPointerException if createView returns null, so
        // get never yields null.
        return Preconditions.checkNotNull(viewModelModule2.createView(productQueryRepository, boostsManager, purchaseTracker, premiumChecker, soundManager, rewardSettingsManager, rewardCalculator, topBarHelper));
    }
}
