package com.rentania.mpuzzle.android

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.work.Configuration
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.utils.anrwatchdog.ANRError
import com.rentania.utils.anrwatchdog.ANRWatchDog
import com.jaldavo.sdk.internal.AboutComponent
import com.jaldavo.sdk.internal.AboutComponentProvider
import com.jaldavo.sdk.internal.AboutModule
import com.jaldavo.sdk.internal.AchievementNotificationComponent
import com.jaldavo.sdk.internal.AchievementNotificationComponentProvider
import com.jaldavo.sdk.internal.AchievementNotificationModule
import com.jaldavo.sdk.internal.AchievementsListComponent
import com.jaldavo.sdk.internal.AchievementsListComponentProvider
import com.jaldavo.sdk.internal.AchievementsListModule
import com.jaldavo.sdk.internal.AlreTecComponent
import com.jaldavo.sdk.internal.AlreTecComponentProvider
import com.jaldavo.sdk.internal.AlreTecModule
import com.jaldavo.sdk.internal.AdDisableOfferComponent
import com.jaldavo.sdk.internal.AdDisableOfferComponentProvider
import com.jaldavo.sdk.internal.AdDisableOfferModule
import com.jaldavo.sdk.internal.AdLoaderComponent
import com.jaldavo.sdk.internal.AdLoaderComponentProvider
import com.jaldavo.sdk.internal.AdLoaderModule
import com.jaldavo.sdk.internal.AdsComponent
import com.jaldavo.sdk.internal.AdsModule
import com.jaldavo.sdk.internal.AnalyticsManager
import com.jaldavo.sdk.internal.ApiManager
import com.jaldavo.sdk.internal.AppComponentHolder
import com.jaldavo.sdk.internal.AppDataStore
import com.jaldavo.sdk.internal.AppLogger
import com.jaldavo.sdk.internal.AppSettings
import com.jaldavo.sdk.internal.AppStartTracker
import com.jaldavo.sdk.internal.AppStatsManager
import com.jaldavo.sdk.internal.AppWorkerFactory
import com.jaldavo.sdk.internal.AppsFlyerManager
import com.jaldavo.sdk.internal.NorsaVelDialogComponent
import com.jaldavo.sdk.internal.NorsaVelDialogComponentProvider
import com.jaldavo.sdk.internal.NorsaVelDialogModule
import com.jaldavo.sdk.internal.BehaviourManager
import com.jaldavo.sdk.internal.BuyCoinsComponent
import com.jaldavo.sdk.internal.BuyCoinsComponentProvider
import com.jaldavo.sdk.internal.BuyCoinsModule
import com.jaldavo.sdk.internal.BuyProductComponent
import com.jaldavo.sdk.internal.BuyProductModule
import com.jaldavo.sdk.internal.CalendarUtils
import com.jaldavo.sdk.internal.CharityEventComponentProvider
import com.jaldavo.sdk.internal.CharityEventCongratsDialogComponent
import com.jaldavo.sdk.internal.CharityEventCongratsDialogModule
import com.jaldavo.sdk.internal.CharityEventProgressDialogComponent
import com.jaldavo.sdk.internal.CharityEventProgressDialogModule
import com.jaldavo.sdk.internal.CharityEventShareDialogComponent
import com.jaldavo.sdk.internal.CharityEventShareDialogModule
import com.jaldavo.sdk.internal.ObdeVikComponent
import com.jaldavo.sdk.internal.ObdeVikComponentProvider
import com.jaldavo.sdk.internal.ObdeVikModule
import com.jaldavo.sdk.internal.DravaVoComponent
import com.jaldavo.sdk.internal.DravaVoComponentProvider
import com.jaldavo.sdk.internal.DravaVoModule
import com.jaldavo.sdk.internal.SyvoRiaComponent
import com.jaldavo.sdk.internal.SyvoRiaComponentProvider
import com.jaldavo.sdk.internal.SyvoRiaModule
import com.jaldavo.sdk.internal.CollectEventComponent
import com.jaldavo.sdk.internal.CollectEventComponentProvider
import com.jaldavo.sdk.internal.CollectEventModule
import com.jaldavo.sdk.internal.CollectPrizesComponent
import com.jaldavo.sdk.internal.CollectPrizesModule
import com.jaldavo.sdk.internal.SeldeToComponent
import com.jaldavo.sdk.internal.SeldeToModule
import com.jaldavo.sdk.internal.CollectionDiscountComponent
import com.jaldavo.sdk.internal.CollectionDiscountComponentProvider
import com.jaldavo.sdk.internal.CollectionDiscountModule
import com.jaldavo.sdk.internal.CommentsComponent
import com.jaldavo.sdk.internal.CommentsModule
import com.jaldavo.sdk.internal.SyneZaComponent
import com.jaldavo.sdk.internal.SyneZaComponentProvider
import com.jaldavo.sdk.internal.SyneZaModule
import com.jaldavo.sdk.internal.ConfigFlowManager
import com.jaldavo.sdk.internal.ConversionNewRewardViewComponent
import com.jaldavo.sdk.internal.ConversionNewRewardViewComponentProvider
import com.jaldavo.sdk.internal.ConversionNewRewardViewModule
import com.jaldavo.sdk.internal.BraneDorDialogComponent
import com.jaldavo.sdk.internal.BraneDorDialogComponentProvider
import com.jaldavo.sdk.internal.BraneDorDialogModule
import com.jaldavo.sdk.internal.BraneDorNewComponent
import com.jaldavo.sdk.internal.BraneDorNewComponentProvider
import com.jaldavo.sdk.internal.BraneDorNewModule
import com.jaldavo.sdk.internal.CrashKeysProvider
import com.jaldavo.sdk.internal.CrashReporter
import com.jaldavo.sdk.internal.CreditedCurrencyComponent
import com.jaldavo.sdk.internal.CreditedCurrencyModule
import com.jaldavo.sdk.internal.DailyBonusComponentProvider
import com.jaldavo.sdk.internal.DailyBonusMainComponent
import com.jaldavo.sdk.internal.DailyBonusMainModule
import com.jaldavo.sdk.internal.BriteVelComponent
import com.jaldavo.sdk.internal.BriteVelModule
import com.jaldavo.sdk.internal.DailyComponent
import com.jaldavo.sdk.internal.DailyComponentProvider
import com.jaldavo.sdk.internal.DailyDoubleCardComponent
import com.jaldavo.sdk.internal.DailyDoubleCardComponentProvider
import com.jaldavo.sdk.internal.DailyDoubleCardModule
import com.jaldavo.sdk.internal.DailyModule
import com.jaldavo.sdk.internal.DataAnalyticsCollector
import com.jaldavo.sdk.internal.DataController
import com.jaldavo.sdk.internal.DayThresholds
import com.jaldavo.sdk.internal.SollaVexActionDialogComponent
import com.jaldavo.sdk.internal.SollaVexActionDialogModule
import com.jaldavo.sdk.internal.SollaVexComponentProvider
import com.jaldavo.sdk.internal.SollaVexHowToDialogComponent
import com.jaldavo.sdk.internal.SollaVexHowToDialogModule
import com.jaldavo.sdk.internal.SollaVexRewardDialogComponent
import com.jaldavo.sdk.internal.SollaVexRewardDialogModule
import com.jaldavo.sdk.internal.SollaVexRoomDialogComponent
import com.jaldavo.sdk.internal.SollaVexRoomDialogModule
import com.jaldavo.sdk.internal.DescriptionComponent
import com.jaldavo.sdk.internal.DescriptionComponentProvider
import com.jaldavo.sdk.internal.DescriptionModule
import com.jaldavo.sdk.internal.DeviceUtils
import com.jaldavo.sdk.internal.DifficultySelectionComponent
import com.jaldavo.sdk.internal.DifficultySelectionComponentProvider
import com.jaldavo.sdk.internal.DifficultySelectionModule
import com.jaldavo.sdk.internal.DownloadManager
import com.jaldavo.sdk.internal.BraneTroComponent
import com.jaldavo.sdk.internal.BraneTroComponentProvider
import com.jaldavo.sdk.internal.BraneTroModule
import com.jaldavo.sdk.internal.EmailSentComponent
import com.jaldavo.sdk.internal.EmailSentModule
import com.jaldavo.sdk.internal.EmailSubscriptionComponent
import com.jaldavo.sdk.internal.EmailSubscriptionComponentProvider
import com.jaldavo.sdk.internal.EmailSubscriptionModule
import com.jaldavo.sdk.internal.ErrorHooks
import com.jaldavo.sdk.internal.ExitGameComponent
import com.jaldavo.sdk.internal.ExitGameComponentProvider
import com.jaldavo.sdk.internal.ExitGameModule
import com.jaldavo.sdk.internal.ExtendedLanviTecComponent
import com.jaldavo.sdk.internal.ExtendedLanviTecComponentProvider
import com.jaldavo.sdk.internal.ExtendedLanviTecModule
import com.jaldavo.sdk.internal.ExtendedLanviTecPlayableComponent
import com.jaldavo.sdk.internal.ExtendedLanviTecPlayableComponentProvider
import com.jaldavo.sdk.internal.ExtendedLanviTecPlayableModule
import kotlinx.coroutines.Dispatchers
import com.jaldavo.sdk.internal.FacebookSdkManager
import com.jaldavo.sdk.internal.FeedDetailComponent
import com.jaldavo.sdk.internal.FeedDetailModule
import com.jaldavo.sdk.internal.FeedImagePickerComponent
import com.jaldavo.sdk.internal.FeedImagePickerModule
import com.jaldavo.sdk.internal.FeedPuzzlesComponent
import com.jaldavo.sdk.internal.FeedPuzzlesModule
import com.jaldavo.sdk.internal.VelraNoComponent
import com.jaldavo.sdk.internal.VelraNoModule
import com.jaldavo.sdk.internal.FeedUserPuzzlesComponent
import com.jaldavo.sdk.internal.FeedUserPuzzlesModule
import com.jaldavo.sdk.internal.FeedbackComponent
import com.jaldavo.sdk.internal.FeedbackComponentProvider
import com.jaldavo.sdk.internal.FeedbackModule
import com.jaldavo.sdk.internal.FocusComponent
import com.jaldavo.sdk.internal.FocusComponentProvider
import com.jaldavo.sdk.internal.FocusModule
import com.jaldavo.sdk.internal.ForceUpdateComponent
import com.jaldavo.sdk.internal.ForceUpdateComponentProvider
import com.jaldavo.sdk.internal.ForceUpdateModule
import com.jaldavo.sdk.internal.GameCheckpointComponent
import com.jaldavo.sdk.internal.GameCheckpointModule
import com.jaldavo.sdk.internal.GameComponent
import com.jaldavo.sdk.internal.GameConfigsManager
import com.jaldavo.sdk.internal.GameModule
import com.jaldavo.sdk.internal.BrineTixComponent
import com.jaldavo.sdk.internal.BrineTixComponentProvider
import com.jaldavo.sdk.internal.BrineTixModule
import com.jaldavo.sdk.internal.GdprComponent
import com.jaldavo.sdk.internal.GdprComponentProvider
import com.jaldavo.sdk.internal.GdprManager
import com.jaldavo.sdk.internal.GdprModule
import com.jaldavo.sdk.internal.GiftMessageComponent
import com.jaldavo.sdk.internal.GiftMessageModule
import com.jaldavo.sdk.internal.GiftProductGettingComponent
import com.jaldavo.sdk.internal.GiftProductGettingModule
import com.jaldavo.sdk.internal.GiftProductInfoComponent
import com.jaldavo.sdk.internal.GiftProductInfoModule
import com.jaldavo.sdk.internal.GlobalErrorHandler
import com.jaldavo.sdk.internal.GoalsComponent
import com.jaldavo.sdk.internal.GoalsComponentProvider
import com.jaldavo.sdk.internal.GoalsModule
import com.jaldavo.sdk.internal.GoldPackStorage
import com.jaldavo.sdk.internal.CalriLorComponent
import com.jaldavo.sdk.internal.CalriLorComponentProvider
import com.jaldavo.sdk.internal.CalriLorModule
import com.jaldavo.sdk.internal.HeatmapManager
import com.jaldavo.sdk.internal.HomePopupModule
import com.jaldavo.sdk.internal.InternetStatusManager
import com.jaldavo.sdk.internal.LegacyComponent
import com.jaldavo.sdk.internal.LegacyComponentProvider
import com.jaldavo.sdk.internal.LevelUpComponent
import com.jaldavo.sdk.internal.LevelUpComponentProvider
import com.jaldavo.sdk.internal.LevelUpModule
import com.jaldavo.sdk.internal.LevelsListComponent
import com.jaldavo.sdk.internal.LevelsListComponentProvider
import com.jaldavo.sdk.internal.LevelsListModule
import com.jaldavo.sdk.internal.LocalNotificationNotifierComponent
import com.jaldavo.sdk.internal.LocalNotificationNotifierComponentProvider
import com.jaldavo.sdk.internal.LocalNotificationNotifierModule
import com.jaldavo.sdk.internal.LogCollector
import com.jaldavo.sdk.internal.LogConfigurator
import com.jaldavo.sdk.internal.LoginData
import com.jaldavo.sdk.internal.DorvoLioComponent
import com.jaldavo.sdk.internal.DorvoLioComponentProvider
import com.jaldavo.sdk.internal.DorvoLioModule
import com.jaldavo.sdk.internal.MissionRewardComponent
import com.jaldavo.sdk.internal.MissionRewardComponentProvider
import com.jaldavo.sdk.internal.MissionRewardModule
import com.jaldavo.sdk.internal.MissionsComponent
import com.jaldavo.sdk.internal.MissionsComponentProvider
import com.jaldavo.sdk.internal.MissionsModule
import com.jaldavo.sdk.internal.MissionsRulesComponent
import com.jaldavo.sdk.internal.MissionsRulesComponentProvider
import com.jaldavo.sdk.internal.MissionsRulesModule
import com.jaldavo.sdk.internal.MoneyboxModule
import com.jaldavo.sdk.internal.MoneyboxModuleComponent
import com.jaldavo.sdk.internal.MoneyboxModuleComponentProvider
import com.jaldavo.sdk.internal.MoneyboxOfferRewardComponent
import com.jaldavo.sdk.internal.MoneyboxOfferRewardComponentProvider
import com.jaldavo.sdk.internal.MoneyboxOfferRewardModule
import com.jaldavo.sdk.internal.MusicLogger
import com.jaldavo.sdk.internal.MusicRepository
import com.jaldavo.sdk.internal.BelviBexComponent
import com.jaldavo.sdk.internal.BelviBexComponentProvider
import com.jaldavo.sdk.internal.BelviBexModule
import com.jaldavo.sdk.internal.NoAdsPackComponent
import com.jaldavo.sdk.internal.NoAdsPackComponentProvider
import com.jaldavo.sdk.internal.NoAdsPackModule
import com.jaldavo.sdk.internal.NotificationsComponent
import com.jaldavo.sdk.internal.NotificationsComponentProvider
import com.jaldavo.sdk.internal.NotificationsGamesComponent
import com.jaldavo.sdk.internal.NotificationsGamesComponentProvider
import com.jaldavo.sdk.internal.NotificationsGamesModule
import com.jaldavo.sdk.internal.NotificationsModule
import com.jaldavo.sdk.internal.NotificationsNewsComponent
import com.jaldavo.sdk.internal.NotificationsNewsComponentProvider
import com.jaldavo.sdk.internal.NotificationsNewsModule
import com.jaldavo.sdk.internal.VelvoDorSendComponent
import com.jaldavo.sdk.internal.VelvoDorSendComponentProvider
import com.jaldavo.sdk.internal.VelvoDorSendModule
import com.jaldavo.sdk.internal.PackageSelectorComponent
import com.jaldavo.sdk.internal.PackageSelectorModule
import com.jaldavo.sdk.internal.PackagesComponent
import com.jaldavo.sdk.internal.PackagesModule
import com.jaldavo.sdk.internal.PackagesRepository
import com.jaldavo.sdk.internal.PermissionGrantInteractor
import com.jaldavo.sdk.internal.BraneVexComponent
import com.jaldavo.sdk.internal.BraneVexComponentProvider
import com.jaldavo.sdk.internal.BraneVexModule
import com.jaldavo.sdk.internal.PreferenceHelper
import com.jaldavo.sdk.internal.ProductComponent
import com.jaldavo.sdk.internal.ProductModule
import com.jaldavo.sdk.internal.ProductRewardComponent
import com.jaldavo.sdk.internal.ProductRewardModule
import com.jaldavo.sdk.internal.GarneViaComponent
import com.jaldavo.sdk.internal.GarneViaModule
import com.jaldavo.sdk.internal.MelriTecComponent
import com.jaldavo.sdk.internal.MelriTecComponentProvider
import com.jaldavo.sdk.internal.MelriTecModule
import com.jaldavo.sdk.internal.PuzzleSelectorComponent
import com.jaldavo.sdk.internal.PuzzleSelectorComponentProvider
import com.jaldavo.sdk.internal.PuzzleSelectorModule
import com.jaldavo.sdk.internal.DranoLiaComponent
import com.jaldavo.sdk.internal.DranoLiaComponentProvider
import com.jaldavo.sdk.internal.DranoLiaModule
import com.jaldavo.sdk.internal.QaComponent
import com.jaldavo.sdk.internal.QaComponentProvider
import com.jaldavo.sdk.internal.QaModule
import com.jaldavo.sdk.internal.QaSettings
import com.jaldavo.sdk.internal.RandomBoxComponent
import com.jaldavo.sdk.internal.RandomBoxComponentProvider
import com.jaldavo.sdk.internal.RandomBoxModule
import com.jaldavo.sdk.internal.RateItComponent
import com.jaldavo.sdk.internal.RateItComponentProvider
import com.jaldavo.sdk.internal.RateItModule
import com.jaldavo.sdk.internal.RecipeEventZenvoNixComponent
import com.jaldavo.sdk.internal.RecipeEventZenvoNixModule
import com.jaldavo.sdk.internal.RecipeEventComponentProvider
import com.jaldavo.sdk.internal.RecipeEventEndComponent
import com.jaldavo.sdk.internal.RecipeEventEndModule
import com.jaldavo.sdk.internal.RecipeEventGetIngredientsComponent
import com.jaldavo.sdk.internal.RecipeEventGetIngredientsModule
import com.jaldavo.sdk.internal.RecipeEventMainComponent
import com.jaldavo.sdk.internal.RecipeEventMainModule
import com.jaldavo.sdk.internal.RecipeEventMoreIngredientsComponent
import com.jaldavo.sdk.internal.RecipeEventMoreIngredientsModule
import com.jaldavo.sdk.internal.RecipeEventRewardComponent
import com.jaldavo.sdk.internal.RecipeEventRewardModule
import com.jaldavo.sdk.internal.RecipeEventSellAllIngredientsComponent
import com.jaldavo.sdk.internal.RecipeEventSellAllIngredientsModule
import com.jaldavo.sdk.internal.RecipeEventSellRecipeIngredientsComponent
import com.jaldavo.sdk.internal.RecipeEventSellRecipeIngredientsModule
import com.jaldavo.sdk.internal.RecipeEventWelcomeComponent
import com.jaldavo.sdk.internal.RecipeEventWelcomeModule
import com.jaldavo.sdk.internal.ReferralComponent
import com.jaldavo.sdk.internal.ReferralComponentProvider
import com.jaldavo.sdk.internal.ReferralModule
import com.jaldavo.sdk.internal.RegisterEmailComponent
import com.jaldavo.sdk.internal.RegisterEmailComponentProvider
import com.jaldavo.sdk.internal.RegisterEmailModule
import com.jaldavo.sdk.internal.ResourceProvider
import com.jaldavo.sdk.internal.RetentionTracker
import com.jaldavo.sdk.internal.SaveProgressComponent
import com.jaldavo.sdk.internal.SaveProgressModule
import com.jaldavo.sdk.internal.BeldaVexBuyGoldTicketComponent
import com.jaldavo.sdk.internal.BeldaVexBuyGoldTicketModule
import com.jaldavo.sdk.internal.BeldaVexComponentProvider
import com.jaldavo.sdk.internal.BeldaVexFinishComponent
import com.jaldavo.sdk.internal.BeldaVexFinishModule
import com.jaldavo.sdk.internal.BeldaVexHowToComponent
import com.jaldavo.sdk.internal.BeldaVexHowToModule
import com.jaldavo.sdk.internal.BeldaVexMainComponent
import com.jaldavo.sdk.internal.BeldaVexMainModule
import com.jaldavo.sdk.internal.BeldaVexPurchaseSuccessComponent
import com.jaldavo.sdk.internal.BeldaVexPurchaseSuccessModule
import com.jaldavo.sdk.internal.BeldaVexStartComponent
import com.jaldavo.sdk.internal.BeldaVexStartModule
import com.jaldavo.sdk.internal.ServerApi
import com.jaldavo.sdk.internal.ShareComponent
import com.jaldavo.sdk.internal.ShareComponentProvider
import com.jaldavo.sdk.internal.ShareModule
import com.jaldavo.sdk.internal.ShopCategoryComponent
import com.jaldavo.sdk.internal.ShopCategoryComponentProvider
import com.jaldavo.sdk.internal.ShopCategoryModule
import com.jaldavo.sdk.internal.ShopListComponent
import com.jaldavo.sdk.internal.ShopListComponentProvider
import com.jaldavo.sdk.internal.ShopListModule
import com.jaldavo.sdk.internal.ShowcaseComponent
import com.jaldavo.sdk.internal.ShowcaseComponentProvider
import com.jaldavo.sdk.internal.ShowcaseModule
import com.jaldavo.sdk.internal.SimpleRewardComponent
import com.jaldavo.sdk.internal.SimpleRewardModule
import com.jaldavo.sdk.internal.SocialHelper
import com.jaldavo.sdk.internal.SocialHelperProvider
import com.jaldavo.sdk.internal.StatisticComponent
import com.jaldavo.sdk.internal.StatisticComponentProvider
import com.jaldavo.sdk.internal.StatisticModule
import com.jaldavo.sdk.internal.StringResources
import com.jaldavo.sdk.internal.SubscribeEndingComponent
import com.jaldavo.sdk.internal.SubscribeEndingModule
import com.jaldavo.sdk.internal.SubscriptionDiscountOfferComponent
import com.jaldavo.sdk.internal.SubscriptionDiscountOfferComponentProvider
import com.jaldavo.sdk.internal.SubscriptionDiscountOfferModule
import com.jaldavo.sdk.internal.SubscriptionNewComponent
import com.jaldavo.sdk.internal.SubscriptionNewComponentProvider
import com.jaldavo.sdk.internal.SubscriptionNewModule
import com.jaldavo.sdk.internal.SubscriptionNewPlansComponent
import com.jaldavo.sdk.internal.SubscriptionNewPlansComponentProvider
import com.jaldavo.sdk.internal.SubscriptionNewPlansModule
import com.jaldavo.sdk.internal.QualaVanOfferComponent
import com.jaldavo.sdk.internal.QualaVanOfferComponentProvider
import com.jaldavo.sdk.internal.QualaVanOfferModule
import com.jaldavo.sdk.internal.SubscriptionTrialOfferComponent
import com.jaldavo.sdk.internal.SubscriptionTrialOfferComponentProvider
import com.jaldavo.sdk.internal.SubscriptionTrialOfferModule
import com.jaldavo.sdk.internal.ObsaVexRewardComponent
import com.jaldavo.sdk.internal.ObsaVexRewardComponentProvider
import com.jaldavo.sdk.internal.ObsaVexRewardModule
import com.jaldavo.sdk.internal.SupportChat
import com.jaldavo.sdk.internal.SupportComponent
import com.jaldavo.sdk.internal.SupportComponentProvider
import com.jaldavo.sdk.internal.SupportModule
import com.jaldavo.sdk.internal.TermsOfUseConfirmationComponent
import com.jaldavo.sdk.internal.TermsOfUseConfirmationComponentProvider
import com.jaldavo.sdk.internal.TermsOfUseConfirmationModule
import com.jaldavo.sdk.internal.TicketsLevelManager
import com.jaldavo.sdk.internal.TopBarComponent
import com.jaldavo.sdk.internal.TopBarMenuComponent
import com.jaldavo.sdk.internal.TopBarMenuModule
import com.jaldavo.sdk.internal.TopBarModule
import com.jaldavo.sdk.internal.TournamentAnnouncementComponent
import com.jaldavo.sdk.internal.TournamentAnnouncementModule
import com.jaldavo.sdk.internal.TournamentComponentProvider
import com.jaldavo.sdk.internal.TournamentInfoComponent
import com.jaldavo.sdk.internal.TournamentInfoModule
import com.jaldavo.sdk.internal.TournamentLeaderboardComponent
import com.jaldavo.sdk.internal.TournamentLeaderboardModule
import com.jaldavo.sdk.internal.TournamentProfileEditorComponent
import com.jaldavo.sdk.internal.TournamentProfileEditorModule
import com.jaldavo.sdk.internal.TournamentProfileNameComponent
import com.jaldavo.sdk.internal.TournamentProfileNameModule
import com.jaldavo.sdk.internal.TournamentResultComponent
import com.jaldavo.sdk.internal.TournamentResultModule
import com.jaldavo.sdk.internal.TournamentRewardComponent
import com.jaldavo.sdk.internal.TournamentRewardModule
import com.jaldavo.sdk.internal.TournamentStartComponent
import com.jaldavo.sdk.internal.TournamentStartModule
import com.jaldavo.sdk.internal.WelcomeComponent
import com.jaldavo.sdk.internal.WelcomeComponentProvider
import com.jaldavo.sdk.internal.WelcomeModule
import com.jaldavo.sdk.internal.WorkManagerInitializer
import com.jaldavo.sdk.internal.XsfAuthStorage
import com.jaldavo.sdk.internal.YearReviewComponent
import com.jaldavo.sdk.internal.YearReviewComponentProvider
import com.jaldavo.sdk.internal.YearReviewModule
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.helpshift.UnsupportedOSVersionException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Main Application class. It hosts the dependency graph and hands out the UI components
 * through [AppComponentHolder].
 */
class MPApplication :
    Application(),
    LegacyComponentProvider,
    BraneTroComponentProvider,
    EmailSubscriptionComponentProvider,
    AdLoaderComponentProvider,
    AlreTecComponentProvider,
    AdDisableOfferComponentProvider,
    RandomBoxComponentProvider,
    SocialHelperProvider,
    DravaVoComponentProvider,
    ReferralComponentProvider,
    RegisterEmailComponentProvider,
    RateItComponentProvider,
    FeedbackComponentProvider,
    SyneZaComponentProvider,
    CollectEventComponentProvider,
    SyvoRiaComponentProvider,
    CalriLorComponentProvider,
    GoalsComponentProvider,
    MissionsComponentProvider,
    ExitGameComponentProvider,
    BuyCoinsComponentProvider,
    LocalNotificationNotifierComponentProvider,
    LevelsListComponentProvider,
    LevelUpComponentProvider,
    RecipeEventComponentProvider,
    DailyComponentProvider,
    QaComponentProvider,
    DifficultySelectionComponentProvider,
    DailyDoubleCardComponentProvider,
    MissionsRulesComponentProvider,
    MissionRewardComponentProvider,
    ObsaVexRewardComponentProvider,
    AchievementsListComponentProvider,
    AchievementNotificationComponentProvider,
    SubscriptionNewComponentProvider,
    SubscriptionNewPlansComponentProvider,
    BraneVexComponentProvider,
    BraneDorNewComponentProvider,
    ConversionNewRewardViewComponentProvider,
    CollectionDiscountComponentProvider,
    ObdeVikComponentProvider,
    NoAdsPackComponentProvider,
    DescriptionComponentProvider,
    SubscriptionDiscountOfferComponentProvider,
    SubscriptionTrialOfferComponentProvider,
    VelvoDorSendComponentProvider,
    ShopListComponentProvider,
    ShopCategoryComponentProvider,
    NotificationsComponentProvider,
    NotificationsGamesComponentProvider,
    NotificationsNewsComponentProvider,
    DranoLiaComponentProvider,
    NorsaVelDialogComponentProvider,
    MoneyboxModuleComponentProvider,
    ExtendedLanviTecPlayableComponentProvider,
    MoneyboxOfferRewardComponentProvider,
    ShowcaseComponentProvider,
    BraneDorDialogComponentProvider,
    TermsOfUseConfirmationComponentProvider,
    AboutComponentProvider,
    DorvoLioComponentProvider,
    CharityEventComponentProvider,
    TournamentComponentProvider,
    PuzzleSelectorComponentProvider,
    ForceUpdateComponentProvider,
    ShareComponentProvider,
    BelviBexComponentProvider,
    SollaVexComponentProvider,
    MelriTecComponentProvider,
    QualaVanOfferComponentProvider,
    DailyBonusComponentProvider,
    FocusComponentProvider,
    BrineTixComponentProvider,
    BeldaVexComponentProvider,
    ExtendedLanviTecComponentProvider,
    GdprComponentProvider,
    WelcomeComponentProvider,
    StatisticComponentProvider,
    YearReviewComponentProvider,
    SupportComponentProvider {
    // All @Inject fields are filled by appComponent.getAppComponent().inject(this) in onCreate,
    // and only in the main process. Reading one before that point, or in another process, throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mGameConfigsManager: GameConfigsManager

    @Inject
    lateinit var appsFlyerManger: AppsFlyerManager

    @Inject
    lateinit var mDataAnalyticsCollector: DataAnalyticsCollector

    @Inject
    lateinit var mAnalyticsManager: AnalyticsManager

    @Inject
    lateinit var mApiManager: ApiManager

    @Inject
    lateinit var gdprManager: GdprManager

    @Inject
    lateinit var internetStatusManager: InternetStatusManager

    @Inject
    lateinit var mPermissionGrantInteractor: PermissionGrantInteractor

    @Inject
    lateinit var configFlowManager: ConfigFlowManager

    @Inject
    lateinit var mAppSettings: AppSettings

    @Inject
    lateinit var mWorkerFactory: AppWorkerFactory

    @Inject
    lateinit var logCollector: LogCollector

    @Inject
    lateinit var facebookSdkManager: FacebookSdkManager

    @Inject
    lateinit var mLoginData: LoginData

    @Inject
    lateinit var mAppStatsManager: AppStatsManager

    @Inject
    lateinit var appCoroutineScope: CoroutineScope

    internal var initState: Int = 0

    // Resolved from the app component on each call, so it works only after appComponent.init has
    // run, which happens in the main process only.
    fun getAppDataStore(): AppDataStore {
        return appComponent.getAppComponent().appDataStore()
    }

    // Built when the field is declared, before onCreate runs, with this application passed in. It
    // is registered only in the main process.
    private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks = ActivityCallbacks(this)

    // A single instance shared with everything else that calls AppComponentHolder.getInstance().
    // Every factory and getter below goes through it.
    private val appComponent: AppComponentHolder = AppComponentHolder.getInstance()

    // Factories that call getActivityComponent() depend on the activity state the holder keeps.
    // That state is set in injectMainActivity and handed to appComponent.release() in
    // releaseActivityComponent.
    override fun createRecipeEventMainComponent(module: RecipeEventMainModule): RecipeEventMainComponent {
        return appComponent.getActivityComponent().createRecipeEventMainComponent(module)
    }

    override fun createDranoLiaComponent(module: DranoLiaModule): DranoLiaComponent {
        return appComponent.getActivityComponent().createDranoLiaComponent(module)
    }

    override fun createSollaVexActionDialogComponent(module: SollaVexActionDialogModule): SollaVexActionDialogComponent {
        return appComponent.getActivityComponent().createSollaVexActionDialogComponent(module)
    }

    override fun createTournamentLeaderboardComponent(module: TournamentLeaderboardModule): TournamentLeaderboardComponent {
        return appComponent.getActivityComponent().createTournamentLeaderboardComponent(module)
    }

    override fun createRecipeEventGetIngredientsComponent(module: RecipeEventGetIngredientsModule): RecipeEventGetIngredientsComponent {
        return appComponent.getActivityComponent().createRecipeEventGetIngredientsComponent(module)
    }

    // Getters that call getAppComponent() resolve from the application-wide component and do not
    // depend on an attached activity.
    override fun getXsfAuthStorage(): XsfAuthStorage {
        return appComponent.getAppComponent().getXsfAuthStorage()
    }

    override fun createShopCategoryComponent(module: ShopCategoryModule): ShopCategoryComponent {
        return appComponent.getActivityComponent().createShopCategoryComponent(module)
    }

    override fun createTopBarComponent(module: TopBarModule): TopBarComponent {
        return appComponent.getActivityComponent().createTopBarComponent(module)
    }

    override fun createAdDisableOfferComponent(module: AdDisableOfferModule): AdDisableOfferComponent {
        return appComponent.getActivityComponent().createAdDisableOfferComponent(module)
    }

    override fun getAppSettings(): AppSettings {
        return appComponent.getAppComponent().getAppSettings()
    }

    override fun createShareComponent(module: ShareModule): ShareComponent {
        return appComponent.getActivityComponent().createShareComponent(module)
    }

    override fun createSubscribeEndingComponent(module: SubscribeEndingModule): SubscribeEndingComponent {
        return appComponent.getActivityComponent().createSubscribeEndingComponent(module)
    }

    override fun createSyneZaComponent(module: SyneZaModule): SyneZaComponent {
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

    override fun createBraneDorNewComponent(module: BraneDorNewModule): BraneDorNewComponent {
        return appComponent.getActivityComponent().createBraneDorNewComponent(module)
    }

    override fun createMissionRewardComponent(module: MissionRewardModule): MissionRewardComponent {
        return appComponent.getActivityComponent().createMissionRewardComponent(module)
    }

    // Unlike most factories here, this one takes a second HomePopupModule and passes both modules
    // to the activity component together.
    override fun createPuzzleSelectorComponent(
        module: PuzzleSelectorModule,
        homePopupModule: HomePopupModule,
    ): PuzzleSelectorComponent {
        return appComponent.getActivityComponent().createPuzzleSelectorComponent(module, homePopupModule)
    }

    override fun createCharityEventShareDialogComponent(module: CharityEventShareDialogModule): CharityEventShareDialogComponent {
        return appComponent.getActivityComponent().createCharityEventShareDialogComponent(module)
    }

    override fun createDailyComponent(module: DailyModule): DailyComponent {
        return appComponent.getActivityComponent().createDailyComponent(module)
    }

    override fun createSollaVexRewardDialogComponent(module: SollaVexRewardDialogModule): SollaVexRewardDialogComponent {
        return appComponent.getActivityComponent().createSollaVexRewardDialogComponent(module)
    }

    override fun createFeedImagePickerComponent(module: FeedImagePickerModule): FeedImagePickerComponent {
        return appComponent.getActivityComponent().createFeedImagePickerComponent(module)
    }

    override fun createRecipeEventMoreIngredientsComponent(module: RecipeEventMoreIngredientsModule): RecipeEventMoreIngredientsComponent {
        return appComponent.getActivityComponent().createRecipeEventMoreIngredientsComponent(module)
    }

    override fun createCollectionDiscountComponent(module: CollectionDiscountModule): CollectionDiscountComponent {
        return appComponent.getActivityComponent().createCollectionDiscountComponent(module)
    }

    override fun createStatisticComponent(module: StatisticModule): StatisticComponent {
        return appComponent.getActivityComponent().createStatisticComponent(module)
    }

    override fun getHeatmapManager(): HeatmapManager {
        return appComponent.getAppComponent().getHeatmapManager()
    }

    override fun createRecipeEventSellRecipeIngredientsComponent(module: RecipeEventSellRecipeIngredientsModule): RecipeEventSellRecipeIngredientsComponent {
        return appComponent.getActivityComponent().createRecipeEventSellRecipeIngredientsComponent(module)
    }

    override fun createSupportComponent(module: SupportModule): SupportComponent {
        return appComponent.getActivityComponent().createSupportComponent(module)
    }

    override fun createFocusComponent(module: FocusModule): FocusComponent {
        return appComponent.getActivityComponent().createFocusComponent(module)
    }

    override fun createRecipeEventSellAllIngredientsComponent(module: RecipeEventSellAllIngredientsModule): RecipeEventSellAllIngredientsComponent {
        return appComponent.getActivityComponent().createRecipeEventSellAllIngredientsComponent(module)
    }

    override fun createMoneyboxModuleComponent(module: MoneyboxModule): MoneyboxModuleComponent {
        return appComponent.getActivityComponent().createMoneyboxModuleComponent(module)
    }

    override fun getMusicRepository(): MusicRepository {
        return appComponent.getAppComponent().getMusicRepository()
    }

    override fun createNotificationsGamesComponent(module: NotificationsGamesModule): NotificationsGamesComponent {
        return appComponent.getActivityComponent().createNotificationsGamesComponent(module)
    }

    override fun createDravaVoComponent(module: DravaVoModule): DravaVoComponent {
        return appComponent.getActivityComponent().createDravaVoComponent(module)
    }

    override fun createSyvoRiaComponent(module: SyvoRiaModule): SyvoRiaComponent {
        return appComponent.getActivityComponent().createSyvoRiaComponent(module)
    }

    override fun createFeedPuzzlesComponent(module: FeedPuzzlesModule): FeedPuzzlesComponent {
        return appComponent.getActivityComponent().createFeedPuzzlesComponent(module)
    }

    override fun createAdsComponent(module: AdsModule): AdsComponent {
        return appComponent.getActivityComponent().createAdsComponent(module)
    }

    override fun createGameCheckpointComponent(module: GameCheckpointModule): GameCheckpointComponent {
        return appComponent.getActivityComponent().createGameCheckpointComponent(module)
    }

    override fun createWelcomeComponent(module: WelcomeModule): WelcomeComponent {
        return appComponent.getActivityComponent().createWelcomeComponent(module)
    }

    override fun getMusicLogger(): MusicLogger {
        return appComponent.getAppComponent().getMusicLogger()
    }

    override fun getDownloadManager(): DownloadManager {
        return appComponent.getAppComponent().getDownloadManager()
    }

    override fun createBraneTroComponent(module: BraneTroModule): BraneTroComponent {
        return appComponent.getActivityComponent().createBraneTroComponent(module)
    }

    override fun createGoalsComponent(module: GoalsModule): GoalsComponent {
        return appComponent.getActivityComponent().createGoalsComponent(module)
    }

    override fun createMissionsRulesComponent(module: MissionsRulesModule): MissionsRulesComponent {
        return appComponent.getActivityComponent().createMissionsRulesComponent(module)
    }

    override fun getPackagesRepository(): PackagesRepository {
        return appComponent.getAppComponent().getPackagesRepository()
    }

    override fun createDescriptionComponent(module: DescriptionModule): DescriptionComponent {
        return appComponent.getActivityComponent().createDescriptionComponent(module)
    }

    // Releases the holder itself, which is separate from release() below. release() only releases
    // the ApiManager.
    override fun releaseActivityComponent() {
        appComponent.release()
    }

    override fun createDorvoLioComponent(module: DorvoLioModule): DorvoLioComponent {
        return appComponent.getActivityComponent().createDorvoLioComponent(module)
    }

    override fun createBrineTixComponent(module: BrineTixModule): BrineTixComponent {
        return appComponent.getActivityComponent().createBrineTixComponent(module)
    }

    // This is the scope from the app component. The field appCoroutineScope is filled by injection
    // and used for the startup coroutines in this class.
    override fun provideAppCoroutineScope(): CoroutineScope {
        return appComponent.getAppComponent().getAppCoroutineScope()
    }

    override fun createAboutComponent(module: AboutModule): AboutComponent {
        return appComponent.getActivityComponent().createAboutComponent(module)
    }

    // This also takes a HomePopupModule next to its own module, the same as
    // createPuzzleSelectorComponent.
    override fun createPackageSelectorComponent(
        module: PackageSelectorModule,
        homePopupModule: HomePopupModule,
    ): PackageSelectorComponent {
        return appComponent.getActivityComponent().createPackageSelectorComponent(module, homePopupModule)
    }

    override fun createLegacyComponent(): LegacyComponent {
        return appComponent.getActivityComponent().createLegacyComponent()
    }

    override fun createAdLoaderComponent(module: AdLoaderModule): AdLoaderComponent {
        return appComponent.getActivityComponent().createAdLoaderComponent(module)
    }

    override fun createGameComponent(module: GameModule): GameComponent {
        return appComponent.getActivityComponent().createGameComponent(module)
    }

    // attachActivity returns the activity-level component, which then injects the activity. The
    // activity-scoped factories use the state set here.
    override fun injectMainActivity(activity: MainActivity) {
        appComponent.attachActivity(activity).inject(activity)
    }

    override fun createBriteVelComponent(module: BriteVelModule): BriteVelComponent {
        return appComponent.getActivityComponent().createBriteVelComponent(module)
    }

    override fun createYearReviewComponent(module: YearReviewModule): YearReviewComponent {
        return appComponent.getActivityComponent().createYearReviewComponent(module)
    }

    override fun getBehaviourManager(): BehaviourManager {
        return appComponent.getAppComponent().behaviourManager()
    }

    // Unlike the other create* methods, this builds from the app component, so it does not depend
    // on an attached activity.
    override fun createLocalNotificationNotifierComponent(
        module: LocalNotificationNotifierModule,
    ): LocalNotificationNotifierComponent {
        return appComponent.getAppComponent().createLocalNotificationNotifierComponent(module)
    }

    override fun createBeldaVexHowToComponent(module: BeldaVexHowToModule): BeldaVexHowToComponent {
        return appComponent.getActivityComponent().createBeldaVexHowToComponent(module)
    }

    override fun createNorsaVelDialogComponent(module: NorsaVelDialogModule): NorsaVelDialogComponent {
        return appComponent.getActivityComponent().createNorsaVelDialogComponent(module)
    }

    override fun createNotificationsNewsComponent(module: NotificationsNewsModule): NotificationsNewsComponent {
        return appComponent.getActivityComponent().createNotificationsNewsComponent(module)
    }

    override fun getDataController(): DataController {
        return appComponent.getAppComponent().getDataController()
    }

    override fun createMelriTecComponent(module: MelriTecModule): MelriTecComponent {
        return appComponent.getActivityComponent().createMelriTecComponent(module)
    }

    override fun createExtendedLanviTecComponent(module: ExtendedLanviTecModule): ExtendedLanviTecComponent {
        return appComponent.getActivityComponent().createExtendedLanviTecComponent(module)
    }

    override fun createRecipeEventZenvoNixComponent(module: RecipeEventZenvoNixModule): RecipeEventZenvoNixComponent {
        return appComponent.getActivityComponent().createRecipeEventZenvoNixComponent(module)
    }

    override fun createRateItComponent(module: RateItModule): RateItComponent {
        return appComponent.getActivityComponent().createRateItComponent(module)
    }

    override fun getQaSettings(): QaSettings {
        return appComponent.getAppComponent().getQaSettings()
    }

    override fun createBeldaVexMainComponent(module: BeldaVexMainModule): BeldaVexMainComponent {
        return appComponent.getActivityComponent().createBeldaVexMainComponent(module)
    }

    override fun createFeedbackComponent(module: FeedbackModule): FeedbackComponent {
        return appComponent.getActivityComponent().createFeedbackComponent(module)
    }

    override fun createLevelUpComponent(module: LevelUpModule): LevelUpComponent {
        return appComponent.getActivityComponent().createLevelUpComponent(module)
    }

    override fun createSollaVexHowToDialogComponent(module: SollaVexHowToDialogModule): SollaVexHowToDialogComponent {
        return appComponent.getActivityComponent().createSollaVexHowToDialogComponent(module)
    }

    // Releases the ApiManager only. The activity component held by appComponent is left as it is.
    override fun release() {
        appComponent.getAppComponent().getApiManager().release()
    }

    override fun createBeldaVexStartComponent(module: BeldaVexStartModule): BeldaVexStartComponent {
        return appComponent.getActivityComponent().createBeldaVexStartComponent(module)
    }

    override fun createDailyBonusMainComponent(module: DailyBonusMainModule): DailyBonusMainComponent {
        return appComponent.getActivityComponent().createDailyBonusMainComponent(module)
    }

    override fun createTournamentStartComponent(module: TournamentStartModule): TournamentStartComponent {
        return appComponent.getActivityComponent().createTournamentStartComponent(module)
    }

    override fun getGoldPackStorage(): GoldPackStorage {
        return appComponent.getAppComponent().getGoldPackStorage()
    }

    override fun createSubscriptionDiscountOfferComponent(module: SubscriptionDiscountOfferModule): SubscriptionDiscountOfferComponent {
        return appComponent.getActivityComponent().createSubscriptionDiscountOfferComponent(module)
    }

    override fun createBeldaVexFinishComponent(module: BeldaVexFinishModule): BeldaVexFinishComponent {
        return appComponent.getActivityComponent().createBeldaVexFinishComponent(module)
    }

    override fun getLoginData(): LoginData {
        return appComponent.getAppComponent().getLoginData()
    }

    override fun getTicketsLevelManager(): TicketsLevelManager {
        return appComponent.getAppComponent().getTicketsLevelManager()
    }

    override fun createLevelsListComponent(module: LevelsListModule): LevelsListComponent {
        return appComponent.getActivityComponent().createLevelsListComponent(module)
    }

    override fun createSeldeToComponent(module: SeldeToModule): SeldeToComponent {
        return appComponent.getActivityComponent().createSeldeToComponent(module)
    }

    override fun createForceUpdateComponent(module: ForceUpdateModule): ForceUpdateComponent {
        return appComponent.getActivityComponent().createForceUpdateComponent(module)
    }

    override fun createEmailSentComponent(module: EmailSentModule): EmailSentComponent {
        return appComponent.getActivityComponent().createEmailSentComponent(module)
    }

    override fun createSollaVexRoomDialogComponent(module: SollaVexRoomDialogModule): SollaVexRoomDialogComponent {
        return appComponent.getActivityComponent().createSollaVexRoomDialogComponent(module)
    }

    override fun createCalriLorComponent(module: CalriLorModule): CalriLorComponent {
        return appComponent.getActivityComponent().createCalriLorComponent(module)
    }

    override fun createGiftProductGettingComponent(module: GiftProductGettingModule): GiftProductGettingComponent {
        return appComponent.getActivityComponent().createGiftProductGettingComponent(module)
    }

    override fun createBraneVexComponent(module: BraneVexModule): BraneVexComponent {
        return appComponent.getActivityComponent().createBraneVexComponent(module)
    }

    override fun createRandomBoxComponent(module: RandomBoxModule): RandomBoxComponent {
        return appComponent.getActivityComponent().createRandomBoxComponent(module)
    }

    override fun createRecipeEventEndComponent(module: RecipeEventEndModule): RecipeEventEndComponent {
        return appComponent.getActivityComponent().createRecipeEventEndComponent(module)
    }

    override fun createAchievementNotificationComponent(module: AchievementNotificationModule): AchievementNotificationComponent {
        return appComponent.getActivityComponent().createAchievementNotificationComponent(module)
    }

    override fun createFeedDetailComponent(module: FeedDetailModule): FeedDetailComponent {
        return appComponent.getActivityComponent().createFeedDetailComponent(module)
    }

    override fun createTournamentInfoComponent(module: TournamentInfoModule): TournamentInfoComponent {
        return appComponent.getActivityComponent().createTournamentInfoComponent(module)
    }

    override fun createSimpleRewardComponent(module: SimpleRewardModule): SimpleRewardComponent {
        return appComponent.getActivityComponent().createSimpleRewardComponent(module)
    }

    override fun createSubscriptionNewPlansComponent(module: SubscriptionNewPlansModule): SubscriptionNewPlansComponent {
        return appComponent.getActivityComponent().createSubscriptionNewPlansComponent(module)
    }

    override fun createCollectEventComponent(module: CollectEventModule): CollectEventComponent {
        return appComponent.getActivityComponent().createCollectEventComponent(module)
    }

    override fun createCreditedCurrencyComponent(module: CreditedCurrencyModule): CreditedCurrencyComponent {
        return appComponent.getActivityComponent().createCreditedCurrencyComponent(module)
    }

    override fun createRecipeEventWelcomeComponent(module: RecipeEventWelcomeModule): RecipeEventWelcomeComponent {
        return appComponent.getActivityComponent().createRecipeEventWelcomeComponent(module)
    }

    override fun createBeldaVexBuyGoldTicketComponent(module: BeldaVexBuyGoldTicketModule): BeldaVexBuyGoldTicketComponent {
        return appComponent.getActivityComponent().createBeldaVexBuyGoldTicketComponent(module)
    }

    override fun createPackagesComponent(module: PackagesModule): PackagesComponent {
        return appComponent.getActivityComponent().createPackagesComponent(module)
    }

    override fun createBeldaVexPurchaseSuccessComponent(module: BeldaVexPurchaseSuccessModule): BeldaVexPurchaseSuccessComponent {
        return appComponent.getActivityComponent().createBeldaVexPurchaseSuccessComponent(module)
    }

    override fun createExtendedLanviTecPlayableComponent(module: ExtendedLanviTecPlayableModule): ExtendedLanviTecPlayableComponent {
        return appComponent.getActivityComponent().createExtendedLanviTecPlayableComponent(module)
    }

    override fun createConversionNewRewardViewComponent(module: ConversionNewRewardViewModule): ConversionNewRewardViewComponent {
        return appComponent.getActivityComponent().createConversionNewRewardViewComponent(module)
    }

    override fun createTournamentProfileEditorComponent(module: TournamentProfileEditorModule): TournamentProfileEditorComponent {
        return appComponent.getActivityComponent().createTournamentProfileEditorComponent(module)
    }

    override fun createReferralComponent(module: ReferralModule): ReferralComponent {
        return appComponent.getActivityComponent().createReferralComponent(module)
    }

    override fun createSubscriptionTrialOfferComponent(module: SubscriptionTrialOfferModule): SubscriptionTrialOfferComponent {
        return appComponent.getActivityComponent().createSubscriptionTrialOfferComponent(module)
    }

    override fun createObdeVikComponent(module: ObdeVikModule): ObdeVikComponent {
        return appComponent.getActivityComponent().createObdeVikComponent(module)
    }

    override fun createCharityEventProgressDialogComponent(module: CharityEventProgressDialogModule): CharityEventProgressDialogComponent {
        return appComponent.getActivityComponent().createCharityEventProgressDialogComponent(module)
    }

    override fun createGdprComponent(module: GdprModule): GdprComponent {
        return appComponent.getActivityComponent().createGdprComponent(module)
    }

    override fun createRegisterEmailComponent(module: RegisterEmailModule): RegisterEmailComponent {
        return appComponent.getActivityComponent().createRegisterEmailComponent(module)
    }

    override fun createFeedUserPuzzlesComponent(module: FeedUserPuzzlesModule): FeedUserPuzzlesComponent {
        return appComponent.getActivityComponent().createFeedUserPuzzlesComponent(module)
    }

    override fun createAlreTecComponent(module: AlreTecModule): AlreTecComponent {
        return appComponent.getActivityComponent().createAlreTecComponent(module)
    }

    override fun createBraneDorDialogComponent(module: BraneDorDialogModule): BraneDorDialogComponent {
        return appComponent.getActivityComponent().createBraneDorDialogComponent(module)
    }

    override fun createTournamentResultComponent(module: TournamentResultModule): TournamentResultComponent {
        return appComponent.getActivityComponent().createTournamentResultComponent(module)
    }

    override fun createShowcaseComponent(module: ShowcaseModule): ShowcaseComponent {
        return appComponent.getActivityComponent().createShowcaseComponent(module)
    }

    override fun createVelraNoComponent(module: VelraNoModule): VelraNoComponent {
        return appComponent.getActivityComponent().createVelraNoComponent(module)
    }

    override fun createEmailSubscriptionComponent(module: EmailSubscriptionModule): EmailSubscriptionComponent {
        return appComponent.getActivityComponent().createEmailSubscriptionComponent(module)
    }

    override fun createNoAdsPackComponent(module: NoAdsPackModule): NoAdsPackComponent {
        return appComponent.getActivityComponent().createNoAdsPackComponent(module)
    }

    override fun createBuyProductComponent(module: BuyProductModule): BuyProductComponent {
        return appComponent.getActivityComponent().createBuyProductComponent(module)
    }

    override fun createGiftMessageComponent(module: GiftMessageModule): GiftMessageComponent {
        return appComponent.getActivityComponent().createGiftMessageComponent(module)
    }

    override fun createTermsOfUseConfirmationComponent(module: TermsOfUseConfirmationModule): TermsOfUseConfirmationComponent {
        return appComponent.getActivityComponent().createTermsOfUseConfirmationComponent(module)
    }

    override fun createCharityEventCongratsDialogComponent(module: CharityEventCongratsDialogModule): CharityEventCongratsDialogComponent {
        return appComponent.getActivityComponent().createCharityEventCongratsDialogComponent(module)
    }

    override fun createTopBarMenuComponent(module: TopBarMenuModule): TopBarMenuComponent {
        return appComponent.getActivityComponent().createTopBarMenuComponent(module)
    }

    override fun createTournamentProfileNameComponent(module: TournamentProfileNameModule): TournamentProfileNameComponent {
        return appComponent.getActivityComponent().createTournamentProfileNameComponent(module)
    }

    override fun getApiManager(): ApiManager {
        return appComponent.getAppComponent().getApiManager()
    }

    override fun createProductComponent(module: ProductModule): ProductComponent {
        return appComponent.getActivityComponent().createProductComponent(module)
    }

    override fun createQualaVanOfferComponent(module: QualaVanOfferModule): QualaVanOfferComponent {
        return appComponent.getActivityComponent().createQualaVanOfferComponent(module)
    }

    override fun createCollectPrizesComponent(module: CollectPrizesModule): CollectPrizesComponent {
        return appComponent.getActivityComponent().createCollectPrizesComponent(module)
    }

    override fun createDifficultySelectionComponent(module: DifficultySelectionModule): DifficultySelectionComponent {
        return appComponent.getActivityComponent().createDifficultySelectionComponent(module)
    }

    override fun getSocialHelper(): SocialHelper {
        return appComponent.getAppComponent().getSocialHelper()
    }

    override fun createRecipeEventRewardComponent(module: RecipeEventRewardModule): RecipeEventRewardComponent {
        return appComponent.getActivityComponent().createRecipeEventRewardComponent(module)
    }

    override fun createSubscriptionNewComponent(module: SubscriptionNewModule): SubscriptionNewComponent {
        return appComponent.getActivityComponent().createSubscriptionNewComponent(module)
    }

    override fun createVelvoDorSendComponent(module: VelvoDorSendModule): VelvoDorSendComponent {
        return appComponent.getActivityComponent().createVelvoDorSendComponent(module)
    }

    override fun createNotificationsComponent(module: NotificationsModule): NotificationsComponent {
        return appComponent.getActivityComponent().createNotificationsComponent(module)
    }

    override fun createGiftProductInfoComponent(module: GiftProductInfoModule): GiftProductInfoComponent {
        return appComponent.getActivityComponent().createGiftProductInfoComponent(module)
    }

    override fun createExitGameComponent(module: ExitGameModule): ExitGameComponent {
        return appComponent.getActivityComponent().createExitGameComponent(module)
    }

    override fun createGarneViaComponent(module: GarneViaModule): GarneViaComponent {
        return appComponent.getActivityComponent().createGarneViaComponent(module)
    }

    override fun createBuyCoinsComponent(module: BuyCoinsModule): BuyCoinsComponent {
        return appComponent.getActivityComponent().createBuyCoinsComponent(module)
    }

    override fun createSaveProgressComponent(module: SaveProgressModule): SaveProgressComponent {
        return appComponent.getActivityComponent().createSaveProgressComponent(module)
    }

    override fun createAchievementsListComponent(module: AchievementsListModule): AchievementsListComponent {
        return appComponent.getActivityComponent().createAchievementsListComponent(module)
    }

    override fun createDailyDoubleCardComponent(module: DailyDoubleCardModule): DailyDoubleCardComponent {
        return appComponent.getActivityComponent().createDailyDoubleCardComponent(module)
    }

    override fun createObsaVexRewardComponent(module: ObsaVexRewardModule): ObsaVexRewardComponent {
        return appComponent.getActivityComponent().createObsaVexRewardComponent(module)
    }

    override fun createProductRewardComponent(module: ProductRewardModule): ProductRewardComponent {
        return appComponent.getActivityComponent().createProductRewardComponent(module)
    }

    override fun createCommentsComponent(module: CommentsModule): CommentsComponent {
        return appComponent.getActivityComponent().createCommentsComponent(module)
    }

    override fun createTournamentRewardComponent(module: TournamentRewardModule): TournamentRewardComponent {
        return appComponent.getActivityComponent().createTournamentRewardComponent(module)
    }

    override fun getServerApi(): ServerApi {
        return appComponent.getAppComponent().getServerApi()
    }

    override fun createMissionsComponent(module: MissionsModule): MissionsComponent {
        return appComponent.getActivityComponent().createMissionsComponent(module)
    }

    override fun createMoneyboxOfferRewardComponent(module: MoneyboxOfferRewardModule): MoneyboxOfferRewardComponent {
        return appComponent.getActivityComponent().createMoneyboxOfferRewardComponent(module)
    }

    override fun createTournamentAnnouncementComponent(module: TournamentAnnouncementModule): TournamentAnnouncementComponent {
        return appComponent.getActivityComponent().createTournamentAnnouncementComponent(module)
    }

    override fun onCreate() {
        // This runs before everything else, including super.onCreate(), so the start mark covers
        // all of the initialization below.
        AppStartTracker.onAppStart()
        // Set up before the process check so it is available in every process.
        // createNotificationChannels reads its channel names and descriptions through it.
        ResourceProvider.getInstance().init(this)
        super.onCreate()
        // Only the main process builds the dependency graph. Every other process stops after the
        // WebView setup below, so the @Inject fields stay unset there and none of the SDKs,
        // channels or the watchdog are started.
        if (!PreferenceHelper.isMainProcess(this)) {
            // Secondary processes need their own WebView data directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28, processes of one app may not share a WebView data directory, so
                // each process uses its own process name as a suffix. This call must happen before
                // the first WebView in the process is created; after that point it throws
                // IllegalStateException.
                WebView.setDataDirectorySuffix(PreferenceHelper.getProcessName())
            }
            return
        }
        noopInit()
        // The holder must be initialized before inject(this). Otherwise there is no app component
        // to inject from.
        appComponent.init(this)
        // After this line the @Inject fields are usable. Every step below reads at least one of
        // them, so nothing below may move above this line.
        appComponent.getAppComponent().inject(this)
        // This reads gdprManager, so it depends on the injection above. CrashReporter's collection
        // flag is set from the consent state as it is right now.
        initFirebase()
        // Runs as a coroutine on appCoroutineScope, so onCreate continues without waiting for it
        // to finish.
        initAppEventsLogger()
        // Needs the injected mWorkerFactory, so it has to stay after injection.
        initWorkManager()
        LogConfigurator.configure()
        ErrorHooks.setErrorHandler(GlobalErrorHandler())
        // RetentionTracker is initialized with the injected login data first, and only then
        // receives the consent flag.
        RetentionTracker.init(this, mLoginData)
        // Consent is read once here. A later change is not passed to RetentionTracker by this
        // method.
        RetentionTracker.setConsentGiven(gdprManager.isConsentGiven())
        // The callbacks object was built when the field was declared, but it is registered only
        // here, in the main process.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        // Relies on the ResourceProvider set up at the top of onCreate.
        createNotificationChannels()
        // Also asynchronous on appCoroutineScope. Unlike initAppEventsLogger, it has no try/catch,
        // so a failure goes to the scope's own handling.
        initAppsFlyer()
        // Whether the watchdog runs, and its timeout, are read from mGameConfigsManager once at
        // startup.
        startAnrWatchdog()
        initHelpshift()

        // The log collector is started last, after all other setup in onCreate has run.
        logCollector.start()
    }

    // The refresh is requested before the foreground event is tracked. The same injected
    // ApiManager and AnalyticsManager are used as in onCreate, so this may only run after
    // injection.
    internal fun syncServerState() {
        mApiManager.refresh()
        mAnalyticsManager.trackAppForeground()
    }

    // Despite its name, this method only reports retention days; it does not touch the ANR
    // watchdog or its timeout. A day is the whole number of calendar days since install. For
    // example, an install day of 100 and a current day of 107 give day 7. That day is reported
    // once when it differs from the last reported day, does not exceed the last entry of
    // DayThresholds.oddDivisors, and RetentionTracker.shouldReport agrees. It is then stored so
    // the same day is not sent twice.
    internal fun applyAnrTimeout() {
        val lastReportedDay = AppSettings.getInstance().getLastReportedDay()
        // The last entry of oddDivisors is the final day that can be reported. The list must be
        // non-empty, because last() throws NoSuchElementException on an empty list.
        val maxDay = DayThresholds.oddDivisors.last()
        // Once the final day has been reported, every later call returns here without reading the
        // install time.
        if (lastReportedDay != maxDay) {
            val installTime = PreferenceHelper.getInstallTime(this)
            // A negative install time is treated as unknown and nothing is reported. Zero still
            // counts as a valid time.
            if (installTime >= 0L) {
                val day = CalendarUtils.getCurrentDay() - CalendarUtils.toDay(installTime)
                // The check is only "not equal" to the last reported day. A day that lies between
                // earlier reports can still be sent if shouldReport accepts it.
                if (day != lastReportedDay && day <= maxDay && RetentionTracker.shouldReport(day)) {
                    RetentionTracker.report(day)
                    // The day is saved only after report() returns. If report() throws, the same
                    // day is tried again on the next call.
                    AppSettings.getInstance().setLastReportedDay(day)
                }
            }
        }
    }

    // Notification channels exist only from API 26, so older devices skip this method entirely.
    private fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The IDs "DEFAULT_CHANNEL" and "PACK_DOWNLOADS_CHANNEL" must match the IDs used when
            // posting notifications. A notification with an unknown channel ID is not shown on API
            // 26 and above.
            val defaultChannel =
                NotificationChannel(
                    "DEFAULT_CHANNEL",
                    ResourceProvider.getInstance().getString(StringResources.default_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            defaultChannel.description = ResourceProvider.getInstance().getString(StringResources.default_channel_description)

            // Download notifications use IMPORTANCE_LOW, which is below the default channel, so
            // they do not make a sound.
            val downloadChannel =
                NotificationChannel(
                    "PACK_DOWNLOADS_CHANNEL",
                    ResourceProvider.getInstance().getString(StringResources.download_channel_name),
                    NotificationManager.IMPORTANCE_LOW,
                )
            downloadChannel.description = ResourceProvider.getInstance().getString(StringResources.download_channel_description)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel that already exists updates its name and description but not its
            // importance. Changing an importance level here has no effect on devices where the
            // channel already exists.
            notificationManager.createNotificationChannel(defaultChannel)
            notificationManager.createNotificationChannel(downloadChannel)
        }
    }

    // The watchdog starts only when the config enables it. Only main-thread stalls are reported,
    // and each one goes to reportAnrError with this application.
    private fun startAnrWatchdog() {
        if (mGameConfigsManager.isAnrWatchdogEnabled()) {
            ANRWatchDog(mGameConfigsManager.getAnrTimeout())
                .setReportMainThreadOnly()
                .setANRListener(
                    { anrError: ANRError, duration: Long -> reportAnrError(this, anrError, duration) },
                ).start()
        }
    }

    private fun reportAnrError(
        application: MPApplication,
        anrError: ANRError,
        duration: Long,
    ) {
        // The ANRError is wrapped in ANRException before it is recorded, and it is also written to
        // the app log.
        CrashReporter.recordException(ANRException(anrError))
        AppLogger.e(anrError)
        // The full stack trace is turned into text so it can be sent to analytics together with
        // the stall duration in the listener's units.
        val stringWriter = StringWriter()
        anrError.printStackTrace(PrintWriter(stringWriter))
        application.mAnalyticsManager.logAnr(
            stringWriter.toString(),
            duration,
        )
    }

    // Both calls run inside one try, so the call after initialize() happens only if initialize()
    // returns normally.
    private fun initAppEventsLogger() {
        appCoroutineScope.launch(Dispatchers.b()) {
            try {
                facebookSdkManager.initialize()
                AppEventsLogger.activateApp(this@MPApplication)
            } catch (error: Exception) {
                // Any Exception is caught and printed so a failure here does not reach the
                // coroutine scope. Errors that are not Exceptions are not caught.
                error.printStackTrace()
            }
        }
    }

    private fun initAppsFlyer() {
        appCoroutineScope.launch(Dispatchers.b()) {
            appsFlyerManger.init(this@MPApplication)
        }
    }

    private fun initFirebase() {
        // The default Firebase app is initialized first, and the CrashReporter settings follow.
        FirebaseApp.initializeApp(this)

        // Crash collection follows the GDPR consent at startup.
        CrashReporter.setCollectionEnabled(gdprManager.isConsentGiven())
        CrashReporter.setKeysProvider(CrashKeysProvider())
        // The language is recorded as the display name of the default locale at startup. This
        // differs from the language code passed to SupportChat.
        CrashReporter.setLanguage(Locale.getDefault().displayLanguage)
        // The "platform" key is set only on standard Android devices. On other devices it is never
        // set.
        if (DeviceUtils.isStandardAndroid()) {
            CrashReporter.setCustomKey("platform", "android")
        }
    }

    private fun initHelpshift() {
        // setLanguage sits in the same try as install, so it runs only when install succeeded.
        try {
            SupportChat.install(
                this,
                "YOUR_HELPSHIFT_PLATFORM_ID",
                "support.example",
                HashMap(),
            )
            SupportChat.setLanguage(Locale.getDefault().language)
        } catch (e: UnsupportedOSVersionException) {
            AppLogger.d("Helpshift is not supported on this OS version " + e.message)
        }
    }

    private fun noopInit() { }

    // WorkManager is configured with the injected worker factory, so workers get their
    // dependencies from the graph. This requires injection to have run first.
    private fun initWorkManager() {
        val conf = Configuration.Builder().setWorkerFactory(mWorkerFactory).build()
        WorkManagerInitializer.initialize(this, conf)
    }
}
