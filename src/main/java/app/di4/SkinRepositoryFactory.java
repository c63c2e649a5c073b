/*
 * A Dagger factory for SkinRepository with no dependencies. get() delegates to
 * AppModule.provideSkinRepository() and rejects a null result with NullPointerException.
 */
package app.di4;

import com.rentania.mpuzzle.android.market.downloader.skins.SkinRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SkinRepositoryFactory implements Factory<SkinRepository> {
  private final AppModule module;

  private SkinRepositoryFactory(AppModule module) {
    this.module = module;
  }

  public static SkinRepositoryFactory create(AppModule module) {
    return new SkinRepositoryFactory(module);
  }

  /**
   * This static form can be used without a factory instance.
   */
  public static SkinRepository provideSkinRepository(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSkinRepository());
  }

  @Override
  public SkinRepository get() {
    return provideSkinRepository(this.module);
  }
}
