package com.evrito.feature.melritec.presentation.info;

import androidx.lifecycle.U_2;

import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle;
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics;

import com.evrito.feature.melritec.domain.ResetMelriTecInfo;

import tk.e_2;

/**
 * Does not implement the single-argument provider interface, because each view model also needs a
 * handle passed in at creation time.
 */
public final class MelriTecInfoPresenterFactory {
  private final e_2<PuzzleSelectorNavigator> presenterProvider;

  private final e_2<LoadProductPictureWithAnalytics> downloaderProvider;

  private final e_2<LoadProductPicturePuzzle> downloadManagerProvider;

  private final e_2<ResetMelriTecInfo> repositoryProvider;

  private MelriTecInfoPresenterFactory(e_2<PuzzleSelectorNavigator> presenterProvider,
      e_2<LoadProductPictureWithAnalytics> downloaderProvider, e_2<LoadProductPicturePuzzle> downloadManagerProvider, e_2<ResetMelriTecInfo> repositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.downloaderProvider = downloaderProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The handle comes from the caller and the other four come from providers. All five are resolved
   * on every call, so each call builds a new view model.
   */
  public MelriTecInfoViewModel get(U_2 savedStateHandle) {
    return newInstance(savedStateHandle, presenterProvider.get(), downloaderProvider.get(), downloadManagerProvider.get(), repositoryProvider.get());
  }

  public static MelriTecInfoPresenterFactory create(
      e_2<PuzzleSelectorNavigator> presenterProvider,
      e_2<LoadProductPictureWithAnalytics> downloaderProvider,
      e_2<LoadProductPicturePuzzle> downloadManagerProvider,
      e_2<ResetMelriTecInfo> repositoryProvider) {
    return new MelriTecInfoPresenterFactory(presenterProvider, downloaderProvider, downloadManagerProvider, repositoryProvider);
  }

  /**
   * The handle must come first; the remaining arguments follow the constructor order.
   */
  public static MelriTecInfoViewModel newInstance(U_2 savedStateHandle, PuzzleSelectorNavigator presenter,
      LoadProductPictureWithAnalytics downloader, LoadProductPicturePuzzle downloadManager,
      ResetMelriTecInfo repository) {
    return new MelriTecInfoViewModel(savedStateHandle, presenter, downloader, downloadManager, repository);
  }
}
