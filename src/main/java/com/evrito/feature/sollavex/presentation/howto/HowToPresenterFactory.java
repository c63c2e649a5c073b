/*
 * Builds SollaVexHowToViewModel objects from a DeviceInfo and a SollaVexController. create stores
 * both providers. get reads each provider once per call and passes the values to newInstance,
 * which calls the view model constructor.
 */
package com.evrito.feature.sollavex.presentation.howto;

import com.evrito.feature.sollavex.domain.SollaVexController;

import app.device.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SollaVexHowToViewModel from a DeviceInfo and a SollaVexController.
 */
public final class HowToPresenterFactory implements Factory<SollaVexHowToViewModel> {
  private final Provider<DeviceInfo> repositoryProvider;

  private final Provider<SollaVexController> interactorProvider;

  private HowToPresenterFactory(Provider<DeviceInfo> repositoryProvider,
      Provider<SollaVexController> interactorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SollaVexHowToViewModel get() {
    // The providers are read on every get call, so each view model receives the DeviceInfo and
    // controller the providers return at that moment.
    return newInstance(repositoryProvider.get(), interactorProvider.get());
  }

  public static HowToPresenterFactory create(Provider<DeviceInfo> repositoryProvider,
      Provider<SollaVexController> interactorProvider) {
    return new HowToPresenterFactory(repositoryProvider, interactorProvider);
  }

  /**
   * The argument order, device info first and controller second, must match the
   * SollaVexHowToViewModel constructor.
   */
  public static SollaVexHowToViewModel newInstance(DeviceInfo repository, SollaVexController interactor) {
    return new SollaVexHowToViewModel(repository, interactor);
  }
}
