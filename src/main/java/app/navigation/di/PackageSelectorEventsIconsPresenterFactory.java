/*
 * Builds a PackageSelectorPresenter for Dagger from a PackageSelectorModule and seventeen
 * providers. create stores the module and the providers without resolving any of them. Each later
 * get() call resolves every provider and passes the instances to the static
 * providePackageSelectorEventsIconsPresenter. That method delegates to the module method of the
 * same name and rejects a null result. Code that already holds the instances can call the static
 * method directly and skip the providers.
 */
package app.navigation.di;

import app.advent2.AdventManager;
import app.device.DeviceInfo;
import app.navigation.routers.PopupRouter;
import com.rentania.domain.CharityEventManager;
import com.rentania.mpuzzle.android.GameInteractor;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorPresenter;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;
import com.rentania.mpuzzle.android.ad.AdPolicy;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.sollavex.domain.SollaVexController;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager;
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository;
import com.evrito.feature.beldavex.domain.BeldaVexManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds providers rather than instances, so creating the factory builds no dependency; each
 * dependency is first created or fetched when get() runs.
 */
public final class PackageSelectorEventsIconsPresenterFactory implements Factory<PackageSelectorPresenter> {
  /**
   * Held directly, not through a provider, so the same module object serves every get() call. It
   * is only dereferenced inside the static provide method, so a null module fails with a
   * NullPointerException on the first get(), not in create.
   */
  private final PackageSelectorModule module;

  private final Provider<OffersManager> offers;

  private final Provider<BraneDorManager> offerConversion;

  private final Provider<PopupRouter> popupRouter;

  private final Provider<RecipeEventService> recipeEvents;

  private final Provider<CollectEventManager> collectEvents;

  /**
   * The RandomboxController type is also requested by the other two factories in this package;
   * whether they all receive one shared instance is decided by the providers passed in, not here.
   */
  private final Provider<RandomboxController> packageSelectorView;

  private final Provider<DeviceInfo> deviceInfo;

  private final Provider<BehaviourConfig> userBehaviour;

  private final Provider<AdPolicy> ads;

  private final Provider<GameInteractor> mainActivity;

  private final Provider<AdventManager> adventManager;

  private final Provider<ConversionNewOffersRepository> conversionNew;

  private final Provider<TournamentManager> tournament;

  private final Provider<CharityEventManager> domainInfo;

  private final Provider<SollaVexController> decorEvents;

  private final Provider<EvritoAnalyticsManager> analytics;

  private final Provider<BeldaVexManager> beldaVex;

  /**
   * Private, so create is the only way to obtain a factory; it only copies references and checks
   * none of them for null.
   */
  private PackageSelectorEventsIconsPresenterFactory(PackageSelectorModule module,
      Provider<OffersManager> offers, Provider<BraneDorManager> offerConversion,
      Provider<PopupRouter> popupRouter, Provider<RecipeEventService> recipeEvents,
      Provider<CollectEventManager> collectEvents,
      Provider<RandomboxController> packageSelectorView, Provider<DeviceInfo> deviceInfo,
      Provider<BehaviourConfig> userBehaviour, Provider<AdPolicy> ads,
      Provider<GameInteractor> mainActivity, Provider<AdventManager> adventManager,
      Provider<ConversionNewOffersRepository> conversionNew,
      Provider<TournamentManager> tournament, Provider<CharityEventManager> domainInfo,
      Provider<SollaVexController> decorEvents, Provider<EvritoAnalyticsManager> analytics,
      Provider<BeldaVexManager> beldaVex) {
    this.module = module;
    this.offers = offers;
    this.offerConversion = offerConversion;
    this.popupRouter = popupRouter;
    this.recipeEvents = recipeEvents;
    this.collectEvents = collectEvents;
    this.packageSelectorView = packageSelectorView;
    this.deviceInfo = deviceInfo;
    this.userBehaviour = userBehaviour;
    this.ads = ads;
    this.mainActivity = mainActivity;
    this.adventManager = adventManager;
    this.conversionNew = conversionNew;
    this.tournament = tournament;
    this.domainInfo = domainInfo;
    this.decorEvents = decorEvents;
    this.analytics = analytics;
    this.beldaVex = beldaVex;
  }

  @Override
  public PackageSelectorPresenter get() {
    // Resolves the seventeen providers left to right, as Java evaluates arguments, so any side
    // effects of building one dependency happen before the next is requested. If any get() throws,
    // the later providers are not resolved and the module is never called. Whether a call returns
    // a fresh or a shared instance depends on each provider, not on this factory.
    return providePackageSelectorEventsIconsPresenter(module, offers.get(), offerConversion.get(), popupRouter.get(), recipeEvents.get(), collectEvents.get(), packageSelectorView.get(), deviceInfo.get(), userBehaviour.get(), ads.get(), mainActivity.get(), adventManager.get(), conversionNew.get(), tournament.get(), domainInfo.get(), decorEvents.get(), analytics.get(), beldaVex.get());
  }

  /**
   * Forwards to the private constructor with the arguments in the same order, so the factory's
   * fields line up with the argument order get() uses.
   */
  public static PackageSelectorEventsIconsPresenterFactory create(PackageSelectorModule module,
      Provider<OffersManager> offers, Provider<BraneDorManager> offerConversion,
      Provider<PopupRouter> popupRouter, Provider<RecipeEventService> recipeEvents,
      Provider<CollectEventManager> collectEvents,
      Provider<RandomboxController> packageSelectorView, Provider<DeviceInfo> deviceInfo,
      Provider<BehaviourConfig> userBehaviour, Provider<AdPolicy> ads,
      Provider<GameInteractor> mainActivity, Provider<AdventManager> adventManager,
      Provider<ConversionNewOffersRepository> conversionNew,
      Provider<TournamentManager> tournament, Provider<CharityEventManager> domainInfo,
      Provider<SollaVexController> decorEvents, Provider<EvritoAnalyticsManager> analytics,
      Provider<BeldaVexManager> beldaVex) {
    return new PackageSelectorEventsIconsPresenterFactory(module, offers, offerConversion, popupRouter, recipeEvents, collectEvents, packageSelectorView, deviceInfo, userBehaviour, ads, mainActivity, adventManager, conversionNew, tournament, domainInfo, decorEvents, analytics, beldaVex);
  }

  /**
   * Static so callers with ready instances can build the presenter without wrapping each instance
   * in a provider.
   */
  public static PackageSelectorPresenter providePackageSelectorEventsIconsPresenter(
      PackageSelectorModule module, OffersManager offers, BraneDorManager offerConversion,
      PopupRouter popupRouter, RecipeEventService recipeEvents,
      CollectEventManager collectEvents, RandomboxController packageSelectorView,
      DeviceInfo deviceInfo, BehaviourConfig userBehaviour, AdPolicy ads,
      GameInteractor mainActivity, AdventManager adventManager,
      ConversionNewOffersRepository conversionNew, TournamentManager tournament,
      CharityEventManager domainInfo, SollaVexController decorEvents,
      EvritoAnalyticsManager analytics, BeldaVexManager beldaVex) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get() never hands out a null presenter.
    return Preconditions.checkNotNullFromProvides(module.providePackageSelectorEventsIconsPresenter(offers, offerConversion, popupRouter, recipeEvents, collectEvents, packageSelectorView, deviceInfo, userBehaviour, ads, mainActivity, adventManager, conversionNew, tournament, domainInfo, decorEvents, analytics, beldaVex));
  }
}
