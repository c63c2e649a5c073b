/*
 * Supplies a LevelUpPresenter by resolving a CoinsManager, a BoostsManager, GameSounds and a
 * CoinsCounter from four providers and passing them to LevelUpModule.provideLevelUpPresenter. The
 * CoinsCounter input has the type that TopBarHelperFactory produces from the same module, and that
 * factory needs a MainActivity. Nothing is cached: each get() resolves all four providers again. A
 * null from the module makes checkNotNullFromProvides throw.
 */
package app.di.ui;

import audio.GameSounds;

import com.rentania.mpuzzle.android.boosts.BoostsManager;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpPresenter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LevelUpPresenterFactory implements Factory<LevelUpPresenter> {
  private final LevelUpModule module;

  private final Provider<CoinsManager> coinsProvider;

  private final Provider<BoostsManager> boostsProvider;

  /**
   * Named eventsProvider but supplies GameSounds, which the module receives as its events
   * argument.
   */
  private final Provider<GameSounds> eventsProvider;

  /**
   * Supplies the CoinsCounter that the module receives as its fragment argument.
   */
  private final Provider<CoinsCounter> fragmentProvider;

  private LevelUpPresenterFactory(LevelUpModule levelUpModule,
      Provider<CoinsManager> provider, Provider<BoostsManager> provider2,
      Provider<GameSounds> provider3, Provider<CoinsCounter> provider4) {
    module = levelUpModule;
    coinsProvider = provider;
    boostsProvider = provider2;
    eventsProvider = provider3;
    fragmentProvider = provider4;
  }

  public static LevelUpPresenterFactory create(LevelUpModule levelUpModule,
      Provider<CoinsManager> provider, Provider<BoostsManager> provider2,
      Provider<GameSounds> provider3, Provider<CoinsCounter> provider4) {
    return new LevelUpPresenterFactory(levelUpModule, provider, provider2, provider3, provider4);
  }

  public static LevelUpPresenter provideLevelUpPresenter(LevelUpModule instance,
      CoinsManager coinsManager, BoostsManager boostsManager, GameSounds events,
      CoinsCounter fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideLevelUpPresenter(coinsManager, boostsManager, events, fragment));
  }

  @Override
  public LevelUpPresenter get() {
    return provideLevelUpPresenter(module, coinsProvider.get(), boostsProvider.get(), eventsProvider.get(), fragmentProvider.get());
  }
}
