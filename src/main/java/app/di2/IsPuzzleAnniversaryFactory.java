/*
 * Supplies IsPuzzleAnniversary to Dagger by passing a ShopRepository, taken from its provider, to
 * DataModule.provideIsPuzzleAnniversary. It therefore depends on whatever binding supplies
 * ShopRepository.
 */
package app.di2;

import com.rentania.mpuzzle.android.domain.IsPuzzleAnniversary;

import com.rentania.mpuzzle.android.market.api.ShopRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IsPuzzleAnniversaryFactory implements Factory<IsPuzzleAnniversary> {
  private final DataModule module;

  private final Provider<ShopRepository> dataControllerProvider;

  private IsPuzzleAnniversaryFactory(DataModule module,
      Provider<ShopRepository> dataControllerProvider) {
    this.module = module;
    this.dataControllerProvider = dataControllerProvider;
  }

  @Override
  public IsPuzzleAnniversary get() {
    // The repository is requested only when get runs, not at construction, so the factory can be
    // created before the repository exists.
    return provideIsPuzzleAnniversary(module, dataControllerProvider.get());
  }

  public static IsPuzzleAnniversaryFactory create(DataModule module,
      Provider<ShopRepository> dataControllerProvider) {
    return new IsPuzzleAnniversaryFactory(module, dataControllerProvider);
  }

  public static IsPuzzleAnniversary provideIsPuzzleAnniversary(DataModule instance,
      ShopRepository dataController) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIsPuzzleAnniversary(dataController));
  }
}
