package com.evrito.feature.sollavex.presentation.howto;

import com.evrito.feature.sollavex.domain.SollaVexController;

import app.device.DeviceInfo;

import tk.b_2;
import tk.e_2;

/**
 * Builds a HowToPresenter from a DeviceInfo and a SollaVexController.
 */
public final class HowToPresenterFactory implements b_2<HowToPresenter> {
  private final e_2<DeviceInfo> repositoryProvider;

  private final e_2<SollaVexController> interactorProvider;

  private HowToPresenterFactory(e_2<DeviceInfo> repositoryProvider,
      e_2<SollaVexController> interactorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HowToPresenter get() {
    // Both providers are asked on every call, repository first, because Java evaluates arguments
    // left to right.
    return newInstance(repositoryProvider.get(), interactorProvider.get());
  }

  public static HowToPresenterFactory create(e_2<DeviceInfo> repositoryProvider,
      e_2<SollaVexController> interactorProvider) {
    return new HowToPresenterFactory(repositoryProvider, interactorProvider);
  }

  /**
   * Lets callers build a presenter from ready values without going through providers.
   */
  public static HowToPresenter newInstance(DeviceInfo repository, SollaVexController interactor) {
    return new HowToPresenter(repository, interactor);
  }
}
