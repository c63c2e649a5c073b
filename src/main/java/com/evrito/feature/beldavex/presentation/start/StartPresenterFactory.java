/*
 * The class is meant to be reached through StartAssistedFactoryImpl, which hands over the handle.
 * Every get call fetches the manager from the provider again and builds a new view model through
 * newInstance.
 */
package com.evrito.feature.beldavex.presentation.start;

import androidx.lifecycle.SavedStateHandle;

import com.evrito.feature.beldavex.domain.BeldaVexManager;

/**
 * Builds a StartViewModel from a SavedStateHandle the caller passes in, plus the BeldaVexManager
 * held by interactorProvider.
 */
public final class StartPresenterFactory {
  private final dagger.internal.Provider<BeldaVexManager> interactorProvider;

  private StartPresenterFactory(dagger.internal.Provider<BeldaVexManager> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static StartPresenterFactory create(dagger.internal.Provider<BeldaVexManager> interactorProvider) {
    return new StartPresenterFactory(interactorProvider);
  }

  /**
   * Only calls the constructor, so callers that already hold both values can use it directly.
   */
  public static StartViewModel newInstance(SavedStateHandle handle, BeldaVexManager interactor) {
    return new StartViewModel(handle, interactor);
  }

  public StartViewModel get(SavedStateHandle handle) {
    return newInstance(handle, interactorProvider.get());
  }
}
