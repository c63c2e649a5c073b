/*
 * Supplies a SkuPriceSubjectHolder by calling AppModule.createMarketApi with no other inputs. Each
 * get() calls the module again, and a null result raises NullPointerException.
 */
package app.di4;

import com.rentania.mpuzzle.android.market.api.SkuPriceSubjectHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillingPriceUpdateEventProviderFactory implements Factory<SkuPriceSubjectHolder> {
  private final AppModule component;

  private BillingPriceUpdateEventProviderFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public SkuPriceSubjectHolder get() {
    return provideBillingPriceUpdateEventProvider(component);
  }

  public static BillingPriceUpdateEventProviderFactory create(AppModule component) {
    return new BillingPriceUpdateEventProviderFactory(component);
  }

  /**
   * The module method invoked is createMarketApi, so any change to that method changes what this
   * factory returns.
   */
  public static SkuPriceSubjectHolder provideBillingPriceUpdateEventProvider(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.createMarketApi());
  }
}
