/*
 * Lets Dagger build a SubscribeEndingPresenter. get() pulls a router, a ProductDataSource and a
 * BehaviourConfig from their providers and passes them, with SubscribeEndingModule, to
 * provideSubscribeEndingPresenter. That method delegates to the module and rejects null. The
 * private constructor means create is the only entry point.
 */
package app.inject;

import com.rentania.mpuzzle.android.game.fragments.product.ProductDataSource;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;

import subscribe.dialog.SubscribeEndingPresenter;
import subscribe.dialog.SubscribeEndingRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SubscribeEndingPresenterFactory implements Factory<SubscribeEndingPresenter> {
  private final SubscribeEndingModule module;

  /**
   * Supplies the SubscribeEndingRouter, passed first to the module.
   */
  private final Provider<SubscribeEndingRouter> routerProvider;

  /**
   * Supplies the ProductDataSource, passed second.
   */
  private final Provider<ProductDataSource> productInfoProvider;

  /**
   * Supplies the BehaviourConfig, passed last.
   */
  private final Provider<BehaviourConfig> userBehaviourProvider;

  private SubscribeEndingPresenterFactory(SubscribeEndingModule module,
      Provider<SubscribeEndingRouter> routerProvider,
      Provider<ProductDataSource> productInfoProvider,
      Provider<BehaviourConfig> userBehaviourProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.productInfoProvider = productInfoProvider;
    this.userBehaviourProvider = userBehaviourProvider;
  }

  @Override
  public SubscribeEndingPresenter get() {
    // All three providers are queried afresh on every call; this factory keeps no built presenter.
    return provideSubscribeEndingPresenter(module, routerProvider.get(), productInfoProvider.get(), userBehaviourProvider.get());
  }

  public static SubscribeEndingPresenterFactory create(SubscribeEndingModule module,
      Provider<SubscribeEndingRouter> routerProvider,
      Provider<ProductDataSource> productInfoProvider,
      Provider<BehaviourConfig> userBehaviourProvider) {
    return new SubscribeEndingPresenterFactory(module, routerProvider, productInfoProvider, userBehaviourProvider);
  }

  public static SubscribeEndingPresenter provideSubscribeEndingPresenter(SubscribeEndingModule instance,
      SubscribeEndingRouter router, ProductDataSource productInfoLoader,
      BehaviourConfig behaviourConfig) {
    // Parameter order matches the module call one to one; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscribeEndingPresenter(router, productInfoLoader, behaviourConfig));
  }
}
