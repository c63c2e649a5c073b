/*
 * Builds SaveProgressPresenter instances for Dagger by delegating to
 * SaveProgressModule.providePresenter. The instance form, made through create, keeps the module
 * and five providers, and get resolves every provider on each call before invoking the module. The
 * static providePresenter form takes dependencies that are already resolved. Both forms reject a
 * null result from the module.
 */
package app.saveprogress;

import app.auth.AuthProvider;
import com.rentania.data.registeremail.RegisterEmailRepository;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.presentation.saveprogress.SaveProgressPresenter;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaveProgressPresenter_Factory implements Factory<SaveProgressPresenter> {
  /**
   * Module whose providePresenter method does the actual construction.
   */
  private final SaveProgressModule module;

  private final Provider<SocialNetwork> socialHelperProvider;

  private final Provider<RegisterEmailRepository> registerEmailProvider;

  private final Provider<AuthProvider> dataProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  /**
   * Private so that instances come only from create.
   */
  private SaveProgressPresenter_Factory(SaveProgressModule module,
      Provider<SocialNetwork> socialHelperProvider,
      Provider<RegisterEmailRepository> registerEmailProvider,
      Provider<AuthProvider> dataProvider, Provider<AppNavigator> navigatorProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.socialHelperProvider = socialHelperProvider;
    this.registerEmailProvider = registerEmailProvider;
    this.dataProvider = dataProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SaveProgressPresenter get() {
    // Each call asks every provider afresh, in parameter order, so any scoping of the dependencies
    // is left to those providers. checkNotNullFromProvides throws NullPointerException if the
    // module returns null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(socialHelperProvider.get(), registerEmailProvider.get(), dataProvider.get(), navigatorProvider.get(), analyticsProvider.get()));  }

  public static SaveProgressPresenter_Factory create(
      SaveProgressModule module, Provider<SocialNetwork> socialHelperProvider,
      Provider<RegisterEmailRepository> registerEmailProvider,
      Provider<AuthProvider> dataProvider, Provider<AppNavigator> navigatorProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    // Only stores references, and no provider is queried until get is called.
    return new SaveProgressPresenter_Factory(module, socialHelperProvider, registerEmailProvider, dataProvider, navigatorProvider, analyticsProvider);
  }

  /** Proxies {@link SaveProgressModule#providePresenter(SocialNetwork, RegisterEmailRepository, AuthProvider, AppNavigator, AnalyticsManager)}. */
  public static SaveProgressPresenter providePresenter(
      SaveProgressModule instance, SocialNetwork socialNetwork,
      RegisterEmailRepository registerEmailRepository, AuthProvider authProvider,
      AppNavigator navigator, EvritoAnalyticsManager analyticsManager) {
    // Same null check as get, for callers that already hold the dependencies instead of providers.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(socialNetwork, registerEmailRepository, authProvider, navigator, analyticsManager));
  }
}
