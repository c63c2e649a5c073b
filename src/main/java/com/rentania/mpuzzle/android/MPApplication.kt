/*
 * Starts the app process and is the single access point to the dependency graph that
 * AppComponentHolder keeps. onCreate runs a fixed sequence. It sets up global context and stops
 * early in any process other than the main one. Otherwise it initializes the holder, injects the
 * lateinit fields, and then starts crash reporting, analytics, WorkManager, logging, notification
 * channels, the ANR watchdog and support chat. Nearly every interface member is a thin forwarder:
 * property getters read from the holder's app-level component on each access, and create methods
 * pass their module unchanged to the holder's activity-level component.
 * createMainActivityComponent hands an activity to the holder, and clearMainActivityComponent
 * releases the holder.
 */
package com.rentania.mpuzzle.android

import addisable.AdDisableOfferComponent
import addisable.AdDisableOfferModule
import ads.injection.NoAdsPackComponent
import ads.injection.NoAdsPackComponentFactory
import ads.injection.NoAdsPackModule
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import app.about.di.AboutComponent
import app.about.di.AboutComponentFactory
import app.about.di.AboutModule
import app.achievements.di.AchievementNotificationComponent
import app.achievements.di.AchievementNotificationComponentFactory
import app.achievements.di.AchievementNotificationModule
import app.achievements.injection.AchievementsComponentProvider
import app.achievements.injection.AchievementsListComponent
import app.achievements.injection.AchievementsModule
import app.adloader.AdLoaderComponentFactory
import app.adloader.AdLoaderInjector
import app.adloader.AdLoaderModule
import app.alretec.di.AlreTecComponent
import app.alretec.di.AlreTecComponentFactory
import app.alretec.di.AlreTecModule
import app.beldavex.di.BeldaVexComponent
import app.beldavex.inject.BeldaVexBuyGoldTicketComponent
import app.beldavex.inject.BeldaVexBuyGoldTicketModule
import app.beldavex.inject.BeldaVexFinishComponent
import app.beldavex.inject.BeldaVexFinishModule
import app.beldavex.inject.HowToInjector
import app.beldavex.inject.InjectorModule
import app.buycoins.BuyCoinsComponent
import app.buycoins.BuyCoinsComponentFactory
import app.buycoins.BuyCoinsModule
import app.calrilor.di.CalriLorComponentProvider
import app.calrilor.di.CalriLorDependencies
import app.charity.CharityCongratsModule
import app.charity.CongratsComponent
import app.charity.injection.CharityShareModule
import app.charity.injection.ShareFragmentInjector
import app.checkpoint3.CheckpointFragmentInjector
import app.checkpoint3.GameCheckpointModule
import app.di.ads.AdsPopupModule
import app.di.belvibex.BelviBexComponent
import app.di.belvibex.BelviBexComponentFactory
import app.di.belvibex.BelviBexModule
import app.di.branetro.BraneTroComponent
import app.di.branetro.BraneTroComponentFactory
import app.di.branetro.BraneTroModule
import app.di.bratazo.ExtendedLanviTecPlayableComponent
import app.di.bratazo.ExtendedLanviTecPlayableComponentFactory
import app.di.bratazo.ExtendedLanviTecPlayableModule
import app.di.conversionnew.BraneDorNewComponent
import app.di.conversionnew.BraneDorNewComponentFactory
import app.di.conversionnew.BraneDorNewPresentationModule
import app.di.dailydouble.DailyDoubleCardComponentFactory
import app.di.dailydouble.DailyDoubleCardInjector
import app.di.dailydouble.DailyDoubleCardModule
import app.di.data.TournamentComponent
import app.di.difficultyselection.DifficultySelectionComponentFactory
import app.di.difficultyselection.DifficultySelectionModule
import app.di.difficultyselection.DifficultySelectionSubcomponent
import app.di.game.GameFragmentInjector
import app.di.game.GameModule
import app.di.getingredients.GetIngredientsRecipeEventComponent
import app.di.getingredients.GetIngredientsRecipeEventModule
import app.di.levels.LevelsListComponentFactory
import app.di.levels2.LevelsListComponent
import app.di.levels2.LevelsListModule
import app.di.main.CheckpointRewardsModule
import app.di.menu.TopBarMenuComponent
import app.di.menu.TopBarMenuModule
import app.di.missions2.MissionsRulesComponentFactory
import app.di.notenoughcoins.NotEnoughCoinsComponent
import app.di.notenoughcoins.NotEnoughCoinsComponentFactory
import app.di.notenoughcoins.NotEnoughCoinsModule
import app.di.missions2.MissionsRulesInjector
import app.di.missions2.MissionsRulesModule
import app.di.moneybox.MoneyboxComponent
import app.di.moneybox.MoneyboxComponentFactory
import app.di.moneybox.MoneyboxModule
import app.di.norsavel.NorsaVelComponent
import app.di.norsavel.NorsaVelModule
import app.di.notifications.NotificationsNewsComponentFactory
import app.di.notifications.NotificationsNewsInjector
import app.di.notifications.NotificationsNewsModule
import app.di.packpuzzles.DranoLiaComponent
import app.di.packpuzzles.DranoLiaComponentFactory
import app.di.packpuzzles.DranoLiaModule
import app.di.productdialog.ProductDialogComponent
import app.di.productdialog.ProductDialogModule
import app.di.providers.RewardModule
import app.di.providers.TopBarInjector
import app.di.recipeevent.RecipeEventComponent
import app.di.recipeevent2.RecipeEventEndModule
import app.di.recipeevent2.RecipeEventEndSubcomponent
import app.di.recipeevent3.RecipeEventComponent as RecipeEventMainComponent
import app.di.recipeevent3.RecipeEventModule as RecipeEventMainModule
import app.recipeevent.di2.RecipeEventComponent as RecipeEventSellAllIngredientsComponent
import app.recipeevent.di2.RecipeEventModule as RecipeEventSellAllIngredientsModule
import app.di.statistic.StatisticComponent
import app.di.statistic.StatisticComponentFactory
import app.di.statistic.StatisticModule
import app.di.subscription.SubscriptionTrialComponentFactory
import app.di.subscription.SubscriptionTrialInjector
import app.di.subscription.SubscriptionTrialModule
import app.di.support.SupportComponentFactory
import app.di.support.SupportInjector
import app.di.support.SupportModule
import app.di.topbar.TopBarModule
import app.di.topbar.TopBarSubcomponent
import app.di.tournament.TournamentAnnouncementComponent
import app.di.tournament.TournamentAnnouncementModule
import app.di.tournament2.TournamentStartInjector
import app.di.tournament2.TournamentStartModule
import app.di.tournamentprofile.TournamentProfileEditorComponent
import app.di.tournamentprofile.TournamentProfileEditorModule
import app.di.tournamentprofile2.TournamentProfileNameComponent
import app.di.tournamentprofile2.TournamentProfileNameModule
import app.di.ui.LevelUpComponent
import app.di.ui.LevelUpComponentFactory
import app.di.ui.LevelUpModule
import app.di.zenvonix.RecipeEventZenvoNixModule
import app.di.ads.PopupFragmentInjector as AdsPopupFragmentInjector
import app.di4.BraneVexComponent
import app.di4.BraneVexComponentFactory
import app.di4.BraneVexPresenterModule
import app.di4.CharityEventComponentFactory
import app.di4.ExitGameComponent
import app.di4.ExitGameComponentFactory
import app.di4.ExitGameModule
import app.di4.FeatureComponentFactory
import app.di4.FocusComponentFactory
import app.di4.MainComponent
import app.factory.main.FragmentInjector as MainFragmentInjector
import app.di4.SocialFragmentsComponent
import app.dialog.factory.AdDisableOfferComponentProvider
import app.dravavo.di.DravaVoPresenterModule
import app.emailsent.di.EmailSentInjector
import app.emailsent.di.EmailSentModule
import app.emailsubscription.EmailSubscriptionComponent
import app.emailsubscription.EmailSubscriptionComponentFactory
import app.emailsubscription.EmailSubscriptionFragmentModule
import app.errors.IgnoringErrorConsumer
import app.factory.charity.CharityProgressComponent
import app.factory.charity.CharityProgressModule
import app.factory.main.CreditedCurrencyModule
import app.factory.shop.ShopListComponent
import app.factory.shop.ShopListComponentFactory
import app.factory.shop.ShopListModule
import app.feed.di.FeedPuzzlesInjector
import app.feed.di.FeedPuzzlesModule
import app.feed.di.PuzzleShareInjector
import app.feed.di.PuzzleShareModule
import app.feed.di.ShareFragmentModule
import app.feed.di.UserPuzzlesInjector
import app.feed.di.UserPuzzlesModule
import app.feedback.FeedbackComponent
import app.feedback.FeedbackComponentFactory
import app.feedback.FeedbackModule
import app.feeddetail.FeedDetailComponent
import app.feeddetail.FeedDetailModule
import app.forceupdate.ForceUpdateComponent
import app.forceupdate.ForceUpdateComponentFactory
import app.forceupdate.ForceUpdateModule
import app.game.factory.MissionRewardComponentProvider
import app.gdpr.GdprComponent
import app.gdpr.GdprComponentFactory
import app.gdpr.GdprModule
import app.gift.GiftFragmentInjector
import app.gift.LanveFenModule
import app.gift.di.GiftComponent
import app.gift.di.GiftModule
import app.goals.di.GoalsComponent
import app.goals.di.GoalsComponentFactory
import app.goals.di.GoalsModule
import app.heatmap.HeatmapDataSink
import app.inject.FragmentInjector
import app.inject.SubscribeEndingModule
import app.injection.lanvitec.LanviTecComponentFactory
import app.injection.lanvitec.LanviTecFragmentInjector
import app.injection.lanvitec.LanviTecModule
import app.injection.promobonus.PromoBonusFragmentInjector
import app.injection.promobonus.PromoBonusModule
import app.injection3.DescriptionComponentFactory
import app.injection3.DescriptionInjector
import app.injection3.DescriptionModule
import app.injection3.SubscriptionNewComponentFactory
import app.injection3.SubscriptionNewInjector
import app.injection3.SubscriptionNewModule
import app.navigation.di.PackageSelectorComponent
import app.navigation.di.PackageSelectorModule
import app.navigation.di.PackageSelectorModule2
import app.navigation.di.PopupFragmentInjector
import app.navigation.di.PopupModule
import app.notification.di.LocalNotificationComponent
import app.notification.di.LocalNotificationNotifierComponentFactory
import app.notification.di.LocalNotifierModule
import app.notifications.di.NotificationsComponent
import app.notifications.di.NotificationsComponentFactory
import app.notifications.di.NotificationsModule
import app.obsavex.ObsaVexRewardComponentFactory
import app.obsavex.ObsaVexRewardFragmentInjector
import app.obsavex.ObsaVexRewardModule
import app.offers.codes.ObdeVikComponentProvider
import app.offers.codes.ObdeVikModule
import app.offers.moneybox.MoneyboxOfferRewardComponentProvider
import app.offers.moneybox.MoneyboxOfferRewardModule
import app.packages.di.PackagesFragmentComponent
import app.packages.di.PackagesModule
import app.product.ProductFragmentComponent
import app.product.ProductModule
import app.qa.di.QaComponent
import app.qa.di.QaComponentFactory
import app.qa.di.QaModule
import app.receipt.GoldPackStorage
import app.recipe2.RecipeEventSellModule
import app.recipeevent.MoreIngredientsComponent
import app.recipeevent.RecipeEventMoreIngredientsModule
import app.recipeevent.di.RewardInjector
import app.recipeevent2.WelcomeComponent
import app.recipeevent2.WelcomeModule
import app.referral.factory.ReferralComponentFactory
import app.referral.factory.ReferralDialogComponent
import app.referral.factory.ReferralDialogModule
import app.resource2.StringResources
import app.rewards.di.ConversionNewRewardComponentProvider
import app.rewards.di.ConversionRewardModule
import app.rewards2.ProductRewardInjector
import app.rewards2.ProductRewardModule
import app.saveprogress.SaveProgressFragmentInjector
import app.saveprogress.SaveProgressModule
import app.share.di.ShareComponent
import app.share.di.ShareComponentFactory
import app.share.di.ShareModule
import app.shop.category.ShopCategoryComponent
import app.shop.category.ShopCategoryComponentFactory
import app.shop.category.ShopCategoryModule
import app.showcase.di.ShowcaseComponent
import app.showcase.di.ShowcaseComponentFactory
import app.showcase.di.ShowcasePresenterModule
import app.social.di.SocialFragmentInjector
import app.social.di.SocialModule
import app.tournament2.TournamentInfoModule
import app.tournament3.TournamentLeaderboardComponent
import app.tournament3.TournamentLeaderboardModule
import app.welcome.WelcomeComponentArgs
import app.welcome.WelcomeComponentProvider
import audio.MusicLogger
import beldavex.di.BeldaVexInjector
import beldavex.di.BeldaVexModule
import beldavex.di.BeldaVexPurchaseSuccessComponent
import beldavex.di.BeldaVexPurchaseSuccessModule
import beldavex.di.BeldaVexStartComponent
import beldavex.di.BeldaVexStartModule
import boost.BoostComponentFactory
import boost.BoostDialogInjector
import boost.BoostModule
import branedor.BraneDorComponentArgs
import branedor.BraneDorDialogComponent
import brinetix.BrineTixComponent
import brinetix.BrineTixModule
import britevel.BriteVelComponent
import britevel.DailyBonusComponentBuilder
import calrilor.CalriLorComponent
import coinreward.CoinRewardToBuyPackComponent
import collect.boost.di.BoostDialogComponent
import collect.boost.di.SeldeToModule
import collectevent.CollectEventComponent
import injection.melritec.CollectEventModule
import collectiondiscount.CollectionDiscountComponent
import collectiondiscount.CollectionDiscountModule
import com.evrito.api.ApiServers
import com.evrito.api.xcfserver.UserRegisterDataHolder
import com.evrito.feature.dorvolio.di.DorvoLioComponentProvider
import com.evrito.feature.remotelogger.Initializable
import com.evrito.feature.rewarddialogs.di.RewardDialogsComponentProvider
import com.evrito.feature.sollavex.di.SollaVexComponentProvider
import com.evrito.feature.velvodor.di.VelvoDorComponentProvider
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.helpshift.Helpshift
import com.helpshift.UnsupportedOSVersionException
import com.jaldavo.sdk.internal.AppComponentHolder
import com.jaldavo.sdk.internal.AppStartTracker
import com.jaldavo.sdk.internal.BrineTixComponentProvider
import com.jaldavo.sdk.internal.CrashReporter
import com.jaldavo.sdk.internal.DailyComponentProvider
import com.jaldavo.sdk.internal.DisplayLabels
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.jaldavo.sdk.internal.SubscriptionNewPlansComponentProvider
import com.rentania.logging.TimberInitializer
import com.rentania.mpuzzle.android.activities.GdprConsentManager
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.api.DefaultUselessThrowableChecker
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.appstats.SessionTracker
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.interactor.PermissionChecker
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.api.SkuPriceSubjectHolder
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.providers.AdvertisingProvider
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.sound.repository.MusicRepository
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.AppUtils
import com.rentania.utils.ConnectivityMonitor
import com.rentania.utils.AppContext
import com.rentania.utils.ResUtils
import com.rentania.utils.TimeUtils
import com.rentania.utils.analytics.AppsFlyerManager
import com.rentania.utils.analytics.DataAnalyticsCollector
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.FirebaseAnalyticsHelper
import com.rentania.utils.anrwatchdog.ANRError
import com.rentania.utils.anrwatchdog.ANRWatchDog
import com.rentania.utils.configflow.ConfigFlowRepository
import component.SubscriptionSaleComponentProvider
import componentprovider.PackAsGiftComponentProvider
import conversionreward.ConversionNewRewardViewComponent
import daily.DailyComponent
import daily.DailyModule
import dailybonus.DailyBonusComponent
import dailybonus.di.DailyBonusComponentFactory
import dailybonus.DailyBonusModule
import debug.qa.DebugSettings2
import decorhowto.SollaVexHowToDialogComponent
import decorreward.SollaVexRewardDialogComponent
import decorreward.SollaVexRewardModule
import decorroom.SollaVexRoomDialogComponent
import di.focus.FocusPresenterInjector
import di.focus.FocusPresenterModule
import di.registeremail.RegisterEmailComponentFactory
import di.registeremail.RegisterEmailInjector
import di.registeremail.RegisterEmailModule
import di.rewardbox.RandomBoxComponent
import di.rewardbox.RandomBoxComponentFactory
import factory.SubscriptionDiscountOfferComponentProvider
import feature.sollavex.di.SollaVexInjector
import feature.sollavex.di.SollaVexModule
import giftmessage.GiftMessageComponent
import giftmessage.GiftMessageModule
import howto.SollaVexHowToComponentBuilder
import injection.melritec.BraneDorComponentProvider
import injection.melritec.CollectEventComponentProvider
import injection.melritec.DravaVoComponentProvider
import injection.melritec.MelriTecComponentProvider
import injection.melritec.TermsOfUseConfirmationComponentProvider
import io.reactivex.plugins.RxJavaPlugins
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import magnets.MagnetsShopComponent
import magnets.MagnetsShopModule
import melritec.MelriTecComponent
import melritec.MelriTecModule
import missionreward.MissionRewardComponent
import missionreward.MissionRewardModule
import missions.di.MissionsComponentFactory
import missions.di.MissionsModule
import missions.di.MissionsSubcomponent
import moneyboxoffer.MoneyboxOfferRewardComponent
import norsavel.NorsaVelComponentFactory
import notifications2.NotificationsGamesComponentFactory
import notifications2.NotificationsGamesInjector
import notifications2.NotificationsGamesModule
import obdevik.ObdeVikComponent
import presentation.CollectionDiscountComponentProvider
import qualavan.QualaVanOfferComponent
import qualavan.QualaVanOfferModule
import rateit.di.RateItComponent
import rateit.di.RateItComponentFactory
import rateit.di.RateItModule
import recipe.event.RecipeEventInjector
import rewards.di.DialogInjector
import rewards.di.RewardPresenterModule
import sollavex.di2.SollaVexRoomDialogModule
import subscriptiondiscount.SubscriptionDiscountOfferComponent
import subscriptiondiscount.SubscriptionDiscountOfferModule
import subscriptionplans.SubscriptionNewPlansComponent
import subscriptionplans.SubscriptionNewPlansModule
import syneza.ForceUpdateProvider
import syneza.SyneZaComponentFactory
import syneza.SyneZaInjector
import termsofuse.TermsOfUseConfirmationComponent
import injection.melritec.TermsOfUseConfirmationModule
import timber.log.Timber
import velvodor.SendFragmentInjector
import velvodor.VelvoDorModule
import x6.TournamentResultComponent
import x6.TournamentResultModule

/**
 * Main Application class. It hosts the dependency graph and hands out the UI components
 * through [AppComponentHolder].
 */
class MPApplication :
    Application(),
    FeatureComponentFactory,
    BraneTroComponentFactory,
    EmailSubscriptionComponentFactory,
    AdLoaderComponentFactory,
    AlreTecComponentFactory,
    AdDisableOfferComponentProvider,
    RandomBoxComponentFactory,
    MainComponent,
    DravaVoComponentProvider,
    ReferralComponentFactory,
    RegisterEmailComponentFactory,
    RateItComponentFactory,
    FeedbackComponentFactory,
    SyneZaComponentFactory,
    CollectEventComponentProvider,
    BoostComponentFactory,
    CalriLorComponentProvider,
    GoalsComponentFactory,
    MissionsComponentFactory,
    ExitGameComponentFactory,
    BuyCoinsComponentFactory,
    NotEnoughCoinsComponentFactory,
    LocalNotificationNotifierComponentFactory,
    LevelsListComponentFactory,
    LevelUpComponentFactory,
    RecipeEventComponent,
    DailyComponentProvider,
    QaComponentFactory,
    DifficultySelectionComponentFactory,
    DailyDoubleCardComponentFactory,
    MissionsRulesComponentFactory,
    MissionRewardComponentProvider,
    ObsaVexRewardComponentFactory,
    AchievementsComponentProvider,
    AchievementNotificationComponentFactory,
    SubscriptionNewComponentFactory,
    SubscriptionNewPlansComponentProvider,
    BraneVexComponentFactory,
    BraneDorNewComponentFactory,
    ConversionNewRewardComponentProvider,
    CollectionDiscountComponentProvider,
    ObdeVikComponentProvider,
    NoAdsPackComponentFactory,
    DescriptionComponentFactory,
    SubscriptionDiscountOfferComponentProvider,
    SubscriptionTrialComponentFactory,
    VelvoDorComponentProvider,
    ShopListComponentFactory,
    ShopCategoryComponentFactory,
    NotificationsComponentFactory,
    NotificationsGamesComponentFactory,
    NotificationsNewsComponentFactory,
    DranoLiaComponentFactory,
    NorsaVelComponentFactory,
    MoneyboxComponentFactory,
    ExtendedLanviTecPlayableComponentFactory,
    MoneyboxOfferRewardComponentProvider,
    ShowcaseComponentFactory,
    BraneDorComponentProvider,
    TermsOfUseConfirmationComponentProvider,
    AboutComponentFactory,
    DorvoLioComponentProvider,
    CharityEventComponentFactory,
    TournamentComponent,
    ForceUpdateComponentFactory,
    ShareComponentFactory,
    BelviBexComponentFactory,
    SollaVexComponentProvider,
    MelriTecComponentProvider,
    SubscriptionSaleComponentProvider,
    DailyBonusComponentFactory,
    FocusComponentFactory,
    BrineTixComponentProvider,
    BeldaVexComponent,
    LanviTecComponentFactory,
    GdprComponentFactory,
    WelcomeComponentProvider,
    StatisticComponentFactory,
    SupportComponentFactory,
    PackAsGiftComponentProvider,
    RewardDialogsComponentProvider {
    // Read only by startAnrWatchdog, which uses it to decide whether the watchdog runs at all and
    // which timeout value it gets. Like every field injected below, it is set by the inject call
    // in onCreate. Reading it before that call, or in a secondary process where onCreate returns
    // before injecting, throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mGameConfigsManager: GameConfigsManager

    // Used only by initAppsFlyer, which calls its init on an IO coroutine of appCoroutineScope, so
    // onCreate does not wait for it.
    @Inject
    lateinit var appsFlyerManger: AppsFlyerManager

    @Inject
    lateinit var mDataAnalyticsCollector: DataAnalyticsCollector

    // Receives sessionEnd from syncServerState and the ANR stack trace and duration from
    // reportAnrError. That method reaches it through its application parameter rather than through
    // this directly.
    @Inject
    lateinit var mAnalyticsManager: EvritoAnalyticsManager

    // The injected instance whose sessionEnd syncServerState calls. The evritoApiManager property
    // further down has the same type, but it fetches its value from the holder's app component on
    // each read instead of using this field.
    @Inject
    lateinit var mApiManager: ApiSessionManager

    // Its canCollectUserData result is read twice in onCreate: once for Firebase analytics
    // collection and once inside initFirebase for CrashReporter collection. Both are set only at
    // startup, so nothing in this class reapplies a later change of consent.
    @Inject
    lateinit var gdprManager: GdprConsentManager

    @Inject
    lateinit var internetStatusManager: ConnectivityMonitor

    @Inject
    lateinit var mPermissionGrantInteractor: PermissionChecker

    @Inject
    lateinit var configFlowManager: ConfigFlowRepository

    @Inject
    lateinit var mAppSettings: GameSettings

    // Supplied to WorkManager's Configuration in initWorkManager, so workers that WorkManager
    // builds in this process come from this factory rather than the default reflection-based one.
    @Inject
    lateinit var mWorkerFactory: WorkerFactory

    // Its init() is the very last step of onCreate, after every other service in the sequence has
    // been started or launched.
    @Inject
    lateinit var logCollector: Initializable

    // initAppEventsLogger calls initialize() on it first, and only then calls
    // AppEventsLogger.activateApp, both on an IO coroutine. An exception from either is caught and
    // printed.
    @Inject
    lateinit var facebookSdkManager: AdvertisingProvider

    // Passed to FirebaseAnalyticsHelper.init in onCreate. The loginData property below reads the
    // same type fresh from the app component instead.
    @Inject
    lateinit var mLoginData: LoginDataStorage

    @Inject
    lateinit var mAppStatsManager: SessionTracker

    // Runs the two background launches in onCreate (the app events logger and AppsFlyer). This is
    // the injected instance. The provideAppCoroutineScope property below asks the holder's app
    // component each time it is read.
    @Inject
    lateinit var appCoroutineScope: CoroutineScope

    internal var initState: Int = 0

    // Like every overriding property in this class, this has no backing field. Each read calls
    // getAppComponent() on the holder, so the value is whatever the app component returns at that
    // moment. It is never cached here.
    override val appDataStore: AsyncSettings
        get() = appComponent.getAppComponent().appDataStore()

    override val billingPriceUpdateEventProvider: SkuPriceSubjectHolder
        get() = appComponent.getAppComponent().getBillingPriceUpdateEventProvider()

    // Built at construction time with this application as its argument. It is registered in
    // onCreate only in the main process, because secondary processes return before that step.
    private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks = ActivityCallbacks(this)

    // Obtained once, when the application object is constructed. Every forwarding getter and
    // create method, and onCreate's init and inject calls, go through this one reference.
    private val appComponent: AppComponentHolder = AppComponentHolder.getInstance()

    // Pattern shared by all create methods that follow: each call asks the holder for its
    // activity-level component and invokes the identically named factory with the caller's module.
    // Nothing is stored here, so what the caller gets back depends entirely on that component's
    // factory. These calls rely on the holder's activity-level state, which
    // createMainActivityComponent sets through attachActivity.
    override fun createRecipeEventMainComponent(module: RecipeEventMainModule): RecipeEventMainComponent {
        return appComponent.getActivityComponent().createRecipeEventMainComponent(module)
    }

    override fun createDranoLiaComponent(module: DranoLiaModule): DranoLiaComponent {
        return appComponent.getActivityComponent().createDranoLiaComponent(module)
    }

    override fun createSollaVexActionDialogComponent(module: SollaVexModule): SollaVexInjector {
        return appComponent.getActivityComponent().createSollaVexActionDialogComponent(module)
    }

    override fun createTournamentLeaderboardComponent(module: TournamentLeaderboardModule): TournamentLeaderboardComponent {
        return appComponent.getActivityComponent().createTournamentLeaderboardComponent(module)
    }

    override fun createRecipeEventGetIngredientsComponent(module: GetIngredientsRecipeEventModule): GetIngredientsRecipeEventComponent {
        return appComponent.getActivityComponent().createRecipeEventGetIngredientsComponent(module)
    }

    // Forwarded from the app-level component, so it does not depend on an activity having been
    // attached.
    override val xsfAuthStorage: UserRegisterDataHolder
        get() = appComponent.getAppComponent().getXsfAuthStorage()

    override fun createShopCategoryComponent(module: ShopCategoryModule): ShopCategoryComponent {
        return appComponent.getActivityComponent().createShopCategoryComponent(module)
    }

    // Returns a TopBarSubcomponent built from the caller's TopBarModule. Do not confuse it with
    // createTopBarMenuComponent further down, which takes a TopBarMenuModule.
    override fun createTopBarComponent(module: TopBarModule): TopBarSubcomponent {
        return appComponent.getActivityComponent().createTopBarComponent(module)
    }

    override fun createAdDisableOfferComponent(module: AdDisableOfferModule): AdDisableOfferComponent {
        return appComponent.getActivityComponent().createAdDisableOfferComponent(module)
    }

    override val appSettings: GameSettings
        get() = appComponent.getAppComponent().getAppSettings()

    override fun createShareComponent(module: ShareModule): ShareComponent {
        return appComponent.getActivityComponent().createShareComponent(module)
    }

    // FragmentInjector here is the app.inject type from the imports. Other injectors with the same
    // simple name appear with full package names or aliases elsewhere in this class.
    override fun createSubscribeEndingComponent(module: SubscribeEndingModule): FragmentInjector {
        return appComponent.getActivityComponent().createSubscribeEndingComponent(module)
    }

    override fun createSyneZaComponent(module: ForceUpdateProvider): SyneZaInjector {
        return appComponent.getActivityComponent().createSyneZaComponent(module)
    }

    override fun createBelviBexComponent(module: BelviBexModule): BelviBexComponent {
        return appComponent.getActivityComponent().createBelviBexComponent(module)
    }

    override fun createShopListComponent(module: ShopListModule): ShopListComponent {
        return appComponent.getActivityComponent().createShopListComponent(module)
    }

    override fun createQaComponent(module: QaModule): QaComponent {
        return appComponent.getActivityComponent().createQaComponent(module)
    }

    override fun createBraneDorNewComponent(module: BraneDorNewPresentationModule): BraneDorNewComponent {
        return appComponent.getActivityComponent().createBraneDorNewComponent(module)
    }

    override fun createMissionRewardComponent(module: MissionRewardModule): MissionRewardComponent {
        return appComponent.getActivityComponent().createMissionRewardComponent(module)
    }

    // Takes two modules and forwards both in the same order. createPackageSelectorComponent
    // further down also takes a PopupModule but pairs it with PackageSelectorModule and returns a
    // PopupFragmentInjector instead.
    override fun createPuzzleSelectorComponent(module: PackageSelectorModule2, homePopupModule: PopupModule): PackageSelectorComponent {
        return appComponent.getActivityComponent().createPuzzleSelectorComponent(module, homePopupModule)
    }

    // ShareFragmentInjector here is the app.charity.injection type. The feed version is written
    // with its full package name in createFeedImagePickerComponent.
    override fun createCharityEventShareDialogComponent(module: CharityShareModule): ShareFragmentInjector {
        return appComponent.getActivityComponent().createCharityEventShareDialogComponent(module)
    }

    override fun createDailyComponent(module: DailyModule): DailyComponent {
        return appComponent.getActivityComponent().createDailyComponent(module)
    }

    override fun createSollaVexRewardDialogComponent(module: SollaVexRewardModule): SollaVexRewardDialogComponent {
        return appComponent.getActivityComponent().createSollaVexRewardDialogComponent(module)
    }

    // The return type is spelled out as app.feed.di.ShareFragmentInjector because the plain
    // ShareFragmentInjector import already refers to the charity type used by
    // createCharityEventShareDialogComponent.
    override fun createFeedImagePickerComponent(module: ShareFragmentModule): app.feed.di.ShareFragmentInjector {
        return appComponent.getActivityComponent().createFeedImagePickerComponent(module)
    }

    override fun createRecipeEventMoreIngredientsComponent(module: RecipeEventMoreIngredientsModule): MoreIngredientsComponent {
        return appComponent.getActivityComponent().createRecipeEventMoreIngredientsComponent(module)
    }

    override fun createCollectionDiscountComponent(module: CollectionDiscountModule): CollectionDiscountComponent {
        return appComponent.getActivityComponent().createCollectionDiscountComponent(module)
    }

    override fun createStatisticComponent(module: StatisticModule): StatisticComponent {
        return appComponent.getActivityComponent().createStatisticComponent(module)
    }

    override val heatmapManager: HeatmapDataSink
        get() = appComponent.getAppComponent().getHeatmapManager()

    // Returns app.recipe2.FragmentInjector, written in full because FragmentInjector is imported
    // from app.inject and the app.factory.main type is aliased as MainFragmentInjector.
    override fun createRecipeEventSellRecipeIngredientsComponent(module: RecipeEventSellModule): app.recipe2.FragmentInjector {
        return appComponent.getActivityComponent().createRecipeEventSellRecipeIngredientsComponent(module)
    }

    override fun createSupportComponent(module: SupportModule): SupportInjector {
        return appComponent.getActivityComponent().createSupportComponent(module)
    }

    override fun createFocusComponent(module: FocusPresenterModule): FocusPresenterInjector {
        return appComponent.getActivityComponent().createFocusComponent(module)
    }

    // RecipeEventSellAllIngredientsComponent and its module are import aliases for
    // app.recipeevent.di2 types. RecipeEventMainComponent is an alias for the app.di.recipeevent3
    // type. The class also implements app.di.recipeevent.RecipeEventComponent, so three unrelated
    // types share that simple name.
    override fun createRecipeEventSellAllIngredientsComponent(module: RecipeEventSellAllIngredientsModule): RecipeEventSellAllIngredientsComponent {
        return appComponent.getActivityComponent().createRecipeEventSellAllIngredientsComponent(module)
    }

    override fun createMoneyboxModuleComponent(module: MoneyboxModule): MoneyboxComponent {
        return appComponent.getActivityComponent().createMoneyboxModuleComponent(module)
    }

    // Forwarded from the app-level component on each read, like the other repository getters.
    override val musicRepository: MusicRepository
        get() = appComponent.getAppComponent().getMusicRepository()

    override fun createNotificationsGamesComponent(module: NotificationsGamesModule): NotificationsGamesInjector {
        return appComponent.getActivityComponent().createNotificationsGamesComponent(module)
    }

    override fun createDravaVoComponent(module: DravaVoPresenterModule): CoinRewardToBuyPackComponent {
        return appComponent.getActivityComponent().createDravaVoComponent(module)
    }

    // The method name and its BoostModule/BoostDialogInjector types come from
    // BoostComponentFactory. The holder's factory is invoked under the same name.
    override fun createSyvoRiaComponent(module: BoostModule): BoostDialogInjector {
        return appComponent.getActivityComponent().createSyvoRiaComponent(module)
    }

    override fun createFeedPuzzlesComponent(module: FeedPuzzlesModule): FeedPuzzlesInjector {
        return appComponent.getActivityComponent().createFeedPuzzlesComponent(module)
    }

    // AdsPopupFragmentInjector is an alias for app.di.ads.PopupFragmentInjector. It is a different
    // type from the app.navigation.di PopupFragmentInjector returned by
    // createPackageSelectorComponent.
    override fun createAdsComponent(module: AdsPopupModule): AdsPopupFragmentInjector {
        return appComponent.getActivityComponent().createAdsComponent(module)
    }

    override fun createGameCheckpointComponent(module: GameCheckpointModule): CheckpointFragmentInjector {
        return appComponent.getActivityComponent().createGameCheckpointComponent(module)
    }

    // Returns app.welcome.WelcomeComponent, written in full because the plain WelcomeComponent
    // import is the app.recipeevent2 type returned by createRecipeEventWelcomeComponent.
    override fun createWelcomeComponent(module: WelcomeComponentArgs): app.welcome.WelcomeComponent {
        return appComponent.getActivityComponent().createWelcomeComponent(module)
    }

    override val musicLogger: MusicLogger
        get() = appComponent.getAppComponent().getMusicLogger()

    override val downloadManager: PackDownloadManager3
        get() = appComponent.getAppComponent().getDownloadManager()

    override fun createBraneTroComponent(module: BraneTroModule): BraneTroComponent {
        return appComponent.getActivityComponent().createBraneTroComponent(module)
    }

    override fun createGoalsComponent(module: GoalsModule): GoalsComponent {
        return appComponent.getActivityComponent().createGoalsComponent(module)
    }

    override fun createMissionsRulesComponent(module: MissionsRulesModule): MissionsRulesInjector {
        return appComponent.getActivityComponent().createMissionsRulesComponent(module)
    }

    override val packagesRepository: SocialPuzzleStore
        get() = appComponent.getAppComponent().getPackagesRepository()

    override fun createDescriptionComponent(module: DescriptionModule): DescriptionInjector {
        return appComponent.getActivityComponent().createDescriptionComponent(module)
    }

    // Releases the holder itself, which is separate from login() below. login() only goes through
    // the ApiManager.
    override fun clearMainActivityComponent() {
        // Counterpart of createMainActivityComponent, which hands an activity to this same holder.
        // Whatever release does to the holder affects every create method here, since they all go
        // through it.
        appComponent.release()
    }

    override fun createDorvoLioComponent(module: MagnetsShopModule): MagnetsShopComponent {
        return appComponent.getActivityComponent().createDorvoLioComponent(module)
    }

    override fun createBrineTixComponent(module: BrineTixModule): BrineTixComponent {
        return appComponent.getActivityComponent().createBrineTixComponent(module)
    }

    // Unlike the appCoroutineScope field, this is fetched from the app component on every read
    // rather than injected once.
    override val provideAppCoroutineScope: CoroutineScope
        get() = appComponent.getAppComponent().getAppCoroutineScope()

    override fun createAboutComponent(module: AboutModule): AboutComponent {
        return appComponent.getActivityComponent().createAboutComponent(module)
    }

    // Same two-argument shape as createPuzzleSelectorComponent, but with PackageSelectorModule,
    // and it returns the navigation PopupFragmentInjector.
    override fun createPackageSelectorComponent(module: PackageSelectorModule, homePopupModule: PopupModule): PopupFragmentInjector {
        return appComponent.getActivityComponent().createPackageSelectorComponent(module, homePopupModule)
    }

    // Despite the get prefix, each call invokes createLegacyComponent on the activity-level
    // component. No instance is kept in this class between calls.
    override fun getLegacyComponent(): SocialFragmentsComponent {
        return appComponent.getActivityComponent().createLegacyComponent()
    }

    override fun createAdLoaderComponent(module: AdLoaderModule): AdLoaderInjector {
        return appComponent.getActivityComponent().createAdLoaderComponent(module)
    }

    override fun createGameComponent(module: GameModule): GameFragmentInjector {
        return appComponent.getActivityComponent().createGameComponent(module)
    }

    // Passes the activity to the holder through attachActivity, then injects the activity using
    // the object that call returns. The create methods read getActivityComponent() from the same
    // holder, so they rely on the state this call sets up.
    override fun createMainActivityComponent(activity: MainActivity) {
        appComponent.attachActivity(activity).inject(activity)
    }

    override fun createBriteVelComponent(module: DailyBonusComponentBuilder): BriteVelComponent {
        return appComponent.getActivityComponent().createBriteVelComponent(module)
    }

    override val behaviourManager: BehaviourConfig
        get() = appComponent.getAppComponent().behaviourManager()

    override fun createLocalNotificationNotifierComponent(module: LocalNotifierModule): LocalNotificationComponent {
        // The only create method that goes to getAppComponent() instead of getActivityComponent().
        // It builds the local-notification component from app-level state and does not involve an
        // attached activity.
        return appComponent.getAppComponent().createLocalNotificationNotifierComponent(module)
    }

    override fun createBeldaVexHowToComponent(module: InjectorModule): HowToInjector {
        return appComponent.getActivityComponent().createBeldaVexHowToComponent(module)
    }

    override fun createNorsaVelComponent(module: NorsaVelModule): NorsaVelComponent {
        // The interface name is createNorsaVelComponent, but the holder's method that is called is
        // createNorsaVelDialogComponent. Renaming either side must keep this mapping.
        return appComponent.getActivityComponent().createNorsaVelDialogComponent(module)
    }

    override fun createNotificationsNewsComponent(module: NotificationsNewsModule): NotificationsNewsInjector {
        return appComponent.getActivityComponent().createNotificationsNewsComponent(module)
    }

    override val dataController: ShopRepository
        get() = appComponent.getAppComponent().getDataController()

    override fun createMelriTecComponent(module: MelriTecModule): MelriTecComponent {
        return appComponent.getActivityComponent().createMelriTecComponent(module)
    }

    override fun createExtendedLanviTecComponent(module: LanviTecModule): LanviTecFragmentInjector {
        return appComponent.getActivityComponent().createExtendedLanviTecComponent(module)
    }

    override fun createRecipeEventZenvoNixComponent(module: RecipeEventZenvoNixModule): RecipeEventInjector {
        return appComponent.getActivityComponent().createRecipeEventZenvoNixComponent(module)
    }

    override fun createRateItComponent(module: RateItModule): RateItComponent {
        return appComponent.getActivityComponent().createRateItComponent(module)
    }

    // Debug settings are served from the app-level component like the other getters, read anew
    // each time.
    override val qaSettings: DebugSettings2
        get() = appComponent.getAppComponent().getQaSettings()

    override fun createBeldaVexMainComponent(module: BeldaVexModule): BeldaVexInjector {
        return appComponent.getActivityComponent().createBeldaVexMainComponent(module)
    }

    override fun createFeedbackComponent(module: FeedbackModule): FeedbackComponent {
        return appComponent.getActivityComponent().createFeedbackComponent(module)
    }

    override fun createLevelUpComponent(module: LevelUpModule): LevelUpComponent {
        return appComponent.getActivityComponent().createLevelUpComponent(module)
    }

    override fun createSollaVexHowToDialogComponent(module: SollaVexHowToComponentBuilder): SollaVexHowToDialogComponent {
        return appComponent.getActivityComponent().createSollaVexHowToDialogComponent(module)
    }

    // Logs in through the ApiManager only. The activity component held by appComponent is left as
    // it is.
    override fun login() {
        // Reached through the holder's app component each time, not through the injected
        // mApiManager field.
        appComponent.getAppComponent().getEvritoApiManager().login()
    }

    override fun createBeldaVexStartComponent(module: BeldaVexStartModule): BeldaVexStartComponent {
        return appComponent.getActivityComponent().createBeldaVexStartComponent(module)
    }

    override fun createDailyBonusMainComponent(module: DailyBonusModule): DailyBonusComponent {
        return appComponent.getActivityComponent().createDailyBonusMainComponent(module)
    }

    override fun createTournamentStartComponent(module: TournamentStartModule): TournamentStartInjector {
        return appComponent.getActivityComponent().createTournamentStartComponent(module)
    }

    // Another per-read forward to the app-level component. No copy is held here.
    override val goldPackStorage: GoldPackStorage
        get() = appComponent.getAppComponent().getGoldPackStorage()

    override fun createSubscriptionDiscountOfferComponent(module: SubscriptionDiscountOfferModule): SubscriptionDiscountOfferComponent {
        return appComponent.getActivityComponent().createSubscriptionDiscountOfferComponent(module)
    }

    override fun createBeldaVexFinishComponent(module: BeldaVexFinishModule): BeldaVexFinishComponent {
        return appComponent.getActivityComponent().createBeldaVexFinishComponent(module)
    }

    override val loginData: LoginDataStorage
        get() = appComponent.getAppComponent().getLoginData()

    override val ticketsLevelManager: LevelManager
        get() = appComponent.getAppComponent().getTicketsLevelManager()

    override fun createLevelsListComponent(module: LevelsListModule): LevelsListComponent {
        return appComponent.getActivityComponent().createLevelsListComponent(module)
    }

    override fun createSeldeToComponent(module: SeldeToModule): BoostDialogComponent {
        return appComponent.getActivityComponent().createSeldeToComponent(module)
    }

    override fun createForceUpdateComponent(module: ForceUpdateModule): ForceUpdateComponent {
        return appComponent.getActivityComponent().createForceUpdateComponent(module)
    }

    override fun createEmailSentComponent(module: EmailSentModule): EmailSentInjector {
        return appComponent.getActivityComponent().createEmailSentComponent(module)
    }

    override fun createSollaVexRoomDialogComponent(module: SollaVexRoomDialogModule): SollaVexRoomDialogComponent {
        return appComponent.getActivityComponent().createSollaVexRoomDialogComponent(module)
    }

    override fun createCalriLorComponent(module: CalriLorDependencies): CalriLorComponent {
        return appComponent.getActivityComponent().createCalriLorComponent(module)
    }

    override fun createGiftProductGettingComponent(module: GiftModule): GiftComponent {
        return appComponent.getActivityComponent().createGiftProductGettingComponent(module)
    }

    override fun createBraneVexComponent(module: BraneVexPresenterModule): BraneVexComponent {
        return appComponent.getActivityComponent().createBraneVexComponent(module)
    }

    // The parameter type is written as di.rewardbox.RewardModule because the plain RewardModule
    // import is the app.di.providers type taken by createTournamentRewardComponent.
    override fun createRandomBoxComponent(module: di.rewardbox.RewardModule): RandomBoxComponent {
        return appComponent.getActivityComponent().createRandomBoxComponent(module)
    }

    override fun createRecipeEventEndComponent(module: RecipeEventEndModule): RecipeEventEndSubcomponent {
        return appComponent.getActivityComponent().createRecipeEventEndComponent(module)
    }

    override fun createAchievementNotificationComponent(module: AchievementNotificationModule): AchievementNotificationComponent {
        return appComponent.getActivityComponent().createAchievementNotificationComponent(module)
    }

    override fun createFeedDetailComponent(module: FeedDetailModule): FeedDetailComponent {
        return appComponent.getActivityComponent().createFeedDetailComponent(module)
    }

    // Returns app.tournament2.FragmentInjector, yet another type named FragmentInjector, so its
    // package is written out.
    override fun createTournamentInfoComponent(module: TournamentInfoModule): app.tournament2.FragmentInjector {
        return appComponent.getActivityComponent().createTournamentInfoComponent(module)
    }

    // DialogInjector here is the rewards.di type. createCollectPrizesComponent returns the
    // app.di.main type of the same simple name.
    override fun createSimpleRewardComponent(module: RewardPresenterModule): DialogInjector {
        return appComponent.getActivityComponent().createSimpleRewardComponent(module)
    }

    override fun createSubscriptionNewPlansComponent(module: SubscriptionNewPlansModule): SubscriptionNewPlansComponent {
        return appComponent.getActivityComponent().createSubscriptionNewPlansComponent(module)
    }

    override fun createCollectEventComponent(module: CollectEventModule): CollectEventComponent {
        return appComponent.getActivityComponent().createCollectEventComponent(module)
    }

    override fun createCreditedCurrencyComponent(module: CreditedCurrencyModule): MainFragmentInjector {
        return appComponent.getActivityComponent().createCreditedCurrencyComponent(module)
    }

    override fun createRecipeEventWelcomeComponent(module: WelcomeModule): WelcomeComponent {
        return appComponent.getActivityComponent().createRecipeEventWelcomeComponent(module)
    }

    override fun createBeldaVexBuyGoldTicketComponent(module: BeldaVexBuyGoldTicketModule): BeldaVexBuyGoldTicketComponent {
        return appComponent.getActivityComponent().createBeldaVexBuyGoldTicketComponent(module)
    }

    override fun createPackagesComponent(module: PackagesModule): PackagesFragmentComponent {
        return appComponent.getActivityComponent().createPackagesComponent(module)
    }

    override fun createBeldaVexPurchaseSuccessComponent(module: BeldaVexPurchaseSuccessModule): BeldaVexPurchaseSuccessComponent {
        return appComponent.getActivityComponent().createBeldaVexPurchaseSuccessComponent(module)
    }

    override fun createExtendedLanviTecPlayableComponent(module: ExtendedLanviTecPlayableModule): ExtendedLanviTecPlayableComponent {
        return appComponent.getActivityComponent().createExtendedLanviTecPlayableComponent(module)
    }

    override fun createConversionNewRewardViewComponent(module: ConversionRewardModule): ConversionNewRewardViewComponent {
        return appComponent.getActivityComponent().createConversionNewRewardViewComponent(module)
    }

    override fun createTournamentProfileEditorComponent(module: TournamentProfileEditorModule): TournamentProfileEditorComponent {
        return appComponent.getActivityComponent().createTournamentProfileEditorComponent(module)
    }

    override fun createReferralComponent(module: ReferralDialogModule): ReferralDialogComponent {
        return appComponent.getActivityComponent().createReferralComponent(module)
    }

    override fun createSubscriptionTrialOfferComponent(module: SubscriptionTrialModule): SubscriptionTrialInjector {
        return appComponent.getActivityComponent().createSubscriptionTrialOfferComponent(module)
    }

    override fun createObdeVikComponent(module: ObdeVikModule): ObdeVikComponent {
        return appComponent.getActivityComponent().createObdeVikComponent(module)
    }

    override fun createCharityEventProgressDialogComponent(module: CharityProgressModule): CharityProgressComponent {
        return appComponent.getActivityComponent().createCharityEventProgressDialogComponent(module)
    }

    override fun createGdprComponent(module: GdprModule): GdprComponent {
        return appComponent.getActivityComponent().createGdprComponent(module)
    }

    override fun createRegisterEmailComponent(module: RegisterEmailModule): RegisterEmailInjector {
        return appComponent.getActivityComponent().createRegisterEmailComponent(module)
    }

    override fun createFeedUserPuzzlesComponent(module: UserPuzzlesModule): UserPuzzlesInjector {
        return appComponent.getActivityComponent().createFeedUserPuzzlesComponent(module)
    }

    override fun createAlreTecComponent(module: AlreTecModule): AlreTecComponent {
        return appComponent.getActivityComponent().createAlreTecComponent(module)
    }

    override fun createBraneDorDialogComponent(module: BraneDorComponentArgs): BraneDorDialogComponent {
        return appComponent.getActivityComponent().createBraneDorDialogComponent(module)
    }

    override fun createTournamentResultComponent(module: TournamentResultModule): TournamentResultComponent {
        return appComponent.getActivityComponent().createTournamentResultComponent(module)
    }

    override fun createShowcaseComponent(module: ShowcasePresenterModule): ShowcaseComponent {
        return appComponent.getActivityComponent().createShowcaseComponent(module)
    }

    override fun createVelraNoComponent(module: PuzzleShareModule): PuzzleShareInjector {
        return appComponent.getActivityComponent().createVelraNoComponent(module)
    }

    override fun createEmailSubscriptionComponent(module: EmailSubscriptionFragmentModule): EmailSubscriptionComponent {
        return appComponent.getActivityComponent().createEmailSubscriptionComponent(module)
    }

    override fun createNoAdsPackComponent(module: NoAdsPackModule): NoAdsPackComponent {
        return appComponent.getActivityComponent().createNoAdsPackComponent(module)
    }

    override fun createBuyProductComponent(module: ProductDialogModule): ProductDialogComponent {
        return appComponent.getActivityComponent().createBuyProductComponent(module)
    }

    override fun createGiftMessageComponent(module: GiftMessageModule): GiftMessageComponent {
        return appComponent.getActivityComponent().createGiftMessageComponent(module)
    }

    override fun createTermsOfUseConfirmationComponent(module: TermsOfUseConfirmationModule): TermsOfUseConfirmationComponent {
        return appComponent.getActivityComponent().createTermsOfUseConfirmationComponent(module)
    }

    override fun createCharityEventCongratsDialogComponent(module: CharityCongratsModule): CongratsComponent {
        return appComponent.getActivityComponent().createCharityEventCongratsDialogComponent(module)
    }

    override fun createTopBarMenuComponent(module: TopBarMenuModule): TopBarMenuComponent {
        return appComponent.getActivityComponent().createTopBarMenuComponent(module)
    }

    override fun createTournamentProfileNameComponent(module: TournamentProfileNameModule): TournamentProfileNameComponent {
        return appComponent.getActivityComponent().createTournamentProfileNameComponent(module)
    }

    // Reads the app component's ApiSessionManager on every access. syncServerState uses the
    // separately injected mApiManager field instead.
    override val evritoApiManager: ApiSessionManager
        get() = appComponent.getAppComponent().getEvritoApiManager()

    override fun createProductComponent(module: ProductModule): ProductFragmentComponent {
        return appComponent.getActivityComponent().createProductComponent(module)
    }

    override fun createQualaVanOfferComponent(module: QualaVanOfferModule): QualaVanOfferComponent {
        return appComponent.getActivityComponent().createQualaVanOfferComponent(module)
    }

    // The return type is spelled app.di.main.DialogInjector to tell it apart from the imported
    // rewards.di.DialogInjector.
    override fun createCollectPrizesComponent(module: CheckpointRewardsModule): app.di.main.DialogInjector {
        return appComponent.getActivityComponent().createCollectPrizesComponent(module)
    }

    override fun createDifficultySelectionComponent(module: DifficultySelectionModule): DifficultySelectionSubcomponent {
        return appComponent.getActivityComponent().createDifficultySelectionComponent(module)
    }

    override val socialHelper: SocialNetwork
        get() = appComponent.getAppComponent().getSocialHelper()

    // Takes app.recipeevent.di.RewardModule, written in full to tell it apart from the imported
    // app.di.providers.RewardModule and from di.rewardbox.RewardModule.
    override fun createRecipeEventRewardComponent(module: app.recipeevent.di.RewardModule): RewardInjector {
        return appComponent.getActivityComponent().createRecipeEventRewardComponent(module)
    }

    override fun createSubscriptionNewComponent(module: SubscriptionNewModule): SubscriptionNewInjector {
        return appComponent.getActivityComponent().createSubscriptionNewComponent(module)
    }

    override fun createVelvoDorSendComponent(module: VelvoDorModule): SendFragmentInjector {
        return appComponent.getActivityComponent().createVelvoDorSendComponent(module)
    }

    override fun createNotificationsComponent(module: NotificationsModule): NotificationsComponent {
        return appComponent.getActivityComponent().createNotificationsComponent(module)
    }

    // The gift product info screen is built from LanveFenModule and returns GiftFragmentInjector.
    // createGiftProductGettingComponent uses GiftModule instead.
    override fun createGiftProductInfoComponent(module: LanveFenModule): GiftFragmentInjector {
        return appComponent.getActivityComponent().createGiftProductInfoComponent(module)
    }

    override fun createExitGameComponent(module: ExitGameModule): ExitGameComponent {
        return appComponent.getActivityComponent().createExitGameComponent(module)
    }

    override fun createGarneViaComponent(module: PromoBonusModule): PromoBonusFragmentInjector {
        return appComponent.getActivityComponent().createGarneViaComponent(module)
    }

    override fun createBuyCoinsComponent(module: BuyCoinsModule): BuyCoinsComponent {
        return appComponent.getActivityComponent().createBuyCoinsComponent(module)
    }

    override fun createNotEnoughCoinsComponent(module: NotEnoughCoinsModule): NotEnoughCoinsComponent {
        return appComponent.getActivityComponent().createNotEnoughCoinsComponent(module)
    }

    override fun createSaveProgressComponent(module: SaveProgressModule): SaveProgressFragmentInjector {
        return appComponent.getActivityComponent().createSaveProgressComponent(module)
    }

    override fun createAchievementsListComponent(module: AchievementsModule): AchievementsListComponent {
        return appComponent.getActivityComponent().createAchievementsListComponent(module)
    }

    override fun createDailyDoubleCardComponent(module: DailyDoubleCardModule): DailyDoubleCardInjector {
        return appComponent.getActivityComponent().createDailyDoubleCardComponent(module)
    }

    override fun createObsaVexRewardComponent(module: ObsaVexRewardModule): ObsaVexRewardFragmentInjector {
        return appComponent.getActivityComponent().createObsaVexRewardComponent(module)
    }

    override fun createProductRewardComponent(module: ProductRewardModule): ProductRewardInjector {
        return appComponent.getActivityComponent().createProductRewardComponent(module)
    }

    override fun createCommentsComponent(module: SocialModule): SocialFragmentInjector {
        return appComponent.getActivityComponent().createCommentsComponent(module)
    }

    // Takes the imported app.di.providers.RewardModule and returns a TopBarInjector. It is
    // forwarded under the same name.
    override fun createTournamentRewardComponent(module: RewardModule): TopBarInjector {
        return appComponent.getActivityComponent().createTournamentRewardComponent(module)
    }

    // The server API object comes from the app component on each read.
    override val evritoApi: ApiServers
        get() = appComponent.getAppComponent().getEvritoApi()

    override fun createMissionsComponent(module: MissionsModule): MissionsSubcomponent {
        return appComponent.getActivityComponent().createMissionsComponent(module)
    }

    override fun createMoneyboxOfferRewardComponent(module: MoneyboxOfferRewardModule): MoneyboxOfferRewardComponent {
        return appComponent.getActivityComponent().createMoneyboxOfferRewardComponent(module)
    }

    override fun createTournamentAnnouncementComponent(module: TournamentAnnouncementModule): TournamentAnnouncementComponent {
        return appComponent.getActivityComponent().createTournamentAnnouncementComponent(module)
    }

    // Application.onCreate runs once per process before any activity, service or receiver is
    // created, which is why all process-wide setup lives here.
    override fun onCreate() {
        // Called first, before even the context holders are set, so it runs before every later
        // step in this method.
        AppStartTracker.onAppStart()
        // AppContext and ResUtils receive this application before super.onCreate and before the
        // main-process check. Code in every process, including secondary ones, can therefore use
        // them.
        AppContext.getInstance().initContext(this)
        ResUtils.getInstance().initContext(this)
        // Calls the base Application.onCreate.
        super.onCreate()
        // In any process other than the main one, the method stops after the WebView step. The
        // holder is never initialized, the fields are never injected and none of the later
        // services are started there.
        if (!AppUtils.isMainProcess(this)) {
            // Secondary processes need their own WebView data directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Since Android P, WebView data directories cannot be shared between processes of
                // one app. Each secondary process gets a suffix equal to its process name. The
                // platform requires this call to happen before any WebView use in that process,
                // and it throws IllegalStateException otherwise.
                WebView.setDataDirectorySuffix(AppUtils.getProcessName())
            }
            return
        }
        noopInit()
        // The holder must be initialized with this application before getAppComponent() is used on
        // the next line or by any forwarding member.
        appComponent.init(this)
        // Fills every @Inject lateinit field. The later steps that read those fields
        // (initFirebase, initAppEventsLogger, initWorkManager, the Firebase analytics calls,
        // initAppsFlyer, startAnrWatchdog and logCollector) would throw if this line were moved
        // after them.
        appComponent.getAppComponent().inject(this)
        // Runs before the FirebaseAnalyticsHelper calls below, so the default FirebaseApp exists
        // when they run.
        initFirebase()
        // Only launches a coroutine and returns at once. The Facebook setup finishes at an unknown
        // later time, in parallel with the rest of onCreate.
        initAppEventsLogger()
        // WorkManager.initialize may be called only once per process. Calling it after WorkManager
        // has already been set up, for example by its default initializer, throws
        // IllegalStateException.
        initWorkManager()
        // Timber drops log calls made while no tree is planted, so Timber logging in the earlier
        // steps of this method has no output.
        TimberInitializer.initTimber()
        // Without a global handler, RxJava 2 passes errors that cannot be delivered to a
        // subscriber to the thread's uncaught exception handler, which normally crashes the app.
        // Here they go to IgnoringErrorConsumer instead.
        RxJavaPlugins.setErrorHandler(IgnoringErrorConsumer())
        // Needs the injected mLoginData, so it has to come after the inject call.
        FirebaseAnalyticsHelper.init(this, mLoginData)
        // Analytics collection follows the consent state read at startup. Consent withheld means
        // collection is switched off for this session unless another part of the app changes it.
        FirebaseAnalyticsHelper.setAnalyticsCollectionEnabled(gdprManager.canCollectUserData())
        // Registered before any activity can start, because Application.onCreate finishes before
        // the first activity is created. All activities of this process are therefore reported to
        // the callbacks.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        // Relies on the AppContext set up at the top of onCreate.
        createNotificationChannels()
        // Runs on the injected scope with Dispatchers.IO, so onCreate does not wait for AppsFlyer
        // to finish.
        initAppsFlyer()
        // Started after the injected config manager is available. The watchdog it creates lives
        // for the rest of the process; nothing here stops it.
        startAnrWatchdog()
        // Runs after Timber is planted, so the debug message logged on an unsupported OS version
        // is not dropped.
        initHelpshift()

        // Last step. Everything before it has already been initialized or launched when this runs.
        logCollector.init()
    }

    // Ends the session first in the API manager and then in the analytics manager, in that order.
    // Both are lateinit fields, so this may only be called in the main process after onCreate has
    // injected them.
    internal fun syncServerState() {
        mApiManager.sessionEnd()
        mAnalyticsManager.sessionEnd()
    }

    // Despite its name, this sends at most one retention-day event per call and records which day
    // was sent. It reads and writes through GameSettings.getInstance() rather than the injected
    // mAppSettings field.
    internal fun applyAnrTimeout() {
        // The last day for which an event was sent. It is compared with maxDay to stop early, and
        // with the current day so the same day is never sent twice.
        val lastReportedDay = GameSettings.getInstance().getLastSentRetentionDay()
        // The final element of DisplayLabels.oddDivisors is the highest day that will be reported.
        // last() throws NoSuchElementException if that collection is empty.
        val maxDay = DisplayLabels.oddDivisors.last()
        // Once the maximum day has been sent, the method does nothing on every later call.
        if (lastReportedDay != maxDay) {
            val installTime = AppUtils.getAppInstallTime(this)
            // A negative install time is treated as unavailable, and no event is sent.
            if (installTime >= 0L) {
                // Days since install, as the difference of the two day numbers. Example: install
                // on day 100 and current day 103 gives day 3. Install today gives 0.
                val day = TimeUtils.getCurrentDay() - TimeUtils.getDay(installTime)
                // Each of the three conditions must hold. Example with a previously sent day of 2
                // and, say, a maxDay of 30: day 3 passes the first two checks, and the event is
                // sent if the helper agrees. A second call on the same day finds day 3 equal to
                // the stored day and skips. Day 40 exceeds 30, so nothing is sent and the stored
                // day stays 2.
                if (day != lastReportedDay && day <= maxDay && FirebaseAnalyticsHelper.needSendRetentionDayEvent(day)) {
                    FirebaseAnalyticsHelper.sendRetentionDayEvent(day)
                    // Stored only after sending. A skipped day leaves the stored value as it was,
                    // so a later qualifying day can still be sent.
                    GameSettings.getInstance().setLastSentRetentionDay(day)
                }
            }
        }
    }

    // Creates the two channels the app posts notifications on. It reads its strings through
    // AppContext, which onCreate set up at its very start.
    private fun createNotificationChannels() {
        // Notification channels exist only from Android O. Below that, notifications need no
        // channel and the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel ids are stored by the system. Any code posting to this channel must use
            // exactly this id. Changing it creates a new channel and leaves the old one, with the
            // user's settings for it, in place.
            val defaultChannel =
                NotificationChannel(
                    "DEFAULT_CHANNEL",
                    AppContext.getInstance().getString(StringResources.default_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            // The description is shown in the system settings for this channel.
            defaultChannel.description = AppContext.getInstance().getString(StringResources.default_channel_description)

            // IMPORTANCE_LOW makes notifications appear without sound. Pack download progress
            // posted here therefore does not alert the user, unlike the default channel.
            val downloadChannel =
                NotificationChannel(
                    "PACK_DOWNLOADS_CHANNEL",
                    AppContext.getInstance().getString(StringResources.download_channel_name),
                    NotificationManager.IMPORTANCE_LOW,
                )
            downloadChannel.description = AppContext.getInstance().getString(StringResources.download_channel_description)

            // The cast to NotificationManager is safe on this path because NOTIFICATION_SERVICE
            // always returns that type.
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This runs on every start. Creating a channel whose id already exists does not
            // duplicate it: the system updates its name and description and keeps the importance
            // the user may have changed.
            notificationManager.createNotificationChannel(defaultChannel)
            notificationManager.createNotificationChannel(downloadChannel)
        }
    }

    // The watchdog is created only when the game config reports it as active. Its timeout also
    // comes from that config, so both can change between app starts without code changes.
    private fun startAnrWatchdog() {
        if (mGameConfigsManager.isAnrWatchdogActive()) {
            // ANRWatchDog is used with the configured timeout, clearThreadNamePrefix is applied
            // and reportAnrError is set as the listener before start() launches it.
            ANRWatchDog(mGameConfigsManager.getAnrWatchdogTimeout())
                .clearThreadNamePrefix()
                .setAnrListener(
                    { anrError: ANRError, duration: Long -> reportAnrError(this, anrError, duration) },
                ).start()
        }
    }

    // Reports one detected ANR three ways: to CrashReporter as a wrapped exception, to Timber, and
    // to the analytics manager as stack trace text with the duration.
    private fun reportAnrError(
        application: MPApplication,
        anrError: ANRError,
        duration: Long,
    ) {
        // The ANRError is wrapped in ANRException before it is recorded, so crash reports see that
        // wrapper type.
        CrashReporter.recordError(ANRException(anrError))
        // Dropped unless Timber has a tree, but initTimber runs in onCreate before the watchdog
        // starts.
        Timber.e(anrError)
        val stringWriter = StringWriter()
        // Writes the full stack trace into an in-memory string so it can be sent as plain text.
        anrError.printStackTrace(PrintWriter(stringWriter))
        // Uses the application parameter to reach the analytics manager. The parameter is always
        // this instance, passed in by the listener in startAnrWatchdog.
        application.mAnalyticsManager.sendANRDetected(
            stringWriter.toString(),
            duration,
        )
    }

    // Runs the Facebook setup off the main thread. onCreate continues at once, and failures are
    // printed rather than propagated.
    private fun initAppEventsLogger() {
        appCoroutineScope.launch(Dispatchers.IO) {
            try {
                // Must finish before activateApp, which is why both run in sequence inside one
                // coroutine.
                facebookSdkManager.initialize()
                AppEventsLogger.activateApp(this@MPApplication)
            } catch (error: Exception) {
                // Any Exception from either call is printed to standard error, and the coroutine
                // ends normally.
                error.printStackTrace()
            }
        }
    }

    // Unlike initAppEventsLogger, no exception is caught here. A failure in init is left to the
    // injected scope's own handling.
    private fun initAppsFlyer() {
        appCoroutineScope.launch(Dispatchers.IO) {
            appsFlyerManger.init(this@MPApplication)
        }
    }

    // Sets up the default FirebaseApp and then configures CrashReporter with consent, error
    // filter, language and platform key.
    private fun initFirebase() {
        // Runs first in this method, before any CrashReporter call.
        FirebaseApp.initializeApp(this)

        // Reads the same consent check that onCreate uses for Firebase analytics. gdprManager has
        // been injected by this point.
        CrashReporter.setCollectionEnabled(gdprManager.canCollectUserData())
        // Errors are filtered by DefaultUselessThrowableChecker before reporting.
        CrashReporter.setErrorFilter(DefaultUselessThrowableChecker())
        // The language is recorded as the display name of the default locale at startup. This
        // differs from the language code passed to Helpshift.
        CrashReporter.setLanguage(Locale.getDefault().displayLanguage)
        // The platform key is set only for builds whose flavor is not desktop. Desktop builds send
        // no platform key from here.
        if (!BuildFlavor.isDesktop()) {
            CrashReporter.setCustomKey2("platform", "android")
        }
    }

    private fun initHelpshift() {
        try {
            // Registers support chat with this application, the two literal strings and an empty
            // configuration map.
            Helpshift.install(
                this,
                "YOUR_HELPSHIFT_PLATFORM_ID",
                "support.example",
                HashMap(),
            )
            // Locale.language is the lowercase language code, for example "en" for an English
            // default locale. The crash reporter gets the display name, for example "English",
            // instead.
            Helpshift.setLanguage(Locale.getDefault().language)
        } catch (e: UnsupportedOSVersionException) {
            // Only UnsupportedOSVersionException is caught. Any other exception from install or
            // setLanguage propagates out of onCreate.
            Timber.d("Helpshift is not supported on this OS version " + e.message)
        }
    }

    private fun noopInit() { }

    // Builds WorkManager's configuration with the injected factory and initializes WorkManager
    // once. It depends on mWorkerFactory having been injected before it runs.
    private fun initWorkManager() {
        // setWorkerFactory replaces the default factory, so every worker WorkManager creates goes
        // through mWorkerFactory.
        val conf = Configuration.Builder().setWorkerFactory(mWorkerFactory).build()
        // Must run before any WorkManager.getInstance call elsewhere in the process. Otherwise
        // that call cannot return the instance configured here.
        WorkManager.initialize(this, conf)
    }
}
