/*
 * Creates the ShopListNavigator for the shop list by feeding an AppNavigator, a MainActivity, a
 * SocialPuzzleStore and a DailyRouter into ShopListModule.provideShopListRouter. create saves the
 * module and providers. Each get resolves them in field order and goes through the static helper,
 * which throws if the module yields null.
 */
package app.factory.shop;

import app.daily.navigation.DailyRouter;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListNavigator;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopListRouterFactory implements Factory<ShopListNavigator> {
  private final ShopListModule module;

  /**
   * Supplies the AppNavigator, the first argument passed to the module.
   */
  private final Provider<AppNavigator> navigationProvider;

  private final Provider<MainActivity> activityProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  /**
   * Supplies the DailyRouter, the last argument; despite the similar names, this and
   * navigationProvider provide different types.
   */
  private final Provider<DailyRouter> navigatorProvider;

  private ShopListRouterFactory(
      ShopListModule module,
      Provider<AppNavigator> navigationProvider,
      Provider<MainActivity> activityProvider,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<DailyRouter> navigatorProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.activityProvider = activityProvider;
    this.databaseProvider = databaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ShopListNavigator get() {
    // All four providers are read on each call before the module method runs.
    return provideShopListRouter(module, navigationProvider.get(), activityProvider.get(), databaseProvider.get(), navigatorProvider.get());
  }

  public static ShopListRouterFactory create(ShopListModule module,
      Provider<AppNavigator> navigationProvider, Provider<MainActivity> activityProvider,
      Provider<SocialPuzzleStore> databaseProvider, Provider<DailyRouter> navigatorProvider) {
    return new ShopListRouterFactory(module, navigationProvider, activityProvider, databaseProvider, navigatorProvider);
  }

  public static ShopListNavigator provideShopListRouter(ShopListModule instance,
      AppNavigator navigation, MainActivity activity, SocialPuzzleStore database,
      DailyRouter navigator) {
    // A null result from the module triggers NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideShopListRouter(navigation, activity, database, navigator));
  }
}
