/*
 * Produces a ShopListRouter from a Navigator, a DatabaseManager, a MainActivity and a DailyRouter,
 * all resolved from providers on each get() and forwarded to
 * ShopCategoryModule.provideShopListRouter. Construction goes through create. The static
 * provideShopListRouter lets a caller supply the four objects directly.
 */
package app.shop.category;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.Navigator;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRouter;
import com.rentania.mpuzzle.database.DatabaseManager;

import app.daily.navigation.DailyRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopListRouterFactory implements Factory<ShopListRouter> {
  private final ShopCategoryModule module;

  /**
   * Both navigationProvider and navigationFactoryProvider carry navigation objects, but of
   * different types, Navigator and DailyRouter. The module takes the Navigator first and the
   * DailyRouter last.
   */
  private final Provider<Navigator> navigationProvider;

  private final Provider<DatabaseManager> databaseProvider;

  private final Provider<MainActivity> activityProvider;

  private final Provider<DailyRouter> navigationFactoryProvider;

  private ShopListRouterFactory(ShopCategoryModule module,
      Provider<Navigator> navigationProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<MainActivity> activityProvider,
      Provider<DailyRouter> navigationFactoryProvider) {

    this.module = module;
    this.navigationProvider = navigationProvider;
    this.databaseProvider = databaseProvider;
    this.activityProvider = activityProvider;
    this.navigationFactoryProvider = navigationFactoryProvider;
  }

  @Override
  public ShopListRouter get() {
    // Providers are queried in argument order: Navigator, database, activity, then DailyRouter. An
    // exception from one leaves the later ones uncalled.
    return provideShopListRouter(module, navigationProvider.get(), databaseProvider.get(), activityProvider.get(), navigationFactoryProvider.get());
  }

  public static ShopListRouterFactory create(ShopCategoryModule module,
      Provider<Navigator> navigationProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<MainActivity> activityProvider,
      Provider<DailyRouter> navigationFactoryProvider) {
    return new ShopListRouterFactory(module, navigationProvider, databaseProvider, activityProvider, navigationFactoryProvider);
  }

  public static ShopListRouter provideShopListRouter(ShopCategoryModule instance,
      Navigator navigation, DatabaseManager database, MainActivity activity,
      DailyRouter navigationFactory) {
    // The null check on the module result means get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideShopListRouter(navigation, database, activity, navigationFactory));
  }
}
