/*
 * Wraps the module's OffersStorage binding: get takes a Context from its provider and passes it to
 * the static provide method, which asks the module for the storage and throws on a null result.
 */
package app.offers.di;

import android.content.Context;

import com.evrito.feature.offerssystem.domain.OffersStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the OffersStorage that the BelvaDorManager, NoAds, NonPayedDiscount and OffersManager
 * factories all take as input.
 */
public final class OfferSettingsFactory implements Factory<OffersStorage> {
  private final OffersSystemModule module;

  private final Provider<Context> contextProvider;

  private OfferSettingsFactory(OffersSystemModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OffersStorage get() {
    // Each get calls the module again, so the consumers named above share one storage only if the
    // binding is scoped or the module returns the same object.
    return provideOfferSettings(module, contextProvider.get());
  }

  public static OfferSettingsFactory create(OffersSystemModule module,
      Provider<Context> contextProvider) {
    return new OfferSettingsFactory(module, contextProvider);
  }

  public static OffersStorage provideOfferSettings(OffersSystemModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOfferSettings(context));
  }
}
