/*
 * Builds a PackageSelectorView for Dagger from a PackageSelectorModule and twenty-five providers.
 * Two of those providers yield a PackageSelectorPresenter and a MainMenuPresenter, the same types
 * the other two factories in this package produce. create only stores the module and the
 * providers. Each get() call resolves every provider in order, including both presenters, and
 * passes the instances to the static providePackageSelectorPresenter. That method delegates to the
 * module method and rejects a null result.
 */
package app.navigation.di;

import app.device.DeviceInfo;
import app.events.EventSource;
import app.events.FlagSource;
import app.navigation.routers.PopupRouter;
import app.packages.state2.PackagesViewState;
import com.rentania.mpuzzle.android.user.AccountDeleteManager;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorView;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupStateProvider;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ActivationChecker;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.MainMenuPresenter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorPresenter;
import com.rentania.mpuzzle.android.interactor.DailyInteractor;
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.notifications.NotificationManager2;
import com.evrito.feature.weldedex.domain.WeldeDexRepository;
import com.evrito.feature.sollavex.domain.SollaVexController;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.velvodor.domain.GiftScheduler;
import com.evrito.feature.velvodor.domain.PackGiftInteractor;
import com.evrito.feature.melritec.data.MelriTecDataHolder;
import com.evrito.feature.beldavex.domain.BeldaVexManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Like the other two factories, it keeps providers instead of instances, so creating it triggers
 * no construction of the presenters or services it depends on.
 */
public final class PackageSelectorPresenterFactory implements Factory<PackageSelectorView> {
  /**
   * The single module object used on every get(); because it is never checked in create, a null
   * module surfaces as a NullPointerException on the first get().
   */
  private final PackageSelectorModule module;

  private final Provider<PopupRouter> popupRouter;

  private final Provider<DailyInteractor> interactor;

  private final Provider<VipAccountChecker> billing;

  /**
   * The RandomboxController type is also requested by both presenter factories in this package;
   * whether all three receive one shared instance is decided by the providers passed in.
   */
  private final Provider<RandomboxController> packageSelectorView;

  private final Provider<PopupStateProvider> packageSelectorData;

  /**
   * Resolved inside this factory's get(). Whatever backs this provider, along with every
   * dependency it needs, therefore runs while the view is being built and before the module method
   * is called.
   */
  private final Provider<PackageSelectorPresenter> tabsPresenter;

  /**
   * Also resolved during get(), after tabsPresenter because it comes later in the argument list,
   * so any setup side effects of the two presenters happen in that order.
   */
  private final Provider<MainMenuPresenter> navigationPresenter;

  private final Provider<NotificationManager2> notifications;

  private final Provider<ActivationChecker> packageSelectorDataSource;

  private final Provider<OffersManager> offers;

  private final Provider<BehaviourConfig> userBehaviour;

  private final Provider<PermissionRequestHandler> permissionRequestHandler;

  private final Provider<EvritoAnalyticsManager> analytics;

  private final Provider<SubscribeManager> user;

  private final Provider<AccountDeleteManager> userRewards;

  private final Provider<EventSource> eventSource;

  private final Provider<FlagSource> flagSource;

  private final Provider<PackagesViewState> packagesViewState;

  private final Provider<DeviceInfo> deviceInfo;

  private final Provider<PackGiftInteractor> velvoDor;

  private final Provider<GiftScheduler> giftScheduler;

  private final Provider<WeldeDexRepository> weldeDex;

  private final Provider<SollaVexController> decorEvents;

  private final Provider<MelriTecDataHolder> melriTec;

  private final Provider<BeldaVexManager> beldaVex;

  /**
   * Private, so create is the only entry point. It stores all twenty-six references without null
   * checks or resolving any provider.
   */
  private PackageSelectorPresenterFactory(PackageSelectorModule module,
      Provider<PopupRouter> popupRouter, Provider<DailyInteractor> interactor,
      Provider<VipAccountChecker> billing,
      Provider<RandomboxController> packageSelectorView,
      Provider<PopupStateProvider> packageSelectorData,
      Provider<PackageSelectorPresenter> tabsPresenter,
      Provider<MainMenuPresenter> navigationPresenter,
      Provider<NotificationManager2> notifications,
      Provider<ActivationChecker> packageSelectorDataSource,
      Provider<OffersManager> offers, Provider<BehaviourConfig> userBehaviour,
      Provider<PermissionRequestHandler> permissionRequestHandler,
      Provider<EvritoAnalyticsManager> analytics, Provider<SubscribeManager> user,
      Provider<AccountDeleteManager> userRewards, Provider<EventSource> eventSource,
      Provider<FlagSource> flagSource, Provider<PackagesViewState> packagesViewState,
      Provider<DeviceInfo> deviceInfo, Provider<PackGiftInteractor> velvoDor,
      Provider<GiftScheduler> giftScheduler, Provider<WeldeDexRepository> weldeDex,
      Provider<SollaVexController> decorEvents,
      Provider<MelriTecDataHolder> melriTec,
      Provider<BeldaVexManager> beldaVex) {
    this.module = module;
    this.popupRouter = popupRouter;
    this.interactor = interactor;
    this.billing = billing;
    this.packageSelectorView = packageSelectorView;
    this.packageSelectorData = packageSelectorData;
    this.tabsPresenter = tabsPresenter;
    this.navigationPresenter = navigationPresenter;
    this.notifications = notifications;
    this.packageSelectorDataSource = packageSelectorDataSource;
    this.offers = offers;
    this.userBehaviour = userBehaviour;
    this.permissionRequestHandler = permissionRequestHandler;
    this.analytics = analytics;
    this.user = user;
    this.userRewards = userRewards;
    this.eventSource = eventSource;
    this.flagSource = flagSource;
    this.packagesViewState = packagesViewState;
    this.deviceInfo = deviceInfo;
    this.velvoDor = velvoDor;
    this.giftScheduler = giftScheduler;
    this.weldeDex = weldeDex;
    this.decorEvents = decorEvents;
    this.melriTec = melriTec;
    this.beldaVex = beldaVex;
  }

  @Override
  public PackageSelectorView get() {
    // Resolves all twenty-five providers left to right, in the order of the argument list. If any
    // provider throws, the remaining providers are skipped and the module method is not called, so
    // no partly built view is returned. This factory caches nothing; each call asks every provider
    // again, and the providers alone decide whether a new or a shared instance comes back,
    // including for the two presenters.
    return providePackageSelectorPresenter(module, popupRouter.get(), interactor.get(), billing.get(), packageSelectorView.get(), packageSelectorData.get(), tabsPresenter.get(), navigationPresenter.get(), notifications.get(), packageSelectorDataSource.get(), offers.get(), userBehaviour.get(), permissionRequestHandler.get(), analytics.get(), user.get(), userRewards.get(), eventSource.get(), flagSource.get(), packagesViewState.get(), deviceInfo.get(), velvoDor.get(), giftScheduler.get(), weldeDex.get(), decorEvents.get(), melriTec.get(), beldaVex.get());
  }

  /**
   * Forwards its arguments unchanged and in the same order to the private constructor; that order
   * is the one get() relies on when it resolves the providers.
   */
  public static PackageSelectorPresenterFactory create(PackageSelectorModule module,
      Provider<PopupRouter> popupRouter, Provider<DailyInteractor> interactor,
      Provider<VipAccountChecker> billing,
      Provider<RandomboxController> packageSelectorView,
      Provider<PopupStateProvider> packageSelectorData,
      Provider<PackageSelectorPresenter> tabsPresenter,
      Provider<MainMenuPresenter> navigationPresenter,
      Provider<NotificationManager2> notifications,
      Provider<ActivationChecker> packageSelectorDataSource,
      Provider<OffersManager> offers, Provider<BehaviourConfig> userBehaviour,
      Provider<PermissionRequestHandler> permissionRequestHandler,
      Provider<EvritoAnalyticsManager> analytics, Provider<SubscribeManager> user,
      Provider<AccountDeleteManager> userRewards, Provider<EventSource> eventSource,
      Provider<FlagSource> flagSource, Provider<PackagesViewState> packagesViewState,
      Provider<DeviceInfo> deviceInfo, Provider<PackGiftInteractor> velvoDor,
      Provider<GiftScheduler> giftScheduler, Provider<WeldeDexRepository> weldeDex,
      Provider<SollaVexController> decorEvents,
      Provider<MelriTecDataHolder> melriTec,
      Provider<BeldaVexManager> beldaVex) {
    return new PackageSelectorPresenterFactory(module, popupRouter, interactor, billing, packageSelectorView, packageSelectorData, tabsPresenter, navigationPresenter, notifications, packageSelectorDataSource, offers, userBehaviour, permissionRequestHandler, analytics, user, userRewards, eventSource, flagSource, packagesViewState, deviceInfo, velvoDor, giftScheduler, weldeDex, decorEvents, melriTec, beldaVex);
  }

  /**
   * Static so that code holding ready instances, including already built presenters, can obtain
   * the view without providers. It still goes through the same module call and null check as
   * get().
   */
  public static PackageSelectorView providePackageSelectorPresenter(PackageSelectorModule module,
      PopupRouter popupRouter, DailyInteractor interactor, VipAccountChecker billing,
      RandomboxController packageSelectorView, PopupStateProvider packageSelectorData,
      PackageSelectorPresenter tabsPresenter, MainMenuPresenter navigationPresenter,
      NotificationManager2 notifications, ActivationChecker packageSelectorDataSource,
      OffersManager offers, BehaviourConfig userBehaviour, PermissionRequestHandler permissionRequestHandler,
      EvritoAnalyticsManager analytics, SubscribeManager user, AccountDeleteManager userRewards,
      EventSource eventSource, FlagSource flagSource, PackagesViewState packagesViewState,
      DeviceInfo deviceInfo, PackGiftInteractor velvoDor, GiftScheduler giftScheduler,
      WeldeDexRepository weldeDex, SollaVexController decorEvents,
      MelriTecDataHolder melriTec, BeldaVexManager beldaVex) {
    // checkNotNullFromProvides raises a NullPointerException when the module method returns null,
    // so neither get() nor direct callers of this method ever receive a null PackageSelectorView.
    return Preconditions.checkNotNullFromProvides(module.providePackageSelectorPresenter(popupRouter, interactor, billing, packageSelectorView, packageSelectorData, tabsPresenter, navigationPresenter, notifications, packageSelectorDataSource, offers, userBehaviour, permissionRequestHandler, analytics, user, userRewards, eventSource, flagSource, packagesViewState, deviceInfo, velvoDor, giftScheduler, weldeDex, decorEvents, melriTec, beldaVex));
  }
}
