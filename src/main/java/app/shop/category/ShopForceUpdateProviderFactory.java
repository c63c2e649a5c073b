/*
 * Builds a ShopForceUpdateProvider from a MainActivity and a UserManager via ShopCategoryModule,
 * fetching both from their providers on every get() and caching nothing.
 */
package app.shop.category;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopForceUpdateProvider;
import com.rentania.mpuzzle.android.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopForceUpdateProviderFactory implements Factory<ShopForceUpdateProvider> {
  private final ShopCategoryModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<UserManager> userProvider;

  /**
   * Only create calls this; the providers are stored unresolved, so no activity is obtained until
   * get().
   */
  private ShopForceUpdateProviderFactory(ShopCategoryModule module,
      Provider<MainActivity> activityProvider, Provider<UserManager> userProvider) {

    this.module = module;
    this.activityProvider = activityProvider;
    this.userProvider = userProvider;
  }

  @Override
  public ShopForceUpdateProvider get() {
    // The activity is fetched before the user manager, matching the order of the module method's
    // arguments.
    return provideShopForceUpdateProvider(module, activityProvider.get(), userProvider.get());
  }

  public static ShopForceUpdateProviderFactory create(ShopCategoryModule module,
      Provider<MainActivity> activityProvider, Provider<UserManager> userProvider) {
    return new ShopForceUpdateProviderFactory(module, activityProvider, userProvider);
  }

  public static ShopForceUpdateProvider provideShopForceUpdateProvider(
      ShopCategoryModule instance, MainActivity activity, UserManager user) {
    // The module's result is null-checked, so get() either returns a value or throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideShopForceUpdateProvider(activity, user));
  }
}
