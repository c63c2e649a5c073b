/*
 * Wraps the module's NonPayedDiscountOffer binding as a Factory. get resolves the database and
 * then the offers storage on each call and passes them to the static provide method. That method
 * forwards them to the module and checks that the result is not null.
 */
package app.offers.di;

import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.evrito.feature.offerssystem.domain.OffersStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import offers.NonPayedDiscountOffer;

/**
 * Supplies the NonPayedDiscountOffer from the SocialPuzzleStore and the OffersStorage, the same
 * two inputs VelnoNixManagerFactory takes.
 */
public final class NonPayedDiscountOfferManagerFactory implements Factory<NonPayedDiscountOffer> {
  private final OffersSystemModule module;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<OffersStorage> offerSettingsProvider;

  private NonPayedDiscountOfferManagerFactory(OffersSystemModule module,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<OffersStorage> offerSettingsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.offerSettingsProvider = offerSettingsProvider;
  }

  @Override
  public NonPayedDiscountOffer get() {
    // Each call may yield a new offer object; whether callers share one depends on how the binding
    // is scoped, not on this factory.
    return provideNonPayedDiscountOfferManager(module, databaseProvider.get(), offerSettingsProvider.get());
  }

  public static NonPayedDiscountOfferManagerFactory create(OffersSystemModule module,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<OffersStorage> offerSettingsProvider) {
    return new NonPayedDiscountOfferManagerFactory(module, databaseProvider, offerSettingsProvider);
  }

  public static NonPayedDiscountOffer provideNonPayedDiscountOfferManager(
      OffersSystemModule instance, SocialPuzzleStore database, OffersStorage offerSettings) {
    // The module method carries a manager name but returns the NonPayedDiscountOffer itself; a
    // null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNonPayedDiscountOfferManager(database, offerSettings));
  }
}
