/*
 * Builds a CalriLorPresenter for Dagger on each get(). It takes one RandomboxController, one
 * CalriLorRouter and one DeviceInfo from its providers and hands them to the CalriLorDependencies
 * module's provider method. The constructor is private, so instances come only from create. The
 * static provideDialogCalriLorPresenter can also be called on its own when the arguments are
 * already at hand. Nothing is cached here, so each get() returns whatever the module builds for
 * that call.
 */
package app.calrilor.di;

import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.CalriLorPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.CalriLorRouter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController;

import app.device.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a CalriLorPresenter from the module and three providers.
 */
public final class CalriLorPresenterFactory implements Factory<CalriLorPresenter> {
  private final CalriLorDependencies module;

  private final Provider<RandomboxController> packageSelectorProvider;

  private final Provider<CalriLorRouter> calriLorRouterProvider;

  private final Provider<DeviceInfo> helperProvider;

  private CalriLorPresenterFactory(CalriLorDependencies module,
      Provider<RandomboxController> packageSelectorProvider,
      Provider<CalriLorRouter> calriLorRouterProvider, Provider<DeviceInfo> helperProvider) {
    this.module = module;
    this.packageSelectorProvider = packageSelectorProvider;
    this.calriLorRouterProvider = calriLorRouterProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public CalriLorPresenter get() {
    // The three providers are asked in this order on every get(): package selector, router, then
    // device info. Whether those values are fresh or shared depends on the providers, not on this
    // factory.
    return provideDialogCalriLorPresenter(module, packageSelectorProvider.get(), calriLorRouterProvider.get(), helperProvider.get());
  }

  public static CalriLorPresenterFactory create(CalriLorDependencies module,
      Provider<RandomboxController> packageSelectorProvider,
      Provider<CalriLorRouter> calriLorRouterProvider, Provider<DeviceInfo> helperProvider) {
    return new CalriLorPresenterFactory(module, packageSelectorProvider, calriLorRouterProvider, helperProvider);
  }

  /**
   * Proxies {@link CalriLorDependencies#provideDialogCalriLorPresenter(RandomboxController, CalriLorRouter, DeviceInfo)}.
   */
  public static CalriLorPresenter provideDialogCalriLorPresenter(CalriLorDependencies instance,
      RandomboxController packageSelector, CalriLorRouter calriLorRouter, DeviceInfo helper) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point, so a caller never receives a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideDialogCalriLorPresenter(packageSelector, calriLorRouter, helper));
  }
}
