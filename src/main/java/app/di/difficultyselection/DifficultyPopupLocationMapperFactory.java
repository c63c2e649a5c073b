/*
 * Supplies a PuzzleStartSourceMapper by calling the module's provideDifficultyPopupLocationMapper,
 * with no other dependencies, so each get() is a fresh module call.
 */
package app.di.difficultyselection;

import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.PuzzleStartSourceMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DifficultyPopupLocationMapperFactory implements Factory<PuzzleStartSourceMapper> {
  private final DifficultySelectionModule module;

  private DifficultyPopupLocationMapperFactory(DifficultySelectionModule module) {
    this.module = module;
  }

  public static DifficultyPopupLocationMapperFactory create(DifficultySelectionModule module) {
    return new DifficultyPopupLocationMapperFactory(module);
  }

  public static PuzzleStartSourceMapper provideDifficultyPopupLocationMapper(
      DifficultySelectionModule instance) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException instead of
    // passing it on to whoever needs the mapper.
    return Preconditions.checkNotNullFromProvides(instance.provideDifficultyPopupLocationMapper());
  }

  @Override
  public PuzzleStartSourceMapper get() {
    return provideDifficultyPopupLocationMapper(module);
  }
}
