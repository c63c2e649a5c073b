/*
 * Yields a FolderSizeAnalyzer by passing an Android Context and a TournamentManager to
 * AppModule.provideActivityHelper. create stores the module and both providers. get resolves the
 * context first, then the tournament manager, and forwards both through the static
 * provideFolderSizeAnalyzer, which throws NullPointerException if the module returns null.
 */
package app.di5;

import android.content.Context;
import com.rentania.mpuzzle.android.activities.FolderSizeAnalyzer;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FolderSizeAnalyzerFactory implements Factory<FolderSizeAnalyzer> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TournamentManager> tournamentProvider;

  private FolderSizeAnalyzerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<TournamentManager> tournamentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tournamentProvider = tournamentProvider;
  }

  @Override
  public FolderSizeAnalyzer get() {
    // Each call fetches both dependencies again; this factory keeps nothing between calls.
    return provideFolderSizeAnalyzer(module, contextProvider.get(), tournamentProvider.get());
  }

  public static FolderSizeAnalyzerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<TournamentManager> tournamentProvider) {
    return new FolderSizeAnalyzerFactory(module, contextProvider, tournamentProvider);
  }

  public static FolderSizeAnalyzer provideFolderSizeAnalyzer(AppModule instance, Context context,
      TournamentManager tournament) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityHelper(context, tournament));
  }
}
