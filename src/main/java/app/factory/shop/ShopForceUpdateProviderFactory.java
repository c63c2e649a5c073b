/*
 * Supplies an UpdateState for Dagger by resolving a MainActivity and a SubscribeManager from their
 * providers and passing both to ShopListModule.provideShopForceUpdateProvider. The static create
 * method captures the module and the two providers once. Each later get call resolves both
 * providers again and delegates to the static helper, which rejects a null result.
 */
package app.factory.shop;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.shop.list.UpdateState;
import com.rentania.mpuzzle.android.user.SubscribeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopForceUpdateProviderFactory implements Factory<UpdateState> {
  private final ShopListModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<SubscribeManager> userProvider;

  private ShopForceUpdateProviderFactory(
      ShopListModule module,
      Provider<MainActivity> activityProvider,
      Provider<SubscribeManager> userProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.userProvider = userProvider;
  }

  @Override
  public UpdateState get() {
    // Both providers are read on every call, activity first, so whether the same objects come back
    // depends on how those providers are scoped.
    return provideShopForceUpdateProvider(module, activityProvider.get(), userProvider.get());
  }

  public static ShopForceUpdateProviderFactory create(ShopListModule module,
      Provider<MainActivity> activityProvider, Provider<SubscribeManager> userProvider) {
    return new ShopForceUpdateProviderFactory(module, activityProvider, userProvider);
  }

  public static UpdateState provideShopForceUpdateProvider(ShopListModule instance,
      MainActivity activity, SubscribeManager user) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null UpdateState.
    return Preconditions.checkNotNullFromProvides(instance.provideShopForceUpdateProvider(activity, user));
  }
}
