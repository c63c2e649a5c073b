/*
 * Dagger factory that supplies the points-per-USD use case by passing an OffersManager from its
 * provider to the module's provides method. Instances are only made through create.
 */
package app.beldavex.di;

import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.beldavex.domain.CalcBeldaVexPointsUsdProductUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BeldaVexUseCaseFactory implements Factory<CalcBeldaVexPointsUsdProductUseCase> {
  private final BeldaVexUseCaseModule module;

  private final Provider<OffersManager> offerProductProvider;

  private BeldaVexUseCaseFactory(BeldaVexUseCaseModule module,
      Provider<OffersManager> offerProductProvider) {
    this.module = module;
    this.offerProductProvider = offerProductProvider;
  }

  @Override
  public CalcBeldaVexPointsUsdProductUseCase get() {
    // Each call fetches a fresh OffersManager and calls the module again, so this factory does no
    // caching.
    return provideCalcBeldaVexPointProductUseCase(module, offerProductProvider.get());
  }

  public static BeldaVexUseCaseFactory create(BeldaVexUseCaseModule module,
      Provider<OffersManager> offerProductProvider) {
    return new BeldaVexUseCaseFactory(module, offerProductProvider);
  }

  public static CalcBeldaVexPointsUsdProductUseCase provideCalcBeldaVexPointProductUseCase(
      BeldaVexUseCaseModule instance, OffersManager offerProduct) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns null,
    // so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCalcBeldaVexPointProductUseCase(offerProduct));
  }
}
