/*
 * Supplies a CoinsCounter by resolving a MainActivity and a CoinsManager and passing them to
 * LevelUpModule.provideTopBarHelper. Its output type matches the fourth input of
 * LevelUpPresenterFactory. The activity is taken from a provider on each get(), so the result uses
 * whichever activity the component supplies at that moment. A null from the module makes
 * checkNotNullFromProvides throw.
 */
package app.di.ui;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TopBarHelperFactory implements Factory<CoinsCounter> {
  private final LevelUpModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<CoinsManager> coinsProvider;

  private TopBarHelperFactory(LevelUpModule levelUpModule, Provider<MainActivity> provider,
      Provider<CoinsManager> provider2) {
    module = levelUpModule;
    activityProvider = provider;
    coinsProvider = provider2;
  }

  public static TopBarHelperFactory create(LevelUpModule levelUpModule,
      Provider<MainActivity> provider, Provider<CoinsManager> provider2) {
    return new TopBarHelperFactory(levelUpModule, provider, provider2);
  }

  public static CoinsCounter provideTopBarHelper(LevelUpModule instance, MainActivity activity,
      CoinsManager coinsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideTopBarHelper(activity, coinsManager));
  }

  @Override
  public CoinsCounter get() {
    return provideTopBarHelper(module, activityProvider.get(), coinsProvider.get());
  }
}
