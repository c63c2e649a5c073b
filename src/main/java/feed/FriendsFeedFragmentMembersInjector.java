/*
 * Dagger members injector that sets FriendsFeedFragment's socialHelper field from a provider.
 * injectMembers asks the provider for an instance on each call and assigns it through the static
 * injectSocialHelper, which writes the field directly, so that field must stay non-private.
 */
package feed;

import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FriendsFeedFragmentMembersInjector implements MembersInjector<FriendsFeedFragment> {
  private final Provider<SocialNetwork> socialHelperProvider;

  private FriendsFeedFragmentMembersInjector(Provider<SocialNetwork> socialHelperProvider) {
    this.socialHelperProvider = socialHelperProvider;
  }

  public static MembersInjector<FriendsFeedFragment> create(
      Provider<SocialNetwork> socialHelperProvider) {
    return new FriendsFeedFragmentMembersInjector(socialHelperProvider);
  }

  @Override
  public void injectMembers(FriendsFeedFragment instance) {
    injectSocialHelper(instance, socialHelperProvider.get());
  }

  public static void injectSocialHelper(FriendsFeedFragment instance, SocialNetwork socialHelper) {
    instance.socialHelper = socialHelper;
  }
}
