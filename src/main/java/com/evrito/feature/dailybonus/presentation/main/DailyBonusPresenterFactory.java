/*
 * Builds DailyBonusMainViewModel instances for Dagger from five providers. get() asks each
 * provider for one value and passes them in constructor order to newInstance, which calls the view
 * model's constructor. newInstance can also be called directly when the five dependencies are
 * already at hand. Every get() call constructs a new view model.
 */
package com.evrito.feature.dailybonus.presentation.main;

import com.rentania.mpuzzle.android.GameInteractor;
import com.rentania.mpuzzle.android.GameModelFactory;
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.dailybonus.domain.DailyBonusRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DailyBonusPresenterFactory implements Factory<DailyBonusMainViewModel> {
    /**
     * The field names do not match the types they hold: interactorProvider supplies the
     * repository, settingsProvider the GameModelFactory and resourceManagerProvider the
     * GameInteractor.
     */
    private final Provider<DailyBonusRepository> interactorProvider;

    private final Provider<LoadProductPictureWithAnalytics> downloaderProvider;

    private final Provider<GameModelFactory> settingsProvider;

    private final Provider<GameInteractor> resourceManagerProvider;

    private final Provider<EvritoAnalyticsManager> analyticsProvider;

    /**
     * The arguments are positional: provider through provider5 must be the repository, picture
     * loader, model factory, interactor and analytics providers, in that order, matching the view
     * model constructor.
     */
    private DailyBonusPresenterFactory(final Provider<DailyBonusRepository> provider, final Provider<LoadProductPictureWithAnalytics> provider2, final Provider<GameModelFactory> provider3, final Provider<GameInteractor> provider4, final Provider<EvritoAnalyticsManager> provider5) {
        this.interactorProvider = provider;
        this.downloaderProvider = provider2;
        this.settingsProvider = provider3;
        this.resourceManagerProvider = provider4;
        this.analyticsProvider = provider5;
    }

    public static DailyBonusPresenterFactory create(final Provider<DailyBonusRepository> provider, final Provider<LoadProductPictureWithAnalytics> provider2, final Provider<GameModelFactory> provider3, final Provider<GameInteractor> provider4, final Provider<EvritoAnalyticsManager> provider5) {
        return new DailyBonusPresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static DailyBonusMainViewModel newInstance(final DailyBonusRepository dailyBonusRepository, final LoadProductPictureWithAnalytics loadProductPictureWithAnalytics, final GameModelFactory gameModelFactory, final GameInteractor gameInteractor, final EvritoAnalyticsManager analyticsManager) {
        return new DailyBonusMainViewModel(dailyBonusRepository, loadProductPictureWithAnalytics, gameModelFactory, gameInteractor, analyticsManager);
    }

    @Override
    public DailyBonusMainViewModel get() {
        return newInstance(this.interactorProvider.get(), this.downloaderProvider.get(), this.settingsProvider.get(), this.resourceManagerProvider.get(), this.analyticsProvider.get());
    }
}
