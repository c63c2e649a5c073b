/*
 * Delegates each get() to AppModule.createPuzzleSaver with no other inputs and fails with
 * NullPointerException if the module returns null.
 */
package app.di4;

import com.rentania.mpuzzle.android.game.utils.PuzzleSaver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PuzzleSaver through AppModule.createPuzzleSaver.
 */
public final class PuzzleSaverFactory implements Factory<PuzzleSaver> {
  private final AppModule component;

  private PuzzleSaverFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public PuzzleSaver get() {
    // No caching: each get() call returns whatever createPuzzleSaver returns at that moment.
    return providePuzzleSaver(component);
  }

  public static PuzzleSaverFactory create(AppModule component) {
    return new PuzzleSaverFactory(component);
  }

  public static PuzzleSaver providePuzzleSaver(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.createPuzzleSaver());
  }
}
