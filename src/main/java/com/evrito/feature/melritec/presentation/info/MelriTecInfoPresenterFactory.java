/*
 * Builds MelriTecInfoViewModel objects that need a SavedStateHandle, which is known only at
 * creation time, alongside four dependencies taken from providers. create stores the four
 * providers. get takes the handle, pulls one value from each provider and passes all five to
 * newInstance, which calls the view model constructor in a fixed order.
 * MelriTecInfoViewModelFactoryImpl wraps this class so that callers only supply the handle.
 */
package com.evrito.feature.melritec.presentation.info;

import androidx.lifecycle.SavedStateHandle;

import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle;
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics;

import com.evrito.feature.melritec.domain.ResetMelriTecInfo;

import dagger.internal.Provider;

public final class MelriTecInfoPresenterFactory {
  /**
   * Each provider maps by position to one constructor argument: the navigator, the analytics
   * picture loader, the puzzle picture loader, and the reset use case.
   */
  private final Provider<PuzzleSelectorNavigator> presenterProvider;

  private final Provider<LoadProductPictureWithAnalytics> downloaderProvider;

  private final Provider<LoadProductPicturePuzzle> downloadManagerProvider;

  private final Provider<ResetMelriTecInfo> repositoryProvider;

  private MelriTecInfoPresenterFactory(Provider<PuzzleSelectorNavigator> presenterProvider,
      Provider<LoadProductPictureWithAnalytics> downloaderProvider, Provider<LoadProductPicturePuzzle> downloadManagerProvider, Provider<ResetMelriTecInfo> repositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.downloaderProvider = downloaderProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public MelriTecInfoViewModel get(SavedStateHandle savedStateHandle) {
    // The providers are read on every call, so two view models built from the same factory each
    // get values fetched at their own creation.
    return newInstance(savedStateHandle, presenterProvider.get(), downloaderProvider.get(), downloadManagerProvider.get(), repositoryProvider.get());
  }

  public static MelriTecInfoPresenterFactory create(
      Provider<PuzzleSelectorNavigator> presenterProvider,
      Provider<LoadProductPictureWithAnalytics> downloaderProvider,
      Provider<LoadProductPicturePuzzle> downloadManagerProvider,
      Provider<ResetMelriTecInfo> repositoryProvider) {
    return new MelriTecInfoPresenterFactory(presenterProvider, downloaderProvider, downloadManagerProvider, repositoryProvider);
  }

  /**
   * The argument order must match the MelriTecInfoViewModel constructor; a caller that already
   * holds the instances can use this method without going through providers.
   */
  public static MelriTecInfoViewModel newInstance(SavedStateHandle savedStateHandle, PuzzleSelectorNavigator presenter,
      LoadProductPictureWithAnalytics downloader, LoadProductPicturePuzzle downloadManager,
      ResetMelriTecInfo repository) {
    return new MelriTecInfoViewModel(savedStateHandle, presenter, downloader, downloadManager, repository);
  }
}
