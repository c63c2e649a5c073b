/*
 * Supplies a VerifyCoinsUseCase by resolving ApiServers, CoinsManager, EvritoAnalyticsManager,
 * AchievementManager and NavigationEventBus, in that order, and passing them to
 * BillingModule.provideVerifyCoinsUseCase. Only get() touches the providers, once each per call.
 * The static method null-checks what the module returns.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.billing.handlers.VerifyCoinsUseCase;
import com.rentania.mpuzzle.android.providers.NavigationEventBus;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VerifyCoinsUseCaseFactory implements Factory<VerifyCoinsUseCase> {
    private final BillingModule module;

    /**
     * Named apiClient, but it holds the ApiServers provider, which the static method receives as
     * apiServer.
     */
    private final Provider<ApiServers> apiClient;

    private final Provider<CoinsManager> coins;

    /**
     * The same analytics type that MoneyboxOfferManagerFactory takes.
     */
    private final Provider<EvritoAnalyticsManager> analytics;

    /**
     * Filled from the constructor parameter achievement; get() reads this plural field name.
     */
    private final Provider<AchievementManager> achievements;

    /**
     * Named providers, but it holds a single NavigationEventBus provider, the last argument to the
     * module.
     */
    private final Provider<NavigationEventBus> providers;

    /**
     * create forwards its five providers here in the same order. The types all differ, so a
     * swapped pair would not compile.
     */
    private VerifyCoinsUseCaseFactory(BillingModule module,
                                      Provider<ApiServers> apiClient,
                                      Provider<CoinsManager> coins,
                                      Provider<EvritoAnalyticsManager> analytics,
                                      Provider<AchievementManager> achievement,
                                      Provider<NavigationEventBus> providers) {
        this.module = module;
        this.apiClient = apiClient;
        this.coins = coins;
        this.analytics = analytics;
        this.achievements = achievement;
        this.providers = providers;
    }

    @Override
    public VerifyCoinsUseCase get() {
        // Each call fetches all five dependencies; nothing is cached between calls.
        return provideVerifyCoinsUseCase(module, apiClient.get(), coins.get(), analytics.get(), achievements.get(), providers.get());
    }

    public static VerifyCoinsUseCaseFactory create(BillingModule module,
                                                   Provider<ApiServers> apiClient,
                                                   Provider<CoinsManager> coins,
                                                   Provider<EvritoAnalyticsManager> analytics,
                                                   Provider<AchievementManager> achievement,
                                                   Provider<NavigationEventBus> providers) {
        return new VerifyCoinsUseCaseFactory(module, apiClient, coins, analytics, achievement, providers);
    }

    public static VerifyCoinsUseCase provideVerifyCoinsUseCase(BillingModule instance,
                                                               ApiServers apiServer,
                                                               CoinsManager coinsManager,
                                                               EvritoAnalyticsManager analytics,
                                                               AchievementManager achievementManager,
                                                               NavigationEventBus providers) {
        // Throws NullPointerException if the module returns null.
        return checkNotNullFromProvides(instance.provideVerifyCoinsUseCase(apiServer, coinsManager, analytics, achievementManager, providers));
    }

}
