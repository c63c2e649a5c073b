/*
 * Wraps the module's provideVelnoNixManager binding as a Factory of VelnoNixState. get pulls the
 * database and then the offers storage on every call. It forwards them through the static method,
 * which calls the module and throws NullPointerException on a null result.
 */
package app.offers.di;

import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.evrito.feature.offerssystem.domain.OffersStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import offers.noads.VelnoNixState;

/**
 * The produced type is VelnoNixState, while the module method is named provideVelnoNixManager.
 * Both names must stay as they are for this delegation to keep compiling.
 */
public final class VelnoNixManagerFactory implements Factory<VelnoNixState> {
  private final OffersSystemModule module;

  /**
   * The SocialPuzzleStore comes first in the module call, ahead of the OffersStorage.
   */
  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<OffersStorage> offerSettingsProvider;

  private VelnoNixManagerFactory(OffersSystemModule module,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<OffersStorage> offerSettingsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.offerSettingsProvider = offerSettingsProvider;
  }

  @Override
  public VelnoNixState get() {
    // No instance is cached, so repeated get calls return whatever the module yields each time.
    return provideVelnoNixManager(module, databaseProvider.get(), offerSettingsProvider.get());
  }

  public static VelnoNixManagerFactory create(OffersSystemModule module,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<OffersStorage> offerSettingsProvider) {
    return new VelnoNixManagerFactory(module, databaseProvider, offerSettingsProvider);
  }

  public static VelnoNixState provideVelnoNixManager(OffersSystemModule instance,
      SocialPuzzleStore database, OffersStorage offerSettings) {
    // The result is checked for null before it is returned, so a VelnoNixState handed to
    // OffersManagerFactory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideVelnoNixManager(database, offerSettings));
  }
}
