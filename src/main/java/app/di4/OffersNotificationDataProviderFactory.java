/*
 * Supplies a NonPayedDiscountOfferSource by calling AppModule.createNonPayedDiscountOfferSource on
 * each get(), with no inputs and no caching. The work sits in the static
 * provideOffersSystemNotificationDataProvider so it can be called without a factory instance.
 */
package app.di4;

import app.weldedex.codes.NonPayedDiscountOfferSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OffersNotificationDataProviderFactory implements Factory<NonPayedDiscountOfferSource> {
  private final AppModule appComponent;

  private OffersNotificationDataProviderFactory(AppModule appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public NonPayedDiscountOfferSource get() {
    // get() adds nothing to the static method, so any change to how the offer source is built
    // belongs in that method or in the module.
    return provideOffersSystemNotificationDataProvider(appComponent);
  }

  public static OffersNotificationDataProviderFactory create(AppModule appComponent) {
    return new OffersNotificationDataProviderFactory(appComponent);
  }

  public static NonPayedDiscountOfferSource provideOffersSystemNotificationDataProvider(
      AppModule appComponent) {
    // A null from createNonPayedDiscountOfferSource throws NullPointerException rather than
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(appComponent.createNonPayedDiscountOfferSource());
  }
}
