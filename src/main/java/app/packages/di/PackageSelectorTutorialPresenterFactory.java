/*
 * Creates the PackageSelectorTutorialPresenter from a TutorialInteractor and a PackagesViewState
 * by delegating to the PackagesModule. get() resolves both providers on every call, interactor
 * first, and passes them to the static provide method, which rejects a null result.
 * PackagesPresenterFactory takes both the presenter built here and a PackagesViewState of its own.
 * Whether those are the same state object depends on how the PackagesViewState provider is scoped.
 */
package app.packages.di;

import app.packages.state2.PackagesViewState;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorTutorialPresenter;
import com.rentania.mpuzzle.android.interactor.TutorialInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PackageSelectorTutorialPresenterFactory implements Factory<PackageSelectorTutorialPresenter> {
  private final PackagesModule module;

  private final Provider<TutorialInteractor> tutorialInteractorProvider;

  /**
   * Typed PackagesViewState and passed to the module as tutorialStorage.
   */
  private final Provider<PackagesViewState> tutorialStorageProvider;

  private PackageSelectorTutorialPresenterFactory(PackagesModule module,
      Provider<TutorialInteractor> tutorialInteractorProvider,
      Provider<PackagesViewState> tutorialStorageProvider) {
    this.module = module;
    this.tutorialInteractorProvider = tutorialInteractorProvider;
    this.tutorialStorageProvider = tutorialStorageProvider;
  }

  @Override
  public PackageSelectorTutorialPresenter get() {
    // No caching here, so two get() calls ask the module twice and may yield two presenters.
    return providePackageSelectorTutorialPresenter(module, tutorialInteractorProvider.get(), tutorialStorageProvider.get());
  }

  public static PackageSelectorTutorialPresenterFactory create(PackagesModule module,
      Provider<TutorialInteractor> tutorialInteractorProvider,
      Provider<PackagesViewState> tutorialStorageProvider) {
    return new PackageSelectorTutorialPresenterFactory(module, tutorialInteractorProvider, tutorialStorageProvider);
  }

  public static PackageSelectorTutorialPresenter providePackageSelectorTutorialPresenter(
      PackagesModule module, TutorialInteractor tutorialInteractor,
      PackagesViewState tutorialStorage) {
    // A null presenter from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(module.providePackageSelectorTutorialPresenter(tutorialInteractor, tutorialStorage));
  }
}
