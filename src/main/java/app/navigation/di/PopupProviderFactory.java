/*
 * Supplies a PopupDialogHost by collecting 31 dependencies and passing them in one call to
 * PopupModule.providePopupProvider. Construction goes only through create, which stores the module
 * and one provider per dependency. On each get() call every provider is asked for its value in a
 * fixed order, the values go to the static providePopupProvider, and that method rejects a null
 * result. The argument order in create, the constructor, get() and providePopupProvider is
 * positional and must match the module method's parameter list.
 */
package app.navigation.di;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupDialogHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PopupProviderFactory implements Factory<PopupDialogHost> {
  /**
   * The module whose providePopupProvider builds the host; it is final and is the first argument
   * to every static call.
   */
  private final PopupModule module;

  /**
   * Yields the MainActivity, fetched first in get(); because it comes through a Provider, each
   * get() call asks for it again rather than holding one instance in this class.
   */
  private final Provider<com.rentania.mpuzzle.android.activities.MainActivity> mainActivityProvider;

  /**
   * Yields the BraneDorManager that fills the conversion parameter, second in the module call.
   */
  private final Provider<com.evrito.feature.offerssystem.domain.conversion.BraneDorManager> conversionProvider;

  private final Provider<com.rentania.mpuzzle.database.SocialPuzzleStore> databaseProvider;

  /**
   * Yields the PopupQueue; it fills the navigationHelper parameter, fourth in the module call.
   */
  private final Provider<com.rentania.mpuzzle.android.activities.navigation.PopupQueue> navigationHelperProvider;

  /**
   * Yields the DialogNavigator, passed as the router argument in fifth place.
   */
  private final Provider<com.rentania.mpuzzle.android.activities.navigation.DialogNavigator> routerProvider;

  private final Provider<com.rentania.mpuzzle.android.interactor.DailyInteractor> interactorProvider;

  private final Provider<com.rentania.mpuzzle.android.collectevent.core.CollectEventManager> collectEventProvider;

  private final Provider<com.evrito.feature.offerssystem.domain.OffersManager> offersProvider;

  private final Provider<com.rentania.mpuzzle.android.referral.ReferralManager> referralProvider;

  private final Provider<com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManager> adsDialogProvider;

  /**
   * Yields the AdProvider; the doubled suffix in the name follows the pattern of appending
   * Provider to the parameter name adProvider.
   */
  private final Provider<com.rentania.utils.ad.provider.AdProvider> adProviderProvider;

  private final Provider<com.rentania.mpuzzle.android.missions.MissionManager> missionsProvider;

  /**
   * Yields the RandomboxController that fills the packageSelectorHelper parameter, thirteenth in
   * the call.
   */
  private final Provider<com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController> packageSelectorHelperProvider;

  private final Provider<com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager> configsProvider;

  private final Provider<com.rentania.mpuzzle.android.recipeevent.RecipeEventService> recipeEventProvider;

  /**
   * Yields the AdventManager, passed under the parameter name feature in sixteenth place.
   */
  private final Provider<app.advent2.AdventManager> featureProvider;

  private final Provider<com.rentania.mpuzzle.android.tournament.TournamentManager> tournamentProvider;

  private final Provider<com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager> subscriptionProvider;

  /**
   * profileProvider yields StartupManager, purchaseProvider yields BraneVexRepository, and
   * rewardsProvider yields CharityEventManager.
   */
  private final Provider<com.rentania.domain.StartupManager> profileProvider;

  private final Provider<app.rewards.BraneVexRepository> purchaseProvider;

  /**
   * Yields the BlackFridayManager, fetched twenty-first, between the BraneVexRepository and the
   * TalreTixManager.
   */
  private final Provider<com.rentania.mpuzzle.android.blackfriday.BlackFridayManager> blackFridayProvider;

  private final Provider<com.evrito.feature.talretix.domain.TalreTixManager> talreTixProvider;

  private final Provider<com.rentania.domain.CharityEventManager> rewardsProvider;

  private final Provider<com.evrito.feature.velvodor.domain.PackGiftInteractor> velvoDorProvider;

  private final Provider<com.evrito.feature.weldedex.domain.WeldeDexRepository> weldeDexProvider;

  private final Provider<com.evrito.feature.sollavex.domain.SollaVexController> sollaVexProvider;

  private final Provider<com.evrito.feature.melritec.domain.GetMelriTecData> melriTecProvider;

  private final Provider<com.evrito.feature.qualavan.domain.QualaVanManager> qualaVanProvider;

  private final Provider<com.evrito.feature.dailybonus.domain.DailyBonusRepository> dailyBonusProvider;

  private final Provider<com.evrito.feature.beldavex.domain.BeldaVexManager> beldaVexProvider;

  /**
   * Yields the DeviceInfo, passed as the payment argument; it is the last of the 31 values fetched
   * in get().
   */
  private final Provider<app.device.DeviceInfo> paymentProvider;

  /**
   * Private, so the only way to build this factory is through create; the parameter order here is
   * the order create forwards them in.
   */
  private PopupProviderFactory(
      PopupModule module,
      Provider<com.rentania.mpuzzle.android.activities.MainActivity> mainActivityProvider,
      Provider<com.evrito.feature.offerssystem.domain.conversion.BraneDorManager> conversionProvider,
      Provider<com.rentania.mpuzzle.database.SocialPuzzleStore> databaseProvider,
      Provider<com.rentania.mpuzzle.android.activities.navigation.PopupQueue> navigationHelperProvider,
      Provider<com.rentania.mpuzzle.android.activities.navigation.DialogNavigator> routerProvider,
      Provider<com.rentania.mpuzzle.android.interactor.DailyInteractor> interactorProvider,
      Provider<com.rentania.mpuzzle.android.collectevent.core.CollectEventManager> collectEventProvider,
      Provider<com.evrito.feature.offerssystem.domain.OffersManager> offersProvider,
      Provider<com.rentania.mpuzzle.android.referral.ReferralManager> referralProvider,
      Provider<com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManager> adsDialogProvider,
      Provider<com.rentania.utils.ad.provider.AdProvider> adProviderProvider,
      Provider<com.rentania.mpuzzle.android.missions.MissionManager> missionsProvider,
      Provider<com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController> packageSelectorHelperProvider,
      Provider<com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager> configsProvider,
      Provider<com.rentania.mpuzzle.android.recipeevent.RecipeEventService> recipeEventProvider,
      Provider<app.advent2.AdventManager> featureProvider,
      Provider<com.rentania.mpuzzle.android.tournament.TournamentManager> tournamentProvider,
      Provider<com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager> subscriptionProvider,
      Provider<com.rentania.domain.StartupManager> profileProvider,
      Provider<app.rewards.BraneVexRepository> purchaseProvider,
      Provider<com.rentania.mpuzzle.android.blackfriday.BlackFridayManager> blackFridayProvider,
      Provider<com.evrito.feature.talretix.domain.TalreTixManager> talreTixProvider,
      Provider<com.rentania.domain.CharityEventManager> rewardsProvider,
      Provider<com.evrito.feature.velvodor.domain.PackGiftInteractor> velvoDorProvider,
      Provider<com.evrito.feature.weldedex.domain.WeldeDexRepository> weldeDexProvider,
      Provider<com.evrito.feature.sollavex.domain.SollaVexController> sollaVexProvider,
      Provider<com.evrito.feature.melritec.domain.GetMelriTecData> melriTecProvider,
      Provider<com.evrito.feature.qualavan.domain.QualaVanManager> qualaVanProvider,
      Provider<com.evrito.feature.dailybonus.domain.DailyBonusRepository> dailyBonusProvider,
      Provider<com.evrito.feature.beldavex.domain.BeldaVexManager> beldaVexProvider,
      Provider<app.device.DeviceInfo> paymentProvider) {
    // Stores each provider without calling it; no dependency is resolved until get() runs.
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.conversionProvider = conversionProvider;
    this.databaseProvider = databaseProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.collectEventProvider = collectEventProvider;
    this.offersProvider = offersProvider;
    this.referralProvider = referralProvider;
    this.adsDialogProvider = adsDialogProvider;
    this.adProviderProvider = adProviderProvider;
    this.missionsProvider = missionsProvider;
    this.packageSelectorHelperProvider = packageSelectorHelperProvider;
    this.configsProvider = configsProvider;
    this.recipeEventProvider = recipeEventProvider;
    this.featureProvider = featureProvider;
    this.tournamentProvider = tournamentProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.profileProvider = profileProvider;
    this.purchaseProvider = purchaseProvider;
    this.blackFridayProvider = blackFridayProvider;
    this.talreTixProvider = talreTixProvider;
    this.rewardsProvider = rewardsProvider;
    this.velvoDorProvider = velvoDorProvider;
    this.weldeDexProvider = weldeDexProvider;
    this.sollaVexProvider = sollaVexProvider;
    this.melriTecProvider = melriTecProvider;
    this.qualaVanProvider = qualaVanProvider;
    this.dailyBonusProvider = dailyBonusProvider;
    this.beldaVexProvider = beldaVexProvider;
    // After this assignment all 32 final fields are set, and none of them changes for the life of
    // the factory.
    this.paymentProvider = paymentProvider;
  }

  /**
   * Takes the module plus 31 providers in the same order as the constructor and returns a new
   * factory; it does not check its arguments.
   */
  public static PopupProviderFactory create(
      PopupModule module,
      Provider<com.rentania.mpuzzle.android.activities.MainActivity> mainActivityProvider,
      Provider<com.evrito.feature.offerssystem.domain.conversion.BraneDorManager> conversionProvider,
      Provider<com.rentania.mpuzzle.database.SocialPuzzleStore> databaseProvider,
      Provider<com.rentania.mpuzzle.android.activities.navigation.PopupQueue> navigationHelperProvider,
      Provider<com.rentania.mpuzzle.android.activities.navigation.DialogNavigator> routerProvider,
      Provider<com.rentania.mpuzzle.android.interactor.DailyInteractor> interactorProvider,
      Provider<com.rentania.mpuzzle.android.collectevent.core.CollectEventManager> collectEventProvider,
      Provider<com.evrito.feature.offerssystem.domain.OffersManager> offersProvider,
      Provider<com.rentania.mpuzzle.android.referral.ReferralManager> referralProvider,
      Provider<com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManager> adsDialogProvider,
      Provider<com.rentania.utils.ad.provider.AdProvider> adProviderProvider,
      Provider<com.rentania.mpuzzle.android.missions.MissionManager> missionsProvider,
      Provider<com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController> packageSelectorHelperProvider,
      Provider<com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager> configsProvider,
      Provider<com.rentania.mpuzzle.android.recipeevent.RecipeEventService> recipeEventProvider,
      Provider<app.advent2.AdventManager> featureProvider,
      Provider<com.rentania.mpuzzle.android.tournament.TournamentManager> tournamentProvider,
      Provider<com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager> subscriptionProvider,
      Provider<com.rentania.domain.StartupManager> profileProvider,
      Provider<app.rewards.BraneVexRepository> purchaseProvider,
      Provider<com.rentania.mpuzzle.android.blackfriday.BlackFridayManager> blackFridayProvider,
      Provider<com.evrito.feature.talretix.domain.TalreTixManager> talreTixProvider,
      Provider<com.rentania.domain.CharityEventManager> rewardsProvider,
      Provider<com.evrito.feature.velvodor.domain.PackGiftInteractor> velvoDorProvider,
      Provider<com.evrito.feature.weldedex.domain.WeldeDexRepository> weldeDexProvider,
      Provider<com.evrito.feature.sollavex.domain.SollaVexController> sollaVexProvider,
      Provider<com.evrito.feature.melritec.domain.GetMelriTecData> melriTecProvider,
      Provider<com.evrito.feature.qualavan.domain.QualaVanManager> qualaVanProvider,
      Provider<com.evrito.feature.dailybonus.domain.DailyBonusRepository> dailyBonusProvider,
      Provider<com.evrito.feature.beldavex.domain.BeldaVexManager> beldaVexProvider,
      Provider<app.device.DeviceInfo> paymentProvider) {
    // Forwards every argument positionally; because the dependency types here are all distinct, a
    // swapped pair would not compile.
    return new PopupProviderFactory(module, mainActivityProvider, conversionProvider, databaseProvider, navigationHelperProvider, routerProvider, interactorProvider, collectEventProvider, offersProvider, referralProvider, adsDialogProvider, adProviderProvider, missionsProvider, packageSelectorHelperProvider, configsProvider, recipeEventProvider, featureProvider, tournamentProvider, subscriptionProvider, profileProvider, purchaseProvider, blackFridayProvider, talreTixProvider, rewardsProvider, velvoDorProvider, weldeDexProvider, sollaVexProvider, melriTecProvider, qualaVanProvider, dailyBonusProvider, beldaVexProvider, paymentProvider);
  }

  /**
   * Lets callers that already hold all 31 resolved values build the host without going through
   * providers; the module instance comes first, then the dependencies in the module method's own
   * order.
   */
  public static PopupDialogHost providePopupProvider(PopupModule instance,
      com.rentania.mpuzzle.android.activities.MainActivity mainActivity,
      com.evrito.feature.offerssystem.domain.conversion.BraneDorManager conversion,
      com.rentania.mpuzzle.database.SocialPuzzleStore database,
      com.rentania.mpuzzle.android.activities.navigation.PopupQueue navigationHelper,
      com.rentania.mpuzzle.android.activities.navigation.DialogNavigator router,
      com.rentania.mpuzzle.android.interactor.DailyInteractor interactor,
      com.rentania.mpuzzle.android.collectevent.core.CollectEventManager collectEvent,
      com.evrito.feature.offerssystem.domain.OffersManager offers,
      com.rentania.mpuzzle.android.referral.ReferralManager referral,
      com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManager adsDialog,
      com.rentania.utils.ad.provider.AdProvider adProvider,
      com.rentania.mpuzzle.android.missions.MissionManager missions,
      com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController packageSelectorHelper,
      com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager configs,
      com.rentania.mpuzzle.android.recipeevent.RecipeEventService recipeEvent,
      app.advent2.AdventManager feature,
      com.rentania.mpuzzle.android.tournament.TournamentManager tournament,
      com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager subscription,
      com.rentania.domain.StartupManager profile,
      app.rewards.BraneVexRepository purchase,
      com.rentania.mpuzzle.android.blackfriday.BlackFridayManager blackFriday,
      com.evrito.feature.talretix.domain.TalreTixManager talreTix,
      com.rentania.domain.CharityEventManager rewards,
      com.evrito.feature.velvodor.domain.PackGiftInteractor velvoDor,
      com.evrito.feature.weldedex.domain.WeldeDexRepository weldeDex,
      com.evrito.feature.sollavex.domain.SollaVexController sollaVex,
      com.evrito.feature.melritec.domain.GetMelriTecData melriTec,
      com.evrito.feature.qualavan.domain.QualaVanManager qualaVan,
      com.evrito.feature.dailybonus.domain.DailyBonusRepository dailyBonus,
      com.evrito.feature.beldavex.domain.BeldaVexManager beldaVex,
      app.device.DeviceInfo payment) {
    // checkNotNullFromProvides returns the module's result unchanged or throws
    // NullPointerException if it is null, so a null host never leaves this method.
    return Preconditions.checkNotNullFromProvides(instance.providePopupProvider(mainActivity, conversion, database, navigationHelper, router, interactor, collectEvent, offers, referral, adsDialog, adProvider, missions, packageSelectorHelper, configs, recipeEvent, feature, tournament, subscription, profile, purchase, blackFriday, talreTix, rewards, velvoDor, weldeDex, sollaVex, melriTec, qualaVan, dailyBonus, beldaVex, payment));
  }

  /**
   * Implements the Factory contract; this class keeps no cache, so each call asks all 31 providers
   * again and runs the module method again.
   */
  @Override
  public PopupDialogHost get() {
    // Java evaluates these arguments left to right, so if one provider throws, the later providers
    // are not asked and the module method is not called; for example, a failure in
    // configsProvider, the fourteenth, leaves the last seventeen untouched.
    return providePopupProvider(module, mainActivityProvider.get(), conversionProvider.get(), databaseProvider.get(), navigationHelperProvider.get(), routerProvider.get(), interactorProvider.get(), collectEventProvider.get(), offersProvider.get(), referralProvider.get(), adsDialogProvider.get(), adProviderProvider.get(), missionsProvider.get(), packageSelectorHelperProvider.get(), configsProvider.get(), recipeEventProvider.get(), featureProvider.get(), tournamentProvider.get(), subscriptionProvider.get(), profileProvider.get(), purchaseProvider.get(), blackFridayProvider.get(), talreTixProvider.get(), rewardsProvider.get(), velvoDorProvider.get(), weldeDexProvider.get(), sollaVexProvider.get(), melriTecProvider.get(), qualaVanProvider.get(), dailyBonusProvider.get(), beldaVexProvider.get(), paymentProvider.get());
  }
}
