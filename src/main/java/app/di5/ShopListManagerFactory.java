/*
 * Supplies the ShopListModelFactory by gathering a StatsRepository, a GameSettings, a
 * StartConditionsChecker, ShopTitles and a ConfigFlowRepository and passing them to
 * AppModule.provideShopListPresenter. create binds the module and one provider for each input. get
 * resolves the five providers in parameter order and delegates to the static
 * provideShopListManager, which null-checks the module's result. Nothing is cached between calls,
 * so whether one list model factory is shared depends on the module and on the providers' scopes.
 */
package app.di5;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopTitles;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListModelFactory;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.utils.configflow.ConfigFlowRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopListManagerFactory implements Factory<ShopListModelFactory> {
    private final AppModule module;
    private final Provider<StatsRepository> userStatsProvider;
    private final Provider<GameSettings> constantsProvider;
    private final Provider<StartConditionsChecker> startConditionsProvider;
    /**
     * Yields the ShopTitles that reach the module as shopText.
     */
    private final Provider<ShopTitles> shopTextProvider;
    private final Provider<ConfigFlowRepository> configFlowProvider;

    private ShopListManagerFactory(AppModule module, Provider<StatsRepository> userStatsProvider, Provider<GameSettings> constantsProvider, Provider<StartConditionsChecker> startConditionsProvider, Provider<ShopTitles> shopTextProvider, Provider<ConfigFlowRepository> configFlowProvider) {
        this.module = module;
        this.userStatsProvider = userStatsProvider;
        this.constantsProvider = constantsProvider;
        this.startConditionsProvider = startConditionsProvider;
        this.shopTextProvider = shopTextProvider;
        this.configFlowProvider = configFlowProvider;
    }

    public static ShopListManagerFactory create(AppModule module, Provider<StatsRepository> userStatsProvider, Provider<GameSettings> constantsProvider, Provider<StartConditionsChecker> startConditionsProvider, Provider<ShopTitles> shopTextProvider, Provider<ConfigFlowRepository> configFlowProvider) {
        return new ShopListManagerFactory(module, userStatsProvider, constantsProvider, startConditionsProvider, shopTextProvider, configFlowProvider);
    }

    public static ShopListModelFactory provideShopListManager(AppModule module, StatsRepository userStats, GameSettings gameSettings, StartConditionsChecker startConditionsChecker, ShopTitles shopText, ConfigFlowRepository configFlowRepository) {
        // If provideShopListPresenter returns null, checkNotNullFromProvides throws a
        // NullPointerException, so injection fails rather than handing out null.
        return Preconditions.checkNotNullFromProvides(module.provideShopListPresenter(userStats, gameSettings, startConditionsChecker, shopText, configFlowRepository));
    }

    @Override
    public ShopListModelFactory get() {
        // Arguments are evaluated left to right, so userStats is resolved first and configFlow
        // last; an exception in any lookup skips the module call.
        return provideShopListManager(this.module, this.userStatsProvider.get(), this.constantsProvider.get(), this.startConditionsProvider.get(), this.shopTextProvider.get(), this.configFlowProvider.get());
    }
}
