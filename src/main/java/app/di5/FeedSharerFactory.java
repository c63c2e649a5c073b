/*
 * Supplies a PuzzleShareManager by calling AppModule.provideSocialHelper on the stored module,
 * with no other dependencies; get and the static provideFeedSharer share that one path.
 */
package app.di5;

import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedSharerFactory implements Factory<PuzzleShareManager> {
  private final AppModule module;

  private FeedSharerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PuzzleShareManager get() {
    return provideFeedSharer(module);
  }

  public static FeedSharerFactory create(AppModule module) {
    return new FeedSharerFactory(module);
  }

  public static PuzzleShareManager provideFeedSharer(AppModule instance) {
    // A null from the module method raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSocialHelper());
  }
}
