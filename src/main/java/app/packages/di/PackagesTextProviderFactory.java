/*
 * Produces the PackagesTextProvider from an Android Context, a VipAccountChecker and a
 * StartFlowAbTest by delegating to the PackagesModule. get() resolves all three providers in order
 * on every call and passes them through the static provide method, which rejects null. The result
 * feeds the textProvider dependency of PackagesPresenterFactory. The VipAccountChecker and
 * StartFlowAbTest inputs are also taken by MainPackagesDataSourceFactory.
 */
package app.packages.di;

import android.content.Context;

import com.rentania.mpuzzle.android.game.fragments.packages.PackagesTextProvider;
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PackagesTextProviderFactory implements Factory<PackagesTextProvider> {
  private final PackagesModule module;

  /**
   * Provides the Android Context. Which Context is supplied, and how long it lives, is determined
   * by the binding behind this provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<VipAccountChecker> billingServiceProvider;

  private final Provider<StartFlowAbTest> userPurchaseStateProvider;

  private PackagesTextProviderFactory(PackagesModule module, Provider<Context> contextProvider,
      Provider<VipAccountChecker> billingServiceProvider,
      Provider<StartFlowAbTest> userPurchaseStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.userPurchaseStateProvider = userPurchaseStateProvider;
  }

  @Override
  public PackagesTextProvider get() {
    // Resolves the Context first, then the VipAccountChecker, then the StartFlowAbTest. An
    // exception from any of them prevents the module call.
    return providePackagesTextProvider(module, contextProvider.get(), billingServiceProvider.get(), userPurchaseStateProvider.get());
  }

  public static PackagesTextProviderFactory create(PackagesModule module,
      Provider<Context> contextProvider, Provider<VipAccountChecker> billingServiceProvider,
      Provider<StartFlowAbTest> userPurchaseStateProvider) {
    return new PackagesTextProviderFactory(module, contextProvider, billingServiceProvider, userPurchaseStateProvider);
  }

  public static PackagesTextProvider providePackagesTextProvider(PackagesModule module,
      Context context, VipAccountChecker billingService, StartFlowAbTest userPurchaseState) {
    // A null text provider from the module is reported as a NullPointerException at this call.
    return Preconditions.checkNotNullFromProvides(module.providePackagesTextProvider(context, billingService, userPurchaseState));
  }
}
