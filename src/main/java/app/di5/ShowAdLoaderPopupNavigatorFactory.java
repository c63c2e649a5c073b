/*
 * Supplies the RewardCallback by passing an AppNavigator and an EvritoAnalyticsManager to
 * AppModule2.provideShowAdLoaderPopupNavigator. create binds the module and both providers. get
 * resolves the navigator first and the analytics manager second, then delegates to the static
 * provideShowAdLoaderPopupNavigator.
 */
package app.di5;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShowAdLoaderPopupNavigatorFactory implements Factory<RewardCallback> {
    private final AppModule2 module;
    private final Provider<AppNavigator> navigatorProvider;
    private final Provider<EvritoAnalyticsManager> analyticsProvider;

    private ShowAdLoaderPopupNavigatorFactory(AppModule2 module, Provider<AppNavigator> navigatorProvider, Provider<EvritoAnalyticsManager> analyticsProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ShowAdLoaderPopupNavigatorFactory create(AppModule2 module, Provider<AppNavigator> navigatorProvider, Provider<EvritoAnalyticsManager> analyticsProvider) {
        return new ShowAdLoaderPopupNavigatorFactory(module, navigatorProvider, analyticsProvider);
    }

    public static RewardCallback provideShowAdLoaderPopupNavigator(AppModule2 module, AppNavigator navigation, EvritoAnalyticsManager analyticsManager) {
        // checkNotNullFromProvides throws a NullPointerException for a null callback, so consumers
        // never receive null from this binding.
        return Preconditions.checkNotNullFromProvides(module.provideShowAdLoaderPopupNavigator(navigation, analyticsManager));
    }

    @Override
    public RewardCallback get() {
        // Nothing is cached; each call asks both providers and the module again.
        return provideShowAdLoaderPopupNavigator(this.module, this.navigatorProvider.get(), this.analyticsProvider.get());
    }
}
