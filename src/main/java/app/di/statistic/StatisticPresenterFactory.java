/*
 * Dagger factory that builds a StatisticPresenter by delegating to
 * StatisticModule.provideStatisticPresenter. create stores the module and fourteen providers
 * without resolving any of them. Each get call pulls one value from every provider in declaration
 * order and hands them all to the module method. Whether those values are fresh or shared depends
 * on how each provider is scoped, not on this class. A null from the module method becomes an
 * exception through Preconditions.checkNotNullFromProvides instead of reaching the caller.
 */
package app.di.statistic;

import app.auth.AuthProvider;
import com.rentania.data.registeremail.RegisterEmailRepository;
import com.rentania.mpuzzle.android.api.LoginDataStorage;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticCallbacks;
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticPresenter;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import com.rentania.mpuzzle.android.user.AccountDeleteManager;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StatisticPresenterFactory implements Factory<StatisticPresenter> {
    /**
     * The module whose provideStatisticPresenter method does the actual construction. It is held
     * for the life of the factory and passed to the static helper on every get.
     */
    private final StatisticModule component;

    private final Provider<BillingSystem> billingProvider;

    private final Provider<SocialNetwork> socialHelperProvider;

    private final Provider<ShopRepository> marketApiProvider;

    private final Provider<EvritoAnalyticsManager> analyticsProvider;

    private final Provider<LevelManager> levelsProvider;

    private final Provider<ApiServers> apiServersProvider;

    /**
     * Supplies the StatisticCallbacks handed to the presenter. StatisticRouterFactory in this
     * package is one Factory of that type, built from an AppNavigator; which provider is bound
     * here is decided where create is called.
     */
    private final Provider<StatisticCallbacks> routerProvider;

    /**
     * Go by the type parameters, not the field names: billingServiceProvider yields an
     * AuthProvider, billingManagerProvider a VipAccountChecker, userProvider a SubscribeManager,
     * userManagerProvider an AccountDeleteManager and apiProvider a LoginDataStorage.
     */
    private final Provider<AuthProvider> billingServiceProvider;

    private final Provider<VipAccountChecker> billingManagerProvider;

    private final Provider<SubscribeManager> userProvider;

    private final Provider<RegisterEmailRepository> registerEmailProvider;

    private final Provider<TournamentManager> tournamentProvider;

    private final Provider<AccountDeleteManager> userManagerProvider;

    private final Provider<LoginDataStorage> apiProvider;

    /**
     * Private, so instances come only from create. It stores the arguments as given, with no null
     * checks.
     */
    private StatisticPresenterFactory(StatisticModule component,
            Provider<BillingSystem> billingProvider,
            Provider<SocialNetwork> socialHelperProvider,
            Provider<ShopRepository> marketApiProvider,
            Provider<EvritoAnalyticsManager> analyticsProvider,
            Provider<LevelManager> levelsProvider,
            Provider<ApiServers> apiServersProvider,
            Provider<StatisticCallbacks> routerProvider,
            Provider<AuthProvider> billingServiceProvider,
            Provider<VipAccountChecker> billingManagerProvider,
            Provider<SubscribeManager> userProvider,
            Provider<RegisterEmailRepository> registerEmailProvider,
            Provider<TournamentManager> tournamentProvider,
            Provider<AccountDeleteManager> userManagerProvider,
            Provider<LoginDataStorage> apiProvider) {
        this.component = component;
        this.billingProvider = billingProvider;
        this.socialHelperProvider = socialHelperProvider;
        this.marketApiProvider = marketApiProvider;
        this.analyticsProvider = analyticsProvider;
        this.levelsProvider = levelsProvider;
        this.apiServersProvider = apiServersProvider;
        this.routerProvider = routerProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.billingManagerProvider = billingManagerProvider;
        this.userProvider = userProvider;
        this.registerEmailProvider = registerEmailProvider;
        this.tournamentProvider = tournamentProvider;
        this.userManagerProvider = userManagerProvider;
        this.apiProvider = apiProvider;
    }

    /**
     * Every parameter has a distinct type, so a reordered call fails to compile rather than
     * silently swapping dependencies. No provider is invoked here; nothing is built until get
     * runs.
     */
    public static StatisticPresenterFactory create(StatisticModule component,
            Provider<BillingSystem> billingProvider,
            Provider<SocialNetwork> socialHelperProvider,
            Provider<ShopRepository> marketApiProvider,
            Provider<EvritoAnalyticsManager> analyticsProvider,
            Provider<LevelManager> levelsProvider,
            Provider<ApiServers> apiServersProvider,
            Provider<StatisticCallbacks> routerProvider,
            Provider<AuthProvider> billingServiceProvider,
            Provider<VipAccountChecker> billingManagerProvider,
            Provider<SubscribeManager> userProvider,
            Provider<RegisterEmailRepository> registerEmailProvider,
            Provider<TournamentManager> tournamentProvider,
            Provider<AccountDeleteManager> userManagerProvider,
            Provider<LoginDataStorage> apiProvider) {
        return new StatisticPresenterFactory(
                component,
                billingProvider,
                socialHelperProvider,
                marketApiProvider,
                analyticsProvider,
                levelsProvider,
                apiServersProvider,
                routerProvider,
                billingServiceProvider,
                billingManagerProvider,
                userProvider,
                registerEmailProvider,
                tournamentProvider,
                userManagerProvider,
                apiProvider);
    }

    /**
     * Usable without a factory instance when the caller already holds every dependency. The
     * arguments pass through unchecked; only the module's result is checked.
     */
    public static StatisticPresenter provideStatisticPresenter(StatisticModule instance,
            BillingSystem billing,
            SocialNetwork socialHelper,
            ShopRepository marketApi,
            EvritoAnalyticsManager analytics,
            LevelManager levels,
            ApiServers apiServers,
            StatisticCallbacks router,
            AuthProvider billingService,
            VipAccountChecker billingManager,
            SubscribeManager user,
            RegisterEmailRepository registerEmail,
            TournamentManager tournament,
            AccountDeleteManager userManager,
            LoginDataStorage api) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null,
        // because a provides method that is not marked nullable must not yield null.
        return Preconditions.checkNotNullFromProvides(instance.provideStatisticPresenter(billing, socialHelper, marketApi, analytics, levels, apiServers, router, billingService, billingManager, user, registerEmail, tournament, userManager, api));
    }

    /**
     * Calls each provider's get once per invocation, left to right as Java evaluates arguments.
     * Unscoped dependencies are therefore created anew on every call, and an exception from any
     * provider stops the build before the module method runs.
     */
    @Override
    public StatisticPresenter get() {
        return provideStatisticPresenter(component, billingProvider.get(), socialHelperProvider.get(), marketApiProvider.get(), analyticsProvider.get(), levelsProvider.get(), apiServersProvider.get(), routerProvider.get(), billingServiceProvider.get(), billingManagerProvider.get(), userProvider.get(), registerEmailProvider.get(), tournamentProvider.get(), userManagerProvider.get(), apiProvider.get());
    }
}
