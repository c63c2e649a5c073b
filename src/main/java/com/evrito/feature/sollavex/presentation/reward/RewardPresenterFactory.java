/*
 * Builds SollaVexRewardViewModel objects from a SollaVexController, a DeviceInfo and a
 * MusicManager2. create keeps the three providers. get reads each of them once per call and hands
 * the values to newInstance, which calls the view model constructor in that order.
 */
package com.evrito.feature.sollavex.presentation.reward;

import audio.MusicManager2;

import com.evrito.feature.sollavex.domain.SollaVexController;

import app.device.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SollaVexRewardViewModel from a controller, device info and a router.
 */
public final class RewardPresenterFactory implements Factory<SollaVexRewardViewModel> {
  private final Provider<SollaVexController> interactorProvider;

  private final Provider<DeviceInfo> repositoryProvider;

  /**
   * Despite the field name, this provider yields the MusicManager2 passed as the view model's
   * third argument.
   */
  private final Provider<MusicManager2> routerProvider;

  private RewardPresenterFactory(Provider<SollaVexController> interactorProvider,
      Provider<DeviceInfo> repositoryProvider, Provider<MusicManager2> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public SollaVexRewardViewModel get() {
    // Each call reads the providers again, so every view model gets values fetched at its own
    // creation.
    return newInstance(interactorProvider.get(), repositoryProvider.get(), routerProvider.get());
  }

  public static RewardPresenterFactory create(Provider<SollaVexController> interactorProvider,
      Provider<DeviceInfo> repositoryProvider, Provider<MusicManager2> routerProvider) {
    return new RewardPresenterFactory(interactorProvider, repositoryProvider, routerProvider);
  }

  public static SollaVexRewardViewModel newInstance(SollaVexController interactor,
      DeviceInfo repository, MusicManager2 router) {
    return new SollaVexRewardViewModel(interactor, repository, router);
  }
}
