/*
 * Lets Dagger build a MissionRewardPresenter. get() pulls a GameSounds, a GoalsSoundPlayer and a
 * CoinsCounter from its providers and passes them, with the module, to
 * provideMissionRewardPresenter. That method delegates to MissionRewardModule and rejects a null
 * result. Instances come only from create.
 */
package app.game.factory;

import missionreward.MissionRewardModule;

import audio.GameSounds;

import app.animation.MissionRewardPresenter;

import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;

import goals.sound.GoalsSoundPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a MissionRewardPresenter through MissionRewardModule.
 */
public final class MissionRewardPresenterFactory implements Factory<MissionRewardPresenter> {
  private final MissionRewardModule module;

  /**
   * Supplies the GameSounds despite the field name; it goes first to the module.
   */
  private final Provider<GameSounds> missionProvider;

  /**
   * Supplies the GoalsSoundPlayer, passed second.
   */
  private final Provider<GoalsSoundPlayer> behaviourProvider;

  /**
   * Supplies the CoinsCounter, passed last.
   */
  private final Provider<CoinsCounter> viewProvider;

  private MissionRewardPresenterFactory(MissionRewardModule module,
      Provider<GameSounds> missionProvider, Provider<GoalsSoundPlayer> behaviourProvider,
      Provider<CoinsCounter> viewProvider) {
    this.module = module;
    this.missionProvider = missionProvider;
    this.behaviourProvider = behaviourProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MissionRewardPresenter get() {
    // Each call fetches fresh values from all three providers; nothing is cached in this factory.
    return provideMissionRewardPresenter(module, missionProvider.get(), behaviourProvider.get(), viewProvider.get());
  }

  public static MissionRewardPresenterFactory create(MissionRewardModule module,
      Provider<GameSounds> missionProvider, Provider<GoalsSoundPlayer> behaviourProvider,
      Provider<CoinsCounter> viewProvider) {
    return new MissionRewardPresenterFactory(module, missionProvider, behaviourProvider, viewProvider);
  }

  public static MissionRewardPresenter provideMissionRewardPresenter(MissionRewardModule instance,
      GameSounds missionSoundPlayer, GoalsSoundPlayer goalsSoundPlayer, CoinsCounter coinsCounter) {
    // Argument order matches the module method; a null from the module throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMissionRewardPresenter(missionSoundPlayer, goalsSoundPlayer, coinsCounter));
  }
}
