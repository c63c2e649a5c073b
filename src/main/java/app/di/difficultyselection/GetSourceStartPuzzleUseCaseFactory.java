/*
 * Produces a StartSourceProvider by passing a PuzzleStartSourceMapper to the module's
 * provideGetSourceStartPuzzleUseCase. DifficultyPopupLocationMapperFactory supplies the mapper's
 * type. The result is the type that DifficultySelectionPresenterFactory takes last, so these three
 * factories connect by type into one chain.
 */
package app.di.difficultyselection;

import app.difficulty.popup.StartSourceProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.PuzzleStartSourceMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GetSourceStartPuzzleUseCaseFactory implements Factory<StartSourceProvider> {
  private final DifficultySelectionModule module;

  private final Provider<PuzzleStartSourceMapper> locationMapperProvider;

  private GetSourceStartPuzzleUseCaseFactory(DifficultySelectionModule module,
      Provider<PuzzleStartSourceMapper> locationMapperProvider) {
    this.module = module;
    this.locationMapperProvider = locationMapperProvider;
  }

  public static GetSourceStartPuzzleUseCaseFactory create(DifficultySelectionModule module,
      Provider<PuzzleStartSourceMapper> locationMapperProvider) {
    return new GetSourceStartPuzzleUseCaseFactory(module, locationMapperProvider);
  }

  public static StartSourceProvider provideGetSourceStartPuzzleUseCase(
      DifficultySelectionModule instance, PuzzleStartSourceMapper locationMapper) {
    // The null check makes a null return from the module fail here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetSourceStartPuzzleUseCase(locationMapper));
  }

  @Override
  public StartSourceProvider get() {
    // The mapper is fetched again from its Provider on every get().
    return provideGetSourceStartPuzzleUseCase(module, locationMapperProvider.get());
  }
}
