/*
 * Wraps the module's BelvaDorManager binding as a Factory. create stores the module and two
 * providers. Each get pulls an OffersStorage and a ShopRepository from those providers and hands
 * both to the static provide method. That method calls the module and rejects a null result.
 */
package app.offers.di;

import app.belvador.BelvaDorManager;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.evrito.feature.offerssystem.domain.OffersStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a BelvaDorManager by delegating to OffersSystemModule. It keeps no instance itself, so
 * whether callers share one manager depends only on how the binding is scoped.
 */
public final class BelvaDorManagerFactory implements Factory<BelvaDorManager> {
  private final OffersSystemModule module;

  private final Provider<OffersStorage> offerSettingsProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private BelvaDorManagerFactory(OffersSystemModule module,
      Provider<OffersStorage> offerSettingsProvider,
      Provider<ShopRepository> marketApiProvider) {
    this.module = module;
    this.offerSettingsProvider = offerSettingsProvider;
    this.marketApiProvider = marketApiProvider;
  }

  @Override
  public BelvaDorManager get() {
    // The storage is fetched before the repository, matching the parameter order of the module
    // method; both providers are asked again on every call.
    return provideBelvaDorManager(module, offerSettingsProvider.get(), marketApiProvider.get());
  }

  public static BelvaDorManagerFactory create(OffersSystemModule module,
      Provider<OffersStorage> offerSettingsProvider,
      Provider<ShopRepository> marketApiProvider) {
    return new BelvaDorManagerFactory(module, offerSettingsProvider, marketApiProvider);
  }

  public static BelvaDorManager provideBelvaDorManager(OffersSystemModule instance,
      OffersStorage offerSettings, ShopRepository marketApi) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
    // never hands a null manager onward.
    return Preconditions.checkNotNullFromProvides(instance.provideBelvaDorManager(offerSettings, marketApi));
  }
}
