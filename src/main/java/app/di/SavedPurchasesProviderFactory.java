/*
 * Supplies FailedPurchaseStore from BillingModule.provideSavedPurchasesProvider. That method takes
 * no dependencies, so the factory holds only the module.
 */
package app.di;

import com.rentania.mpuzzle.android.billing.FailedPurchaseStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedPurchasesProviderFactory implements Factory<FailedPurchaseStore> {
  private final BillingModule module;

  private SavedPurchasesProviderFactory(BillingModule module) {
    this.module = module;
  }

  @Override public FailedPurchaseStore get() {
    return provideSavedPurchasesProvider(module);
  }

  public static SavedPurchasesProviderFactory create(BillingModule module) {
    return new SavedPurchasesProviderFactory(module);
  }

  /**
   * A null result from the module raises NullPointerException instead of being returned.
   */
  public static FailedPurchaseStore provideSavedPurchasesProvider(BillingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSavedPurchasesProvider());
  }
}
