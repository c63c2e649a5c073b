/*
 * Produces a MissionItemFactory by combining a MissionTextProvider, the type
 * MissionDescriptionProviderFactory yields, with a PackDownloadManager3 through the module's
 * provideMissionItemFactory. create stores the module and both providers. Each get() asks both
 * providers and calls the module again, keeping nothing between calls.
 */
package missions.di;

import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mission.item.MissionItemFactory;
import mission.item.MissionTextProvider;

public final class MissionItemFactoryFactory implements Factory<MissionItemFactory> {
  private final MissionsModule module;

  private final Provider<MissionTextProvider> missionDescriptionProvider;

  private final Provider<PackDownloadManager3> downloadManagerProvider;

  private MissionItemFactoryFactory(MissionsModule module,
      Provider<MissionTextProvider> missionDescriptionProvider,
      Provider<PackDownloadManager3> downloadManagerProvider) {
    this.module = module;
    this.missionDescriptionProvider = missionDescriptionProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  public static MissionItemFactoryFactory create(MissionsModule module,
      Provider<MissionTextProvider> missionDescriptionProvider,
      Provider<PackDownloadManager3> downloadManagerProvider) {
    return new MissionItemFactoryFactory(module, missionDescriptionProvider, downloadManagerProvider);
  }

  public static MissionItemFactory provideMissionItemFactory(MissionsModule module,
      MissionTextProvider missionDescriptionProvider, PackDownloadManager3 downloadManager) {
    // Throws NullPointerException instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(module.provideMissionItemFactory(missionDescriptionProvider, downloadManager));
  }

  @Override
  public MissionItemFactory get() {
    // The text provider is asked before the download manager; if it throws, the download manager
    // is never requested and the module is not called.
    return provideMissionItemFactory(module, missionDescriptionProvider.get(), downloadManagerProvider.get());
  }
}
