/*
 * Dagger factory that yields StatisticCallbacks by passing the AppNavigator from its provider to
 * StatisticModule.provideStatisticRouter. Each get resolves the navigator again, and a null result
 * is rejected through Preconditions.checkNotNullFromProvides.
 */
package app.di.statistic;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StatisticRouterFactory implements Factory<StatisticCallbacks> {
    private final StatisticModule component;

    /**
     * Named routerProvider but yields the AppNavigator that the module turns into callbacks.
     */
    private final Provider<AppNavigator> routerProvider;

    private StatisticRouterFactory(StatisticModule component,
            Provider<AppNavigator> routerProvider) {
        this.component = component;
        this.routerProvider = routerProvider;
    }

    public static StatisticRouterFactory create(StatisticModule component,
            Provider<AppNavigator> routerProvider) {
        return new StatisticRouterFactory(component, routerProvider);
    }

    /**
     * Lets a caller that already holds an AppNavigator build the callbacks without a factory
     * instance.
     */
    public static StatisticCallbacks provideStatisticRouter(StatisticModule instance,
            AppNavigator router) {
        return Preconditions.checkNotNullFromProvides(instance.provideStatisticRouter(router));
    }

    @Override
    public StatisticCallbacks get() {
        return provideStatisticRouter(component, routerProvider.get());
    }
}
