/*
 * Supplies a FeedDataSource built by FeedModule.provideFeedLocalDataSource from a
 * SocialPuzzleStore. get() resolves the store provider and passes the store through the static
 * provide method, which rejects a null result.
 */
package app.di4;

import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedDataSource;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedLocalDataSourceFactory implements Factory<FeedDataSource> {
  private final FeedModule socialModule;

  private final Provider<SocialPuzzleStore> puzzleDaoProvider;

  private FeedLocalDataSourceFactory(FeedModule socialModule,
      Provider<SocialPuzzleStore> puzzleDaoProvider) {
    this.socialModule = socialModule;
    this.puzzleDaoProvider = puzzleDaoProvider;
  }

  @Override
  public FeedDataSource get() {
    // The store is fetched fresh from its provider on each call, and the factory keeps neither the
    // store nor the data source.
    return provideFeedLocalDataSource(socialModule, puzzleDaoProvider.get());
  }

  public static FeedLocalDataSourceFactory create(FeedModule socialModule,
      Provider<SocialPuzzleStore> puzzleDaoProvider) {
    return new FeedLocalDataSourceFactory(socialModule, puzzleDaoProvider);
  }

  public static FeedDataSource provideFeedLocalDataSource(FeedModule instance,
      SocialPuzzleStore puzzleDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedLocalDataSource(puzzleDao));
  }
}
