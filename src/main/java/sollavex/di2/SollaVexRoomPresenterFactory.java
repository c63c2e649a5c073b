/*
 * Builds a SollaVexRoomPresenter for Dagger. create stores the module and five providers. Each get
 * call asks every provider for a value and hands the values to the module's
 * provideSollaVexRoomPresenter. The static provideSollaVexRoomPresenter does the same with values
 * already in hand. Both paths throw a NullPointerException if the module method returns null.
 */
package sollavex.di2;

import audio.MusicManager2;

import app.device.DeviceInfo;

import com.rentania.mpuzzle.android.GameModelFactory;
import com.evrito.feature.sollavex.domain.SollaVexController;
import com.evrito.feature.sollavex.presentation.room.SollaVexRoomPresenter;
import com.evrito.feature.sollavex.presentation.room.SollaVexRoomRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies SollaVexRoomPresenter from SollaVexRoomDialogModule. The field names do not match
 * the types they hold, so it is each provider's position in create and get that pairs it with the
 * module's parameter.
 */
public final class SollaVexRoomPresenterFactory implements Factory<SollaVexRoomPresenter> {
  /**
   * The same module instance builds the presenter on every get call.
   */
  private final SollaVexRoomDialogModule module;

  private final Provider<SollaVexRoomRouter> routerProvider;

  private final Provider<SollaVexController> navigatorProvider;

  private final Provider<GameModelFactory> activityProvider;

  private final Provider<DeviceInfo> serviceProvider;

  private final Provider<MusicManager2> interactorProvider;

  /**
   * Private, so instances come only from create.
   */
  private SollaVexRoomPresenterFactory(SollaVexRoomDialogModule module,
      Provider<SollaVexRoomRouter> routerProvider,
      Provider<SollaVexController> navigatorProvider,
      Provider<GameModelFactory> activityProvider, Provider<DeviceInfo> serviceProvider,
      Provider<MusicManager2> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.navigatorProvider = navigatorProvider;
    this.activityProvider = activityProvider;
    this.serviceProvider = serviceProvider;
    this.interactorProvider = interactorProvider;
  }

  public static SollaVexRoomPresenterFactory create(SollaVexRoomDialogModule module,
      Provider<SollaVexRoomRouter> routerProvider,
      Provider<SollaVexController> navigatorProvider,
      Provider<GameModelFactory> activityProvider, Provider<DeviceInfo> serviceProvider,
      Provider<MusicManager2> interactorProvider) {
    return new SollaVexRoomPresenterFactory(module, routerProvider, navigatorProvider, activityProvider, serviceProvider, interactorProvider);
  }

  public static SollaVexRoomPresenter provideSollaVexRoomPresenter(
      SollaVexRoomDialogModule instance, SollaVexRoomRouter router,
      SollaVexController navigator, GameModelFactory activity, DeviceInfo service,
      MusicManager2 interactor) {
    return Preconditions.checkNotNullFromProvides(instance.provideSollaVexRoomPresenter(router, navigator, activity, service, interactor));
  }

  @Override
  public SollaVexRoomPresenter get() {
    // Providers are read in the order router, controller, game model factory, device info and
    // music manager, which matches the module method's parameters; this class caches no result, so
    // each call asks all five providers again.
    return provideSollaVexRoomPresenter(module, routerProvider.get(), navigatorProvider.get(), activityProvider.get(), serviceProvider.get(), interactorProvider.get());
  }
}
