/*
 * Supplies a ShareView by pulling a MainActivity and a SocialNetwork from their providers and
 * passing them to CharityCongratsModule.provideCharityShareHelper. The create method wraps the
 * stored providers, and get resolves them and delegates to the static provideCharityShareHelper,
 * which also works with instances already in hand.
 */
package app.charity;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.presentation.ShareView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CharityShareHelperFactory implements Factory<ShareView> {
  private final CharityCongratsModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<SocialNetwork> shareHelperProvider;

  private CharityShareHelperFactory(CharityCongratsModule module,
      Provider<MainActivity> activityProvider, Provider<SocialNetwork> shareHelperProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.shareHelperProvider = shareHelperProvider;
  }

  @Override
  public ShareView get() {
    // Both providers are asked again on every call, so the module receives whatever they yield now
    // rather than values captured when the factory was built.
    return provideCharityShareHelper(module, activityProvider.get(), shareHelperProvider.get());
  }

  public static CharityShareHelperFactory create(CharityCongratsModule module,
      Provider<MainActivity> activityProvider, Provider<SocialNetwork> shareHelperProvider) {
    return new CharityShareHelperFactory(module, activityProvider, shareHelperProvider);
  }

  public static ShareView provideCharityShareHelper(CharityCongratsModule module,
      MainActivity activity, SocialNetwork shareHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // caller ever receives null from here.
    return Preconditions.checkNotNullFromProvides(module.provideCharityShareHelper(activity, shareHelper));
  }
}
