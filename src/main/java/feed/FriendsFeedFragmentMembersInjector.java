package feed;

import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;

import dagger.MembersInjector;
import tk.e_2;

/**
 * Assigns the public socialHelper field directly, so that field must not be private.
 */
public final class FriendsFeedFragmentMembersInjector implements MembersInjector<FriendsFeedFragment> {
  private final e_2<SocialNetwork> socialHelperProvider;

  private FriendsFeedFragmentMembersInjector(e_2<SocialNetwork> socialHelperProvider) {
    this.socialHelperProvider = socialHelperProvider;
  }

  public static MembersInjector<FriendsFeedFragment> create(
      e_2<SocialNetwork> socialHelperProvider) {
    return new FriendsFeedFragmentMembersInjector(socialHelperProvider);
  }

  @Override
  public void injectMembers(FriendsFeedFragment instance) {
    // Calls get on every injection.
    injectSocialHelper(instance, socialHelperProvider.get());
  }

  public static void injectSocialHelper(FriendsFeedFragment instance, SocialNetwork socialHelper) {
    instance.socialHelper = socialHelper;
  }
}
