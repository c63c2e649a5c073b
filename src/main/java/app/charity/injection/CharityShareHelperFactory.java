/*
 * Dagger factory for the charity ShareView: each get() pulls a MainActivity and a SocialNetwork
 * from their providers and hands them to the module's provideCharityShareHelper. The private
 * constructor leaves create as the only way to build an instance.
 */
package app.charity.injection;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.presentation.ShareView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CharityShareHelperFactory implements Factory<ShareView> {
  private final CharityShareModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<SocialNetwork> helperProvider;

  private CharityShareHelperFactory(CharityShareModule module,
      Provider<MainActivity> activityProvider, Provider<SocialNetwork> helperProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public ShareView get() {
    return provideCharityShareHelper(module, activityProvider.get(), helperProvider.get());
  }

  public static CharityShareHelperFactory create(CharityShareModule module,
      Provider<MainActivity> activityProvider, Provider<SocialNetwork> helperProvider) {
    return new CharityShareHelperFactory(module, activityProvider, helperProvider);
  }

  public static ShareView provideCharityShareHelper(CharityShareModule module,
      MainActivity activity, SocialNetwork helper) {
    // A null from the module method is turned into a NullPointerException here rather than being
    // handed on to whatever injects the ShareView.
    return Preconditions.checkNotNullFromProvides(module.provideCharityShareHelper(activity, helper));
  }
}
