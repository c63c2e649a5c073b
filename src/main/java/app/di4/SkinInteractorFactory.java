/*
 * A Dagger factory that wraps a SkinRepository into a SkinInteractor through
 * AppModule.provideSkinInteractor. get() resolves the repository provider on each call and passes
 * the repository on. A null interactor from the module throws NullPointerException.
 */
package app.di4;

import com.rentania.mpuzzle.android.market.downloader.skins.SkinInteractor;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SkinInteractorFactory implements Factory<SkinInteractor> {
  private final AppModule module;
  /**
   * SkinRepository is the type that SkinRepositoryFactory in this package produces.
   */
  private final Provider<SkinRepository> skinRepositoryProvider;

  private SkinInteractorFactory(AppModule module, Provider<SkinRepository> skinRepositoryProvider) {
    this.module = module;
    this.skinRepositoryProvider = skinRepositoryProvider;
  }

  public static SkinInteractorFactory create(AppModule module, Provider<SkinRepository> skinRepositoryProvider) {
    return new SkinInteractorFactory(module, skinRepositoryProvider);
  }

  public static SkinInteractor provideSkinInteractor(AppModule module, SkinRepository skinRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideSkinInteractor(skinRepository));
  }

  @Override
  public SkinInteractor get() {
    return provideSkinInteractor(this.module, this.skinRepositoryProvider.get());
  }
}
