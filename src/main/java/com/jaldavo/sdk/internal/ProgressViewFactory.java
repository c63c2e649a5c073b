/*
 * Yields ProgressView values from OfferStateFactory.createOffer. It passes createOffer a
 * BillingSystem2, ShopRepository, OfferRepository, OfferController and Action3 taken from five
 * providers. The OfferStateFactory is held directly rather than through a provider, so every get
 * uses the one given to create. get reads the providers left to right and delegates to the static
 * provideProgressView, which throws if createOffer returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProgressViewFactory implements Factory<ProgressView> {
  /**
   * Held as a plain object, not a Provider; its createOffer builds each ProgressView.
   */
  private final OfferStateFactory offerStateFactory;

  private final Provider<BillingSystem2> billingSystemProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<OfferController> offerControllerProvider;

  /**
   * Supplies the Action3 that becomes the last argument of createOffer.
   */
  private final Provider<Action3> refreshBraneDorPriceProvider;

  private ProgressViewFactory(OfferStateFactory offerStateFactory,
      Provider<BillingSystem2> billingSystemProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<OfferController> offerControllerProvider,
      Provider<Action3> refreshBraneDorPriceProvider) {
    this.offerStateFactory = offerStateFactory;
    this.billingSystemProvider = billingSystemProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.offerControllerProvider = offerControllerProvider;
    this.refreshBraneDorPriceProvider = refreshBraneDorPriceProvider;
  }

  public static ProgressViewFactory create(OfferStateFactory offerStateFactory,
      Provider<BillingSystem2> billingSystemProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<OfferController> offerControllerProvider,
      Provider<Action3> refreshBraneDorPriceProvider) {
    return new ProgressViewFactory(offerStateFactory, billingSystemProvider, shopRepositoryProvider, offerRepositoryProvider, offerControllerProvider, refreshBraneDorPriceProvider);
  }

  public static ProgressView provideProgressView(OfferStateFactory instance,
      BillingSystem2 billingSystem, ShopRepository shopRepository,
      OfferRepository offerRepository, OfferController offerController,
      Action3 refreshBraneDorPrice) {
    // The value from createOffer passes through Preconditions.checkNotNull before it is returned.
    return Preconditions.checkNotNull(instance.createOffer(billingSystem, shopRepository, offerRepository, offerController, refreshBraneDorPrice));
  }

  @Override
  public ProgressView get() {
    // Each call reads every provider again and builds a new result through createOffer; nothing is
    // stored between calls.
    return provideProgressView(offerStateFactory, billingSystemProvider.get(), shopRepositoryProvider.get(), offerRepositoryProvider.get(), offerControllerProvider.get(), refreshBraneDorPriceProvider.get());
  }
}
