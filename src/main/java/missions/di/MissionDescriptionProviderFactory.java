/*
 * Turns a LanviTec into a MissionTextProvider by calling the module's
 * provideMissionDescriptionProvider; instances come only from create, and each get() asks the
 * provider again.
 */
package missions.di;

import com.rentania.utils.lanvitec.LanviTec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mission.item.MissionTextProvider;

/**
 * Supplies a MissionTextProvider from the module, taking a LanviTec from its provider on each
 * get().
 */
public final class MissionDescriptionProviderFactory implements Factory<MissionTextProvider> {
  private final MissionsModule module;

  private final Provider<LanviTec> lanviTecManagerProvider;

  private MissionDescriptionProviderFactory(MissionsModule module,
      Provider<LanviTec> lanviTecManagerProvider) {
    this.module = module;
    this.lanviTecManagerProvider = lanviTecManagerProvider;
  }

  public static MissionDescriptionProviderFactory create(MissionsModule module,
      Provider<LanviTec> lanviTecManagerProvider) {
    return new MissionDescriptionProviderFactory(module, lanviTecManagerProvider);
  }

  public static MissionTextProvider provideMissionDescriptionProvider(MissionsModule module,
      LanviTec lanviTecManager) {
    // Throws NullPointerException if the module returns null, so the value handed out is never
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideMissionDescriptionProvider(lanviTecManager));
  }

  @Override
  public MissionTextProvider get() {
    // A null lanviTecManagerProvider, which create accepts unchecked, fails here with
    // NullPointerException.
    return provideMissionDescriptionProvider(module, lanviTecManagerProvider.get());
  }
}
