/*
 * Creates the TopBarMenuPresenter through TopBarMenuModule from twelve dependencies. These include
 * the TopBarMenuRouter and SettingsMenuListener, which are the types that TopBarMenuRouterFactory
 * and SettingsMenuAnalyticsTrackerFactory in this package supply. The constructor and create()
 * only store the providers. get() resolves all twelve in a single call to
 * provideTopBarMenuPresenter, which passes them to the module in the same positional order and
 * rejects a null presenter. Every parameter type is distinct, so an argument in the wrong place in
 * any of these parameter lists is a compile error.
 */
package app.di.menu;

import audio.MusicManager;

import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuPresenter;
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuRouter;
import com.rentania.mpuzzle.android.referral.ReferralManager;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.AnalyticsPropertiesProvider;
import com.rentania.utils.analytics.SettingsMenuListener;
import com.rentania.utils.ChristmasUtils;
import com.evrito.feature.offerssystem.domain.OffersManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TopBarMenuPresenterFactory implements Factory<TopBarMenuPresenter> {
  private final TopBarMenuModule module;

  private final Provider<TopBarMenuRouter> menuRouterProvider;

  /**
   * Supplies ChristmasUtils, which is handed to the module as its popup argument.
   */
  private final Provider<ChristmasUtils> popupProvider;

  private final Provider<GameSettings> constantsProvider;

  /**
   * Supplies AsyncSettings. GameSettings comes from constantsProvider, and the two are passed to
   * the module as adConstants and constants respectively.
   */
  private final Provider<AsyncSettings> adConstantsProvider;

  /**
   * Supplies the MusicManager, which is passed to the module as menu.
   */
  private final Provider<MusicManager> menuProvider;

  private final Provider<SettingsMenuListener> settingsTrackerProvider;

  private final Provider<OffersManager> offersProvider;

  private final Provider<AdProvider> adProvider;

  /**
   * Supplies the AnalyticsPropertiesProvider, which is passed to the module as analyticsRouter.
   */
  private final Provider<AnalyticsPropertiesProvider> analyticsRouterProvider;

  /**
   * Supplies a ReferralManager. The static method's parameter for it is named referralProvider,
   * even though it receives the resolved instance.
   */
  private final Provider<ReferralManager> referralProvider;

  private final Provider<BehaviourConfig> behaviourProvider;

  /**
   * Supplies the analytics manager, which is the last argument to the module.
   */
  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private TopBarMenuPresenterFactory(
      TopBarMenuModule module,
      Provider<TopBarMenuRouter> menuRouterProvider,
      Provider<ChristmasUtils> popupProvider,
      Provider<GameSettings> constantsProvider,
      Provider<AsyncSettings> adConstantsProvider,
      Provider<MusicManager> menuProvider,
      Provider<SettingsMenuListener> settingsTrackerProvider,
      Provider<OffersManager> offersProvider,
      Provider<AdProvider> adProvider,
      Provider<AnalyticsPropertiesProvider> analyticsRouterProvider,
      Provider<ReferralManager> referralProvider,
      Provider<BehaviourConfig> behaviourProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.menuRouterProvider = menuRouterProvider;
    this.popupProvider = popupProvider;
    this.constantsProvider = constantsProvider;
    this.adConstantsProvider = adConstantsProvider;
    this.menuProvider = menuProvider;
    this.settingsTrackerProvider = settingsTrackerProvider;
    this.offersProvider = offersProvider;
    this.adProvider = adProvider;
    this.analyticsRouterProvider = analyticsRouterProvider;
    this.referralProvider = referralProvider;
    this.behaviourProvider = behaviourProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * All twelve providers are resolved on every call, left to right, before the module runs. If one
   * throws, none of the later providers are resolved and no presenter is made.
   */
  @Override
  public TopBarMenuPresenter get() {
    return provideTopBarMenuPresenter(module, menuRouterProvider.get(), popupProvider.get(),
            constantsProvider.get(), adConstantsProvider.get(), menuProvider.get(),
            settingsTrackerProvider.get(), offersProvider.get(), adProvider.get(),
            analyticsRouterProvider.get(), referralProvider.get(), behaviourProvider.get(), analyticsProvider.get());
  }

  /**
   * The only way to build this factory, since the constructor is private.
   */
  public static TopBarMenuPresenterFactory create(
      TopBarMenuModule module,
      Provider<TopBarMenuRouter> menuRouterProvider,
      Provider<ChristmasUtils> popupProvider,
      Provider<GameSettings> constantsProvider,
      Provider<AsyncSettings> adConstantsProvider,
      Provider<MusicManager> menuProvider,
      Provider<SettingsMenuListener> settingsTrackerProvider,
      Provider<OffersManager> offersProvider,
      Provider<AdProvider> adProvider,
      Provider<AnalyticsPropertiesProvider> analyticsRouterProvider,
      Provider<ReferralManager> referralProvider,
      Provider<BehaviourConfig> behaviourProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new TopBarMenuPresenterFactory(module, menuRouterProvider,
        popupProvider,
        constantsProvider,
        adConstantsProvider,
        menuProvider,
        settingsTrackerProvider,
        offersProvider,
        adProvider,
        analyticsRouterProvider,
        referralProvider,
        behaviourProvider,
        analyticsProvider);
  }

  /**
   * The parameter order here matches both get() and the module method, so a caller that holds the
   * resolved dependencies can build the presenter without a factory.
   */
  public static TopBarMenuPresenter provideTopBarMenuPresenter(
      TopBarMenuModule instance,
      TopBarMenuRouter menuRouter,
      ChristmasUtils popup,
      GameSettings constants,
      AsyncSettings adConstants,
      MusicManager menu,
      SettingsMenuListener settingsTracker,
      OffersManager offers,
      AdProvider adProvider,
      AnalyticsPropertiesProvider analyticsRouter,
      ReferralManager referralProvider,
      BehaviourConfig behaviour,
      EvritoAnalyticsManager analytics) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTopBarMenuPresenter(menuRouter, popup, constants, adConstants, menu,
                settingsTracker, offers, adProvider, analyticsRouter, referralProvider, behaviour, analytics));
  }
}
