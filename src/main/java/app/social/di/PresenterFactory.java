/*
 * Builds a FeedCommentsDialogPresenter by passing four dependencies to
 * SocialModule.providePresenter: a FeedCommentsRouter, a SocialNetwork, ApiServers and a
 * SocialFeedService. get() fetches each one from its provider on every call, while the static
 * providePresenter takes values that are already resolved and rejects a null result.
 */
package app.social.di;

import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory<FeedCommentsDialogPresenter> {
  private final SocialModule module;

  /**
   * Yields the FeedCommentsRouter, passed as the fragment argument; it is the same type that
   * RouterFactory in this package produces.
   */
  private final Provider<com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsRouter> fragmentProvider;

  /**
   * Yields the SocialNetwork, which fills the socialHelper parameter.
   */
  private final Provider<com.rentania.mpuzzle.android.social.helpers.SocialNetwork> socialHelperProvider;

  private final Provider<com.evrito.api.ApiServers> apiProvider;

  /**
   * Yields the SocialFeedService, which fills the helper parameter and goes last in the module
   * call.
   */
  private final Provider<com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService> helperProvider;

  private PresenterFactory(
      SocialModule module,
      Provider<com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsRouter> fragmentProvider,
      Provider<com.rentania.mpuzzle.android.social.helpers.SocialNetwork> socialHelperProvider,
      Provider<com.evrito.api.ApiServers> apiProvider,
      Provider<com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService> helperProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.socialHelperProvider = socialHelperProvider;
    this.apiProvider = apiProvider;
    this.helperProvider = helperProvider;
  }

  public static PresenterFactory create(
      SocialModule module,
      Provider<com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsRouter> fragmentProvider,
      Provider<com.rentania.mpuzzle.android.social.helpers.SocialNetwork> socialHelperProvider,
      Provider<com.evrito.api.ApiServers> apiProvider,
      Provider<com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService> helperProvider) {
    return new PresenterFactory(module, fragmentProvider, socialHelperProvider, apiProvider, helperProvider);
  }

  public static FeedCommentsDialogPresenter providePresenter(SocialModule instance,
      com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsRouter fragment,
      com.rentania.mpuzzle.android.social.helpers.SocialNetwork socialHelper, com.evrito.api.ApiServers api,
      com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService helper) {
    // Throws NullPointerException if providePresenter returns null; otherwise it returns the
    // presenter unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(fragment, socialHelper, api, helper));
  }

  @Override
  public FeedCommentsDialogPresenter get() {
    // Dependencies are fetched left to right; if one provider throws, the later ones are not asked
    // and the module method is not called. Nothing is cached, so each call runs providePresenter
    // again.
    return providePresenter(module, fragmentProvider.get(), socialHelperProvider.get(), apiProvider.get(), helperProvider.get());
  }
}
