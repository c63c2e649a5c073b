/*
 * Supplies a MissionTutorialPresenter through the module's parameterless
 * provideMissionsRulesPresenter method; the returned type is the tutorial presenter even though
 * the factory is named for mission rules. Each get() calls the module again, and a null presenter
 * makes checkNotNullFromProvides throw.
 */
package app.di.missions2;

import app.injection2.MissionTutorialPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MissionsRulesPresenterFactory implements Factory<MissionTutorialPresenter> {
  private final MissionsRulesModule module;

  private MissionsRulesPresenterFactory(MissionsRulesModule module) {
    this.module = module;
  }

  public static MissionsRulesPresenterFactory create(MissionsRulesModule module) {
    return new MissionsRulesPresenterFactory(module);
  }

  public static MissionTutorialPresenter provideMissionsRulesPresenter(MissionsRulesModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMissionsRulesPresenter());
  }

  @Override
  public MissionTutorialPresenter get() {
    return provideMissionsRulesPresenter(this.module);
  }
}
