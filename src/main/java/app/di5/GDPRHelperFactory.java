/*
 * Produces a ConsentSynchronizer by passing a GdprConsentManager and an AppNavigator to
 * AppModule.provideCardPresenter. The factory keeps the module plus one provider for each
 * argument. get resolves them in that order and delegates to the static provideGDPRHelper, which
 * other code can also call with values it has already built.
 */
package app.di5;

import com.rentania.mpuzzle.android.activities.GdprConsentManager;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import consent.ConsentSynchronizer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GDPRHelperFactory implements Factory<ConsentSynchronizer> {
  private final AppModule module;

  private final Provider<GdprConsentManager> activityProvider;

  private final Provider<AppNavigator> navigationProvider;

  private GDPRHelperFactory(AppModule module, Provider<GdprConsentManager> activityProvider,
      Provider<AppNavigator> navigationProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public ConsentSynchronizer get() {
    return provideGDPRHelper(module, activityProvider.get(), navigationProvider.get());
  }

  public static GDPRHelperFactory create(AppModule module,
      Provider<GdprConsentManager> activityProvider,
      Provider<AppNavigator> navigationProvider) {
    return new GDPRHelperFactory(module, activityProvider, navigationProvider);
  }

  public static ConsentSynchronizer provideGDPRHelper(AppModule instance,
      GdprConsentManager activity, AppNavigator navigation) {
    // The result must be non-null: checkNotNullFromProvides throws NullPointerException otherwise,
    // so a module method returning null fails injection at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideCardPresenter(activity, navigation));
  }
}
