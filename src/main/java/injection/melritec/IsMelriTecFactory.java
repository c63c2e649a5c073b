/*
 * Supplies IsMelriTec from the module's provideIsMelriTec, fed with the ShopRepository that its
 * provider returns at each get call. The static provideIsMelriTec carries the null check, so a
 * null module result raises NullPointerException whether the caller uses get or calls it directly.
 */
package injection.melritec;

import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.evrito.feature.melritec.domain.IsMelriTec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for IsMelriTec, which depends on ShopRepository alone.
 */
public final class IsMelriTecFactory implements Factory<IsMelriTec> {
  private final MelriTecModule module;

  private final Provider<ShopRepository> marketApi;

  private IsMelriTecFactory(MelriTecModule module,
      Provider<ShopRepository> marketApi) {
    this.module = module;
    this.marketApi = marketApi;
  }

  public static IsMelriTecFactory create(MelriTecModule module,
      Provider<ShopRepository> marketApi) {
    return new IsMelriTecFactory(module, marketApi);
  }

  public static IsMelriTec provideIsMelriTec(MelriTecModule instance,
      ShopRepository marketApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideIsMelriTec(marketApi));
  }

  @Override
  public IsMelriTec get() {
    // The repository is fetched anew on each call rather than cached in the factory.
    return provideIsMelriTec(module, marketApi.get());
  }
}
