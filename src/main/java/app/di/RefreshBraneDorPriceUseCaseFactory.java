/*
 * Produces the ConversionCallback binding. The class holds the module and two providers, and the
 * static helper performs the module call and the null check, so get() only resolves the two
 * dependencies and delegates.
 */
package app.di;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the ConversionCallback by calling
 * BillingModule.provideRefreshBraneDorPriceUseCase. Nothing is cached, so each get() yields
 * the module's result for freshly resolved dependencies.
 */
public final class RefreshBraneDorPriceUseCaseFactory implements Factory<ConversionCallback> {
  private final BillingModule module;

  private final Provider<BillingSystem> billingManagerProvider;

  private final Provider<BraneDorManager> conversionProvider;

  /**
   * Private, so instances come only from create. The constructor stores references and resolves
   * nothing.
   */
  private RefreshBraneDorPriceUseCaseFactory(BillingModule module,
      Provider<BillingSystem> billingManagerProvider,
      Provider<BraneDorManager> conversionProvider) {
    this.module = module;
    this.billingManagerProvider = billingManagerProvider;
    this.conversionProvider = conversionProvider;
  }

  @Override public ConversionCallback get() {
    // BillingSystem is resolved before BraneDorManager. If the first provider throws, the
    // second is never asked.
    return provideRefreshBraneDorPriceUseCase(module, billingManagerProvider.get(), conversionProvider.get());
  }

  public static RefreshBraneDorPriceUseCaseFactory create(BillingModule module,
      Provider<BillingSystem> billingManagerProvider,
      Provider<BraneDorManager> conversionProvider) {
    return new RefreshBraneDorPriceUseCaseFactory(module, billingManagerProvider, conversionProvider);
  }

  /**
   * Public and static so the callback can be built from objects already in hand. Its parameter
   * order must follow the module method's, since the values are passed by position.
   */
  public static ConversionCallback provideRefreshBraneDorPriceUseCase(
      BillingModule instance, BillingSystem billingManager,
      BraneDorManager braneDorManager) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // callback handed to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideRefreshBraneDorPriceUseCase(billingManager, braneDorManager));
  }
}
