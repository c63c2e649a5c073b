/*
 * Supplies ProductNavigation by taking an AppNavigator from its provider and passing it to
 * ProductModule.provideProductRouter, with a null check on the result. The get method resolves the
 * provider on every call, and the static method also accepts an AppNavigator already in hand.
 */
package app.product;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.product.ProductNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProductRouterFactory implements Factory<ProductNavigation> {
  private final ProductModule module;

  private final Provider<AppNavigator> routerProvider;

  private ProductRouterFactory(ProductModule module, Provider<AppNavigator> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public ProductNavigation get() {
    // The router provider is consulted on each call rather than once at construction.
    return provideProductRouter(module, routerProvider.get());
  }

  public static ProductRouterFactory create(ProductModule module,
      Provider<AppNavigator> routerProvider) {
    return new ProductRouterFactory(module, routerProvider);
  }

  public static ProductNavigation provideProductRouter(ProductModule module,
      AppNavigator router) {
    // A null from the module turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideProductRouter(router));
  }
}
