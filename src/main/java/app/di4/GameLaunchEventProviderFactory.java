/*
 * Hands out a PuzzleSubjectProvider taken from the AppModule instance. get() and the static
 * provider method do the same work.
 */
package app.di4;

import com.rentania.mpuzzle.android.PuzzleSubjectProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The PuzzleSubjectProvider comes from AppModule.createDownloadEventProcessor, which needs no other
 * dependencies.
 */
public final class GameLaunchEventProviderFactory implements Factory<PuzzleSubjectProvider> {

  private final AppModule component;

  private GameLaunchEventProviderFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public PuzzleSubjectProvider get() {
    // Each call goes back to the module; this factory stores only the module reference.
    return provideGameLaunchEventProvider(component);
  }

  public static GameLaunchEventProviderFactory create(AppModule component) {
    return new GameLaunchEventProviderFactory(component);
  }

  public static PuzzleSubjectProvider provideGameLaunchEventProvider(AppModule component) {
    // The provider method's name differs from the module method it calls,
    // createDownloadEventProcessor; a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.createDownloadEventProcessor());
  }
}
