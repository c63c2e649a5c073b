/*
 * Dagger factory for LanviTecPresenter. get takes one value from each of eight providers, in the
 * order billing, purchase, LanviTec, actions, analytics, reward, top bar and sound, and passes
 * them with the LanviTecComponent to provide. provide has the component create the presenter and
 * rejects a null result, and instances come only from create because the constructor is private.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ViewModelProviderFactory3 implements Factory<LanviTecPresenter> {
    private final Provider<BillingSystem2> billingProvider;
    private final Provider<AnalyticsManager> analyticsProvider;
    private final Provider<LanviTec> lanviTecProvider;
    private final Provider<RewardListener5> rewardProvider;
    private final Provider<TopBarHelper> topBarProvider;
    private final Provider<SoundManager> soundProvider;
    private final LanviTecComponent module;
    private final Provider<PurchaseManager> purchaseProvider;
    private final Provider<LanviTecActions> actionsProvider;

    /**
     * The fields are declared in another order than these parameters; the assignments keep
     * provider1 to provider8 in the order get and provide use.
     */
    private ViewModelProviderFactory3(LanviTecComponent lanviTecComponent, Provider<BillingSystem2> provider, Provider<PurchaseManager> provider2, Provider<LanviTec> provider3, Provider<LanviTecActions> provider4, Provider<AnalyticsManager> provider5, Provider<RewardListener5> provider6, Provider<TopBarHelper> provider7, Provider<SoundManager> provider8) {
        this.module = lanviTecComponent;
        this.billingProvider = provider;
        this.purchaseProvider = provider2;
        this.lanviTecProvider = provider3;
        this.actionsProvider = provider4;
        this.analyticsProvider = provider5;
        this.rewardProvider = provider6;
        this.topBarProvider = provider7;
        this.soundProvider = provider8;
    }

    @Override
    public LanviTecPresenter get() {
        // Each call re-queries every provider and calls createPresenter again, so reuse of
        // instances depends on the providers and the component.
        return provide(this.module, this.billingProvider.get(), this.purchaseProvider.get(), this.lanviTecProvider.get(), this.actionsProvider.get(), this.analyticsProvider.get(), this.rewardProvider.get(), this.topBarProvider.get(), this.soundProvider.get());
    }

    /**
     * Static entry point; the providers must be passed in exactly this positional order to land in
     * the matching fields.
     */
    public static ViewModelProviderFactory3 create(LanviTecComponent lanviTecComponent, Provider<BillingSystem2> provider, Provider<PurchaseManager> provider2, Provider<LanviTec> provider3, Provider<LanviTecActions> provider4, Provider<AnalyticsManager> provider5, Provider<RewardListener5> provider6, Provider<TopBarHelper> provider7, Provider<SoundManager> provider8) {
        return new ViewModelProviderFactory3(lanviTecComponent, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static LanviTecPresenter provide(LanviTecComponent lanviTecComponent, BillingSystem2 purchaseTracker, PurchaseManager premiumChecker, LanviTec lanviTec, LanviTecActions lanviTecActions, AnalyticsManager analyticsManager, RewardListener5 rewardSettingsManager, TopBarHelper topBarHelper, SoundManager soundManager) {
        // Preconditions.checkNotNull throws NullPointerException if createPresenter returns null,
        // so get never yields null.
        return Preconditions.checkNotNull(lanviTecComponent.createPresenter(purchaseTracker, premiumChecker, lanviTec, lanviTecActions, analyticsManager, rewardSettingsManager, topBarHelper, soundManager));
    }
}
