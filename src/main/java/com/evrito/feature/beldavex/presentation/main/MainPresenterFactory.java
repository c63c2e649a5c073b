/*
 * Makes a new MainPresenter on every get call. The SavedStateHandle comes from the caller, and a
 * manager, a HoursProvider and a MusicManager2 are drawn from providers at that moment.
 * newInstance does the construction and can be used directly when all four values are already
 * available.
 */
package com.evrito.feature.beldavex.presentation.main;

import androidx.lifecycle.SavedStateHandle;

import com.evrito.feature.beldavex.domain.BeldaVexManager;

import audio.MusicManager2;

public final class MainPresenterFactory {
  private final dagger.internal.Provider<BeldaVexManager> interactorProvider;

  /**
   * Supplies HoursProvider, despite the router name.
   */
  private final dagger.internal.Provider<HoursProvider> routerProvider;

  /**
   * Supplies MusicManager2, despite the tracker name.
   */
  private final dagger.internal.Provider<MusicManager2> trackerProvider;

  private MainPresenterFactory(dagger.internal.Provider<BeldaVexManager> interactorProvider,
      dagger.internal.Provider<HoursProvider> routerProvider, dagger.internal.Provider<MusicManager2> trackerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MainPresenterFactory create(dagger.internal.Provider<BeldaVexManager> interactorProvider,
      dagger.internal.Provider<HoursProvider> routerProvider, dagger.internal.Provider<MusicManager2> trackerProvider) {
    return new MainPresenterFactory(interactorProvider, routerProvider, trackerProvider);
  }

  public static MainPresenter newInstance(SavedStateHandle handle, BeldaVexManager interactor,
      HoursProvider router, MusicManager2 tracker) {
    return new MainPresenter(handle, interactor, router, tracker);
  }

  public MainPresenter get(SavedStateHandle handle) {
    // Arguments follow MainPresenter's constructor order: handle, manager, hours provider, music
    // manager.
    return newInstance(handle, interactorProvider.get(), routerProvider.get(), trackerProvider.get());
  }
}
