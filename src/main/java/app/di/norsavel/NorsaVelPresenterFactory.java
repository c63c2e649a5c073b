/*
 * Supplies NorsaVelPresenter to the Dagger graph by forwarding a GameSounds, a CoinsCounter, a
 * CoinsManager and a WeldeDexRepository to NorsaVelModule.provideNorsaVelPresenter. create is the
 * only way to build the factory; get() resolves the providers and delegates to the static
 * provideNorsaVelPresenter, which can also be called directly with ready values.
 */
package app.di.norsavel;

import audio.GameSounds;

import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.dialog.norsavel.NorsaVelPresenter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.evrito.feature.weldedex.domain.WeldeDexRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for NorsaVelPresenter. It keeps no instance, so each get() builds a new
 * presenter from fresh values of the four providers.
 */
public final class NorsaVelPresenterFactory implements Factory<NorsaVelPresenter> {
  /**
   * Module instance whose provide method does the actual construction; the factory only gathers
   * its arguments.
   */
  private final NorsaVelModule module;

  private final Provider<GameSounds> resourceProvider;

  private final Provider<CoinsCounter> helperProvider;

  private final Provider<CoinsManager> coinsProvider;

  private final Provider<WeldeDexRepository> weldeDexProvider;

  private NorsaVelPresenterFactory(NorsaVelModule module, Provider<GameSounds> resourceProvider,
      Provider<CoinsCounter> helperProvider, Provider<CoinsManager> coinsProvider,
      Provider<WeldeDexRepository> weldeDexProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
    this.helperProvider = helperProvider;
    this.coinsProvider = coinsProvider;
    this.weldeDexProvider = weldeDexProvider;
  }

  @Override
  public NorsaVelPresenter get() {
    // Provider values are passed in the order of the module method's parameters: sounds, coins
    // counter, coins manager, repository.
    return provideNorsaVelPresenter(module, resourceProvider.get(), helperProvider.get(), coinsProvider.get(), weldeDexProvider.get());
  }

  public static NorsaVelPresenterFactory create(NorsaVelModule module,
      Provider<GameSounds> resourceProvider, Provider<CoinsCounter> helperProvider,
      Provider<CoinsManager> coinsProvider, Provider<WeldeDexRepository> weldeDexProvider) {
    return new NorsaVelPresenterFactory(module, resourceProvider, helperProvider, coinsProvider, weldeDexProvider);
  }

  public static NorsaVelPresenter provideNorsaVelPresenter(NorsaVelModule instance,
      GameSounds resource, CoinsCounter helper, CoinsManager coins,
      WeldeDexRepository weldeDex) {
    // Throws a NullPointerException when the module returns null, so callers never receive a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideNorsaVelPresenter(resource, helper, coins, weldeDex));
  }
}
