/*
 * Supplies AlreTecPresenter instances to the dependency graph by delegating to AlreTecModule.
 * create() stores the module and the providers for the ad provider, analytics manager,
 * ad-disable-offer event provider and start-conditions checker. Each later get() resolves those
 * four and hands them to the static provideAlreTecPresenter, which calls the module method and
 * rejects a null result. The static method can also be called directly with objects that are
 * already built, skipping the providers.
 */
package app.alretec.di;

import com.rentania.mpuzzle.android.game.fragments.dialog.alretec.AlreTecPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds an AlreTecPresenter from the module and four providers. Instances come only from
 * create(), since the constructor is private.
 */
public final class AlreTecPresenterFactory implements Factory<AlreTecPresenter> {
  /**
   * The module and providers are stored as given and used only at get() time, so a null here is
   * not caught by create() but shows up as a NullPointerException on the first get().
   */
  private final AlreTecModule module;

  private final Provider<AdProvider> adProvider;

  private final Provider<EvritoAnalyticsManager> analytics;

  private final Provider< AdDisableOfferEventProvider> disableOffer;

  private final Provider<StartConditionsChecker> startConditions;

  private AlreTecPresenterFactory(AlreTecModule module, Provider<AdProvider> adProvider,
      Provider<EvritoAnalyticsManager> analytics,
      Provider< AdDisableOfferEventProvider> disableOffer,
      Provider<StartConditionsChecker> startConditions) {
    this.module = module;
    this.adProvider = adProvider;
    this.analytics = analytics;
    this.disableOffer = disableOffer;
    this.startConditions = startConditions;
  }

  @Override
  public AlreTecPresenter get() {
    // Arguments are evaluated left to right, so adProvider is resolved first and startConditions
    // last, on every call. Nothing is cached here, so whether instances are shared depends on the
    // providers and the module.
    return provideAlreTecPresenter(module,
        adProvider.get(),
        analytics.get(),
        disableOffer.get(),
        startConditions.get());
  }

  public static AlreTecPresenterFactory create(
      AlreTecModule module,
      Provider<AdProvider> adProvider,
      Provider<EvritoAnalyticsManager> analytics,
      Provider<AdDisableOfferEventProvider> disableOffer,
      Provider<StartConditionsChecker> startConditions) {
    return new AlreTecPresenterFactory(module, adProvider, analytics, disableOffer, startConditions);
  }

  public static AlreTecPresenter provideAlreTecPresenter(
      AlreTecModule instance,
      AdProvider adProvider,
      EvritoAnalyticsManager analytics,
      AdDisableOfferEventProvider disableOffer,
      StartConditionsChecker startConditions) {
    // checkNotNullFromProvides returns the value unchanged, or throws NullPointerException if the
    // module method returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideAlreTecPresenter(adProvider, analytics, disableOffer, startConditions));
  }
}
