package app.di4;

import achievement.notification.AchievementNotificationDialog;
import achievements.AchievementAnalyticsSender;
import achievements.di.AchievementsAnalyticsManagerFactory;
import achievements.di.AchievementsConfigProviderFactory;
import achievements.di.AchievementsDataStoreFactory;
import achievements.di.AchievementsLoggerFactory;
import achievements.di.AchievementsManagerFactory;
import achievements.di.AchievementsNotificationManagerFactory;
import achievements.di.AchievementsNotifierFactory;
import achievements.di.AchievementsRepositoryFactory;
import achievements.di.AchievementsSkinDownloaderFactory;
import achievements.di.AchievementsSoundManagerFactory;
import addisable.AdDisableOfferComponent;
import addisable.AdDisableOfferModule;
import ads.injection.NoAdsPackComponent;
import ads.injection.NoAdsPackModule;
import ads.injection.NoAdsPackPresenterFactory;
import adventcongrats.ChristmasAdventCongratsComponent;
import adventcongrats.ChristmasAdventCongratsDialog;
import adventcongrats.ChristmasAdventCongratsModule;
import adventprogress.ChristmasAdventProgressComponent;
import adventprogress.ChristmasAdventProgressModule;
import adventstart.ChristmasAdventStartComponent;
import adventstart.ChristmasAdventStartModule;
import analytics.NoInterEventSender;
import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.work.WorkerFactory;
import app.about.di.AboutComponent;
import app.about.di.AboutModule;
import app.achievements.EventBus;
import app.achievements.di.AchievementNotificationComponent;
import app.achievements.di.AchievementNotificationModule;
import app.achievements.di.AchievementNotificationPresenterFactory;
import app.achievements.di.AchievementNotificationRouterFactory;
import app.achievements.injection.AchievementsListComponent;
import app.achievements.injection.AchievementsListPresenterFactory;
import app.achievements.injection.AchievementsListRouterFactory;
import app.achievements.injection.AchievementsModule;
import app.adloader.AdLoaderInjector;
import app.adloader.AdLoaderModule;
import app.advent.AdventProgressDialog;
import app.advent2.AdventManager;
import app.advent2.AdventManagerImpl;
import app.alretec.di.AlreTecComponent;
import app.alretec.di.AlreTecModule;
import app.alretec.di.AlreTecPresenterFactory;
import app.animation.MissionRewardDialog;
import app.animation2.MoneyboxPopup;
import app.api.AuthSession;
import app.api.provider.EmptyMarketIdInterceptorFactory;
import app.api.provider.EvritoApiConfigFactory;
import app.api.provider.EvritoApiFactory;
import app.api.provider.EvritoApiLoggerFactory;
import app.api.provider.EvritoApiManagerFactory;
import app.api.provider.EvritoApiModule;
import app.api.provider.FavouriteServerFactory;
import app.api.provider.IngaServerFactory;
import app.api.provider.LoginServerFactory;
import app.api.provider.LoginServerRepositoryFactory;
import app.api.provider.MaintenanceServerFactory;
import app.api.provider.ShopServerConfigFactory;
import app.api.provider.ShopServerFactory;
import app.api.provider.SocialServerFactory;
import app.api.provider.TokenInterceptorFactory;
import app.api.provider.TokenStorageFactory;
import app.api.provider.XsfAuthStorageFactory;
import app.api.provider.XsfLogServerFactory;
import app.api.provider.XsfServerConfigFactory;
import app.api.provider.XsfServerFactory;
import app.auth.AuthProvider;
import app.auth.GamesSignInClient;
import app.beldavex.di.BeldaVexModule;
import app.beldavex.di.BeldaVexUseCaseFactory;
import app.beldavex.di.BeldaVexUseCaseModule;
import app.beldavex.inject.BeldaVexBuyGoldTicketComponent;
import app.beldavex.inject.BeldaVexBuyGoldTicketModule;
import app.beldavex.inject.BeldaVexFinishComponent;
import app.beldavex.inject.BeldaVexFinishModule;
import app.beldavex.inject.HowToInjector;
import app.beldavex.inject.InjectorModule;
import app.blackfriday.BlackFridayDoubleOfferDialog;
import app.branedor.BraneDorDialog;
import app.branetro.fragment.BraneTroFragment;
import app.buycoins.BuyCoinsComponent;
import app.buycoins.BuyCoinsModule;
import app.calrilor.di.CalriLorDependencies;
import app.calrilor.di.CalriLorPresenterFactory;
import app.calrilor.di.CalriLorRouterFactory;
import app.charity.CharityCongratsModule;
import app.charity.CharityShareHelperFactory;
import app.charity.CongratsComponent;
import app.charity.CongratsPresenterFactory;
import app.charity.injection.CharityEventSharePresenterFactory;
import app.charity.injection.CharityShareModule;
import app.checkpoint3.CheckpointFragmentInjector;
import app.checkpoint3.GameCheckpointModule;
import app.checkpoints.CollectPrizesFragment;
import app.collectevent.di.CollectEventModule;
import app.continuation.PuzzleContinueStore;
import app.cutouts.FileDownloadSource;
import app.cutouts.di.AssetsCutoutsProviderFactory;
import app.cutouts.di.CutoutsConfigProviderFactory;
import app.cutouts.di.CutoutsDataSourceFactory;
import app.cutouts.di.CutoutsLoggerProviderFactory;
import app.cutouts.di.CutoutsModule;
import app.cutouts.di.CutoutsProviderFactory;
import app.cutouts.di.CutoutsRepositoryFactory;
import app.daily.navigation.DailyRouter;
import app.daily.navigation.ExtraCardInteractor;
import app.device.DeviceInfo;
import app.di.ActivityProviderFactory;
import app.di.AppInstallTimeProviderFactory;
import app.di.BillingModule;
import app.di.BillingSystemFactory;
import app.di.CompletedPacksManagerFactory;
import app.di.FragmentRouterFactory;
import app.di.FragmentTransationParamsProviderFactory;
import app.di.GiftSchedulerFactory;
import app.di.HandleBraneDorPurchaseUseCaseFactory;
import app.di.HandleDiscountPackPurchaseUseCaseFactory;
import app.di.HandleSubscriptionPurchaseUseCaseFactory;
import app.di.HandleTierPackPurchaseUseCaseFactory;
import app.di.MainActivityComponentFactory;
import app.di.PackagePurchaseProviderFactory;
import app.di.ProductWasPurchasedUseCaseFactory;
import app.di.PurchaseItemsProviderFactory;
import app.di.RefreshBraneDorPriceUseCaseFactory;
import app.di.RefundHandlerFactory;
import app.di.SavedPurchasesProviderFactory;
import app.di.SendPurchaseEventUseCaseFactory;
import app.di.SendSubscribeEventUseCaseFactory;
import app.di.TutorialInteractorFactory;
import app.di.TutorialsSettingsFactory;
import app.di.VerifyCoinsUseCaseFactory;
import app.di.ads.AdsPopupModule;
import app.di.ads.AdsPopupPresenterFactory;
import app.di.ads.AdsPopupRouterFactory;
import app.di.audioad.AudioAdAnalyticsManagerFactory;
import app.di.audioad.AudioAdLoggerFactory;
import app.di.audioad.AudioAdMapperFactory;
import app.di.audioad.AudioAdModule;
import app.di.audioad.AudioAdStartManagerFactory;
import app.di.audioad.EvtaVioAudioAdAdapterFactory;
import app.di.audioad.OblatecAudioAdAdapterFactory;
import app.di.belvibex.BelviBexComponent;
import app.di.belvibex.BelviBexPresenterFactory;
import app.di.belvibex.BelviBexRouterFactory;
import app.di.branetro.BraneTroComponent;
import app.di.branetro.BraneTroModule;
import app.di.branetro.BraneTroPresenterFactory;
import app.di.branetro.BraneTroRouterFactory;
import app.di.bratazo.ExtendedLanviTecPlayableComponent;
import app.di.bratazo.ExtendedLanviTecPlayableModule;
import app.di.checkpoint.CheckpointModule;
import app.di.conversionnew.BraneDorAnalyticsManagerFactory;
import app.di.conversionnew.BraneDorNewComponent;
import app.di.conversionnew.BraneDorNewManagerFactory;
import app.di.conversionnew.BraneDorNewModule;
import app.di.conversionnew.BraneDorNewPresentationModule;
import app.di.conversionnew.BraneDorNewPresenterFactory;
import app.di.conversionnew.BraneDorNewRouterFactory;
import app.di.conversionnew.ConversionNewStartConditionInteractorFactory;
import app.di.dailydouble.DailyDoubleCardInjector;
import app.di.dailydouble.DailyDoubleCardModule;
import app.di.data.AvatarsDataSourceFactory;
import app.di.data.LeaderboardDataMapperFactory;
import app.di.data.TournamentConfigProviderFactory;
import app.di.data.TournamentLoggerFactory;
import app.di.data.TournamentManagerFactory;
import app.di.data.TournamentModule;
import app.di.data.TournamentSkinDownloaderFactory;
import app.di.data.TournamentSkinProviderFactory;
import app.di.data.TournamentStoreFactory;
import app.di.difficultyselection.DifficultySelectionModule;
import app.di.difficultyselection.DifficultySelectionSubcomponent;
import app.di.downloader.DownloaderModule;
import app.di.downloader.FailedDownloadRepositoryFactory;
import app.di.downloader.LowMemoryNotifierFactory;
import app.di.downloader.PackDownloadSaverFactory;
import app.di.downloader.PackDownloaderFactory;
import app.di.game.GameFragmentInjector;
import app.di.game.GameModule;
import app.di.game.GamePresenterFactory;
import app.di.game.GameRouterProvider;
import app.di.game.GameSoundManagerProvider;
import app.di.game.GameTrackProvider;
import app.di.game.GameTutorialManagerProvider;
import app.di.game.PermissionInteractorProvider;
import app.di.game.SettingsMenuAnalyticsTrackerProvider;
import app.di.getingredients.GetIngredientsRecipeEventComponent;
import app.di.getingredients.GetIngredientsRecipeEventModule;
import app.di.injectors.SellIngredientsDialog;
import app.di.injectors2.ChampionshipRulesDialog;
import app.di.lanvitec.LanviTecDataStoreFactory;
import app.di.lanvitec.LanviTecFactory;
import app.di.levels.LevelsCacheFactory;
import app.di.levels.LevelsLocalDataSourceFactory;
import app.di.levels.LevelsModule;
import app.di.levels.LevelsPrefsFactory;
import app.di.levels.LevelsRepositoryFactory;
import app.di.levels.TicketsExpRepositoryFactory;
import app.di.levels2.LevelsListComponent;
import app.di.levels2.LevelsListModule;
import app.di.levels2.LevelsListPresenterFactory;
import app.di.levels2.LevelsListRouterFactory;
import app.di.main.CheckpointRewardsModule;
import app.di.main.DialogInjector;
import app.di.menu.SettingsMenuAnalyticsTrackerFactory;
import app.di.menu.TopBarMenuComponent;
import app.di.menu.TopBarMenuModule;
import app.di.menu.TopBarMenuRouterFactory;
import app.di.missions.MissionsAnalyticsManagerFactory;
import app.di.missions.MissionsConfigProviderFactory;
import app.di.missions2.MissionsRulesInjector;
import app.di.missions2.MissionsRulesModule;
import app.di.missions2.MissionsRulesPresenterFactory;
import app.di.moneybox.MoneyboxComponent;
import app.di.moneybox.MoneyboxModule;
import app.di.moneybox.MoneyboxOfferManagerFactory;
import app.di.moneybox.MoneyboxOfferModule;
import app.di.moneybox.MoneyboxPresenterFactory;
import app.di.moneybox.MoneyboxRouterFactory;
import app.di.moneybox.MoneyboxSoundsProviderFactory;
import app.di.norsavel.NorsaVelComponent;
import app.di.norsavel.NorsaVelModule;
import app.di.norsavel.NorsaVelPresenterFactory;
import app.di.norsavel.TopBarHelperFactory;
import app.di.notenoughcoins.NotEnoughCoinsComponent;
import app.di.notenoughcoins.NotEnoughCoinsModule;
import app.di.notifications.NotificationsNewsInjector;
import app.di.notifications.NotificationsNewsModule;
import app.di.notifications.NotificationsNewsPresenterFactory;
import app.di.notifications.NotificationsNewsRouterFactory;
import app.di.packpuzzles.DranoLiaComponent;
import app.di.packpuzzles.DranoLiaModule;
import app.di.productdialog.ProductDialogComponent;
import app.di.productdialog.ProductDialogModule;
import app.di.providers.RewardModule;
import app.di.providers.TopBarInjector;
import app.di.recipeevent.RecipeEventModule;
import app.di.recipeevent2.RecipeEventEndModule;
import app.di.recipeevent2.RecipeEventEndSubcomponent;
import app.di.roulette.RouletteModule;
import app.di.skins.SkinDownloaderFactory;
import app.di.skins.SkinDownloaderModule;
import app.di.statistic.StatisticComponent;
import app.di.statistic.StatisticModule;
import app.di.statistic.StatisticPresenterFactory;
import app.di.statistic.StatisticRouterFactory;
import app.di.subscription.SubscriptionTrialInjector;
import app.di.subscription.SubscriptionTrialModule;
import app.di.subscription.TrialOfferPresenterFactory;
import app.di.subscription.TrialOfferRouterFactory;
import app.di.subscription2.CharitySubscriptionLoggerFactory;
import app.di.subscription2.CharitySubscriptionManagerFactory;
import app.di.subscription2.CharitySubscriptionSkinProviderFactory;
import app.di.subscription2.SubscriptionModule;
import app.di.subscription2.SubscriptionNewAnalyticsManagerFactory;
import app.di.subscription2.SubscriptionNewPlansEventsProviderFactory;
import app.di.subscription2.SubscriptionsStorageFactory;
import app.di.support.SupportInjector;
import app.di.support.SupportModule;
import app.di.support.SupportPresenterFactory;
import app.di.talmetro.TalmeTroDataStoreProvider;
import app.di.talmetro.TalmeTroManagerProvider;
import app.di.talmetro.TalmeTroModule;
import app.di.topbar.TopBarModule;
import app.di.topbar.TopBarSubcomponent;
import app.di.tournament.TournamentAnnouncementComponent;
import app.di.tournament.TournamentAnnouncementModule;
import app.di.tournament.TournamentAnnouncementPresenterFactory;
import app.di.tournament2.TournamentStartInjector;
import app.di.tournament2.TournamentStartModule;
import app.di.tournament2.TournamentStartRouterFactory;
import app.di.tournamentprofile.TournamentEditorPresenterFactory;
import app.di.tournamentprofile.TournamentEditorRouterFactory;
import app.di.tournamentprofile.TournamentProfileEditorComponent;
import app.di.tournamentprofile.TournamentProfileEditorModule;
import app.di.tournamentprofile2.TournamentProfileNameComponent;
import app.di.tournamentprofile2.TournamentProfileNameModule;
import app.di.ui.LevelUpComponent;
import app.di.ui.LevelUpModule;
import app.di.ui.LevelUpPresenterFactory;
import app.di.view.GdprDialog;
import app.di.view.ViewPresenterInjector;
import app.di.zenvonix.RecipeEventZenvoNixModule;
import app.di2.DataControllerFactory;
import app.di2.DataModule;
import app.di2.IsPuzzleAnniversaryFactory;
import app.di2.NotificationFilterProviderFactory;
import app.di2.NotificationModule;
import app.di2.NotificationRepositoryFactory;
import app.di2.ProductFilterProviderFactory;
import app.di5.AdBlockManagerFactory;
import app.di5.AdDisableOfferEventProviderFactory;
import app.di5.AddBrineTixFactory;
import app.di5.AddCardRewardFactory;
import app.di5.AdsInitializerFactory;
import app.di5.BasePackagesInteractorFactory;
import app.di5.CreateSinglePuzzleModelsUseCaseFactory;
import app.di5.ExtraCardInteractorFactory;
import app.di5.FeedPuzzleHelperFactory;
import app.di5.FeedSharerFactory;
import app.di5.FileLoggerTaggedFactory;
import app.di5.FocusManagerFactory;
import app.di5.FolderSizeAnalyzerFactory;
import app.di5.GDPRHelperFactory;
import app.di5.GameModelFactoryProvider;
import app.di5.HelpshiftMetadataProviderUseCaseFactory;
import app.di5.IntentHandlerFactoryProvider;
import app.di5.IntentNavigationHandlerFactory;
import app.di5.IntentTypeFactoryFactory;
import app.di5.LevelClickEventProviderFactory;
import app.di5.LevelClickEventProviderFactory2;
import app.di5.LifecycleLoggerFactory;
import app.di5.LoadProductPicturePuzzleFactory;
import app.di5.MainActivityFactory;
import app.di5.MainPresenterFactory;
import app.di5.MainRouterFactory;
import app.di5.MarketControllerFactory;
import app.di5.MedalsInteractorFactory;
import app.di5.MissionsSoundManagerFactory;
import app.di5.NavigationFactory;
import app.di5.PackageElementsFactory;
import app.di5.PackageSelectorManagerFactory;
import app.di5.PackagesDeleteManagerFactory;
import app.di5.PackagesSelectorSettingsFactory;
import app.di5.PlayDifficultyLevelsInteractorFactory;
import app.di5.PolicyRouterFactory;
import app.di5.PopupQueueFactory;
import app.di5.RandomBoxSchedulerFactory;
import app.di5.RateItManagerFactory;
import app.di5.RecentImagesInteractorFactory;
import app.di5.RewardSoundProviderFactory;
import app.di5.ShopListManagerFactory;
import app.di5.ShopTextProviderFactory;
import app.di5.ShowAdLoaderPopupNavigatorFactory;
import app.di5.StartGameRouterFactory;
import app.di5.StoreStrategyFactory;
import app.di5.UserPhotoManagerFactory;
import app.di5.VibrationControllerFactory;
import app.di5.ViewModelFactory;
import app.download.ImageDownloader;
import app.download.ImagesLoader;
import app.dranolia.DranoLiaDialog;
import app.dranolia.DranoLiaDialogMembersInjector;
import app.dravavo.di.DravaVoManagerFactory;
import app.dravavo.di.DravaVoModule;
import app.dravavo.di.DravaVoPresenterFactory;
import app.dravavo.di.DravaVoPresenterModule;
import app.dravavo.di.DravaVoSettingsFactory;
import app.emailsent.di.EmailSentInjector;
import app.emailsent.di.EmailSentModule;
import app.emailsent.di.EmailSentPresenterFactory;
import app.emailsubscription.EmailSubscriptionComponent;
import app.emailsubscription.EmailSubscriptionFragmentModule;
import app.emailsubscription.EmailSubscriptionModule;
import app.emailsubscription2.EmailSubscriptionDialogFragment;
import app.events.EventSource;
import app.events.FlagSource;
import app.events.di.EventsDataStoreFactory;
import app.events.di.EventsLoggerFactory;
import app.events.di.EventsManagerFactory;
import app.events.di.EventsModule;
import app.events.di.EventsStoreFactory;
import app.events.tabs.PackageSelectorFragment;
import app.events.tabs.PackageSelectorMembersInjector;
import app.events.tabs.PuzzleSelectorMembersInjector;
import app.factories.startconditions.StartConditionsInteractorFactory;
import app.factories.startconditions.StartConditionsModule;
import app.factories.startconditions.StartConditionsProviderFactory;
import app.factory.charity.CharityProgressComponent;
import app.factory.charity.CharityProgressModule;
import app.factory.main.CreditedCurrencyModule;
import app.factory.shop.ShopForceUpdateProviderFactory;
import app.factory.shop.ShopListComponent;
import app.factory.shop.ShopListModule;
import app.factory.shop.ShopListPresenterFactory;
import app.factory.shop.ShopListProductLoaderFactory;
import app.factory.shop.ShopListRepositoryFactory;
import app.factory.shop.ShopListRouterFactory;
import app.factory.shop.SubscribeProviderFactory;
import app.feed.di.FeedPuzzlesInjector;
import app.feed.di.FeedPuzzlesModule;
import app.feed.di.FeedPuzzlesPresenterFactory;
import app.feed.di.FeedPuzzlesRouterFactory;
import app.feed.di.PuzzleShareInjector;
import app.feed.di.PuzzleShareModule;
import app.feed.di.ShareFragmentInjector;
import app.feed.di.ShareFragmentModule;
import app.feed.di.UserPuzzlesInjector;
import app.feed.di.UserPuzzlesModule;
import app.feedback.FeedbackComponent;
import app.feedback.FeedbackModule;
import app.feeddetail.FeedDetailComponent;
import app.feeddetail.FeedDetailModule;
import app.feeddetail.FeedDetailPresenterFactory;
import app.feeddetail.FeedDetailRouterFactory;
import app.feeddetail.FeedLoaderFactory;
import app.filedownload.data.FileDownloadRepository;
import app.focus.FocusDialogFragment;
import app.focus.FocusManager;
import app.forceupdate.ForceUpdateComponent;
import app.forceupdate.ForceUpdateModule;
import app.game.factory.MissionRewardPresenterFactory;
import app.gdpr.GdprComponent;
import app.gdpr.GdprModule;
import app.gdpr.GdprPresenterFactory;
import app.gift.GiftFragmentInjector;
import app.gift.LanveFenModule;
import app.gift.LanveFenPresenterFactory;
import app.gift.LanveFenRouterFactory;
import app.gift.di.GiftComponent;
import app.gift.di.GiftModule;
import app.gift3.GiftCacheInjector;
import app.gift3.GiftProductGettingDialog;
import app.goals.GoalsFragment;
import app.goals.di.GoalsComponent;
import app.goals.di.GoalsModule;
import app.heatmap.HeatmapDataSink;
import app.heatmap.di.HeatmapAnalyticsFactory;
import app.heatmap.di.HeatmapDataStoreFactory;
import app.heatmap.di.HeatmapManagerFactory;
import app.heatmap.di.HeatmapModule;
import app.ingredient.transition.RecipeEventGetIngredientsDialogFragment;
import app.inject.ProductInfoLoaderFactory;
import app.inject.SubscribeEndingModule;
import app.inject.SubscribeEndingPresenterFactory;
import app.inject.SubscribeEndingRouterFactory;
import app.injection.PresenterInjector;
import app.injection.TournamentRewardDialog;
import app.injection.lanvitec.LanviTecFragmentInjector;
import app.injection.lanvitec.LanviTecModule;
import app.injection.promobonus.PromoBonusFragmentInjector;
import app.injection.promobonus.PromoBonusModule;
import app.injection2.MissionTutorialDialog;
import app.injection3.DescriptionInjector;
import app.injection3.DescriptionModule;
import app.injection3.SubscriptionNewInjector;
import app.injection3.SubscriptionNewModule;
import app.injection4.SimpleRewardDialogFragment;
import app.lanvefen.LanveFenDialog;
import app.leaderboard.AvatarFrameStore;
import app.leaderboard.LeaderboardMapperSource;
import app.legal.LegalLinks;
import app.milaren.BuyCoinsFragment;
import app.music.MusicRepository;
import app.music2.MusicModule;
import app.mvp.inject.PresenterFieldInjector;
import app.mvp.inject.RecipeEventRewardDialogFragment;
import app.mvp.members.GenericPresenterMembersInjector;
import app.navigation.di.PackageSelectorComponent;
import app.navigation.di.PackageSelectorModule;
import app.navigation.di.PackageSelectorModule2;
import app.navigation.di.PopupFragmentInjector;
import app.navigation.di.PopupModule;
import app.notenoughcoins.NotEnoughCoinsDialogFragment;
import app.notification.di.LocalNotificationComponent;
import app.notification.di.LocalNotificationModule;
import app.notification.di.LocalNotifierModule;
import app.notification.di.NotificationBuilderHelperFactory;
import app.notification.di.NotificationLoggerFactory;
import app.notification.di.NotificationSchedulerFactory;
import app.notification.di.NotificationSettingsFactory;
import app.notification.di.ScheduleRuleStrategyFactoryFactory;
import app.notification.filter.NotificationFilter;
import app.notifications.di.NotificationsComponent;
import app.notifications.di.NotificationsModule;
import app.obsavex.ObsaVexRewardFragmentInjector;
import app.obsavex.ObsaVexRewardModule;
import app.offers.codes.ObdeVikModule;
import app.offers.di.BelvaDorManagerFactory;
import app.offers.di.BraneDorNewDataStoreFactory;
import app.offers.di.NonPayedDiscountOfferManagerFactory;
import app.offers.di.ObdeVikManagerFactory;
import app.offers.di.ObdeVikSettingsFactory;
import app.offers.di.OfferSettingsFactory;
import app.offers.di.OffersSystemModule;
import app.offers.di.VelnoNixManagerFactory;
import app.offers.moneybox.MoneyboxOfferRewardModule;
import app.offers.moneybox.MoneyboxOfferRewardPresenterFactory;
import app.packages.di.PackagesFragmentComponent;
import app.packages.di.PackagesModule;
import app.packages.state2.PackagesViewState;
import app.product.ProductFragmentComponent;
import app.product.ProductModule;
import app.product.ProductPresenterFactory;
import app.product.ProductRouterFactory;
import app.promo2.TalreTixDoubleOfferDialog;
import app.qa.di.QaComponent;
import app.qa.di.QaModule;
import app.qa.di.QaRouterFactory;
import app.receipt.GoldPackStorage;
import app.recipe2.FragmentInjector;
import app.recipe2.RecipeEventSellModule;
import app.recipe2.RecipeEventSellPresenterFactory;
import app.recipe2.RecipeEventSellRouterFactory;
import app.recipeevent.MoreIngredientsComponent;
import app.recipeevent.RecipeEventMoreIngredientsModule;
import app.recipeevent.di.RecipeEventRewardPresenterFactory;
import app.recipeevent.di.RecipeEventRewardTopBarHelperFactory;
import app.recipeevent.di.RewardInjector;
import app.recipeevent2.WelcomeComponent;
import app.recipeevent2.WelcomeModule;
import app.referral.factory.ReferralAnalyticsManagerFactory;
import app.referral.factory.ReferralDataStorageFactory;
import app.referral.factory.ReferralDialogComponent;
import app.referral.factory.ReferralDialogModule;
import app.referral.factory.ReferralInvitePresenterFactory;
import app.referral.factory.ReferralManagerFactory;
import app.referral.factory.ReferralModule;
import app.referral.factory.ReferralRouterFactory;
import app.remotelog.di.RemoteLoggerModule;
import app.reward.RewardStateStore;
import app.rewards.ActivityProvider;
import app.rewards.BraneVexRepository;
import app.rewards.di.ConversionRewardModule;
import app.rewards2.ProductRewardInjector;
import app.rewards2.ProductRewardModule;
import app.rewards2.ProductRewardPresenterFactory;
import app.saveprogress.SaveProgressFragmentInjector;
import app.saveprogress.SaveProgressModule;
import app.saveprogress.SaveProgressPresenter_Factory;
import app.share.di.ShareComponent;
import app.share.di.ShareModule;
import app.shop.category.ShopCategoryComponent;
import app.shop.category.ShopCategoryModule;
import app.showcase.di.ShowcaseComponent;
import app.showcase.di.ShowcaseModule;
import app.showcase.di.ShowcasePresenterModule;
import app.social.di.PresenterFactory;
import app.social.di.RouterFactory;
import app.social.di.SocialFragmentInjector;
import app.social.di.SocialModule;
import app.sollavex.di.PackageProviderFactory;
import app.sollavex.di.SollaVexAnalyticsManagerFactory;
import app.sollavex.di.SollaVexConfigProviderFactory;
import app.sollavex.di.SollaVexDataStoreFactory;
import app.sollavex.di.SollaVexLoggerFactory;
import app.sollavex.di.SollaVexManagerFactory;
import app.sollavex.di.SollaVexPackageProviderFactory;
import app.sollavex.di.SollaVexSkinDownloaderFactory;
import app.sollavex.di.SollaVexSkinProviderFactory;
import app.sound.SoundPlayer;
import app.statistics.EventStatsApi;
import app.syvoria.dialog.EventBoostersDialog;
import app.talmetro.ui.CreditedCurrencyDialog;
import app.talmetro.ui.CreditedCurrencyDialog_MembersInjector;
import app.tournament.announcement.TournamentAnnouncementDialog;
import app.tournament2.TournamentInfoModule;
import app.tournament2.TournamentInfoPresenterFactory;
import app.tournament3.TournamentLeaderboardComponent;
import app.tournament3.TournamentLeaderboardModule;
import app.tournament3.TournamentLeaderboardPresenterFactory;
import app.tournament3.TournamentLeaderboardRouterFactory;
import app.ui.tournament2.TournamentProfileNameDialog;
import app.vibration.VibrationControl;
import app.welcome.WelcomeComponentArgs;
import app.weldedex.codes.NonPayedDiscountOfferSource;
import app.weldedex.codes.ObdeVik;
import app.weldedex.codes.ObdeVikSettings;
import app.weldedex.di.WeldeDexModule;
import app.zalvira.ObsaVexRewardDialogFragment;
import audio.GameSounds;
import audio.MusicLogger;
import audio.MusicManager;
import audio.MusicManager2;
import auth.LoginTokenInterceptor;
import background.storage.BackgroundsRepository;
import backgrounds.di.BackgroundsModule;
import beldavex.di.BeldaVexInjector;
import beldavex.di.BeldaVexPurchaseSuccessComponent;
import beldavex.di.BeldaVexPurchaseSuccessModule;
import beldavex.di.BeldaVexStartComponent;
import beldavex.di.BeldaVexStartModule;
import blackfriday.BlackFridaySubscriptionOfferDialog;
import blackfridaydouble.BlackFridayDoubleOfferComponent;
import blackfridaydouble.BlackFridayDoubleOfferModule;
import blackfridaysubscription.BlackFridaySubscriptionOfferComponent;
import blackfridaysubscription.BlackFridaySubscriptionOfferModule;
import boost.BoostDialogInjector;
import boost.BoostModule;
import boost.BoostPresenterFactory;
import boost.BoostRouterFactory;
import branedor.BraneDorComponentArgs;
import branedor.BraneDorDialogComponent;
import brinetix.BrineTixComponent;
import brinetix.BrineTixModule;
import britevel.BriteVelComponent;
import britevel.DailyBonusComponentBuilder;
import broadcast.LocalBroadcastHelper;
import calrilor.CalriLorComponent;
import coinreward.CoinRewardToBuyPackComponent;
import collect.boost.di.BoostDialogComponent;
import collect.boost.di.SeldeToModule;
import collectiondiscount.CollectionDiscountComponent;
import collectiondiscount.CollectionDiscountModule;
import com.evrito.api.ApiServers;
import com.evrito.api.FavouriteServer;
import com.evrito.api.GameApi;
import com.evrito.api.IngaServer;
import com.evrito.api.LoginServer;
import com.evrito.api.MaintenanceServer;
import com.evrito.api.SocialServer;
import com.evrito.api.XsfServer;
import com.evrito.api.loginserver.LoginDeviceProvider;
import com.evrito.api.loginserver.LoginServerConfig;
import com.evrito.api.shopserver.ShopServerConfig;
import com.evrito.api.shopserver.TokenAuthInterceptor;
import com.evrito.api.xcfserver.AdvertisingIdProvider;
import com.evrito.api.xcfserver.DeviceIdentityStore;
import com.evrito.api.xcfserver.UserRegisterDataHolder;
import com.evrito.api.xcfserver.XsfServerConfig;
import com.evrito.api.xsflogserver.XSFLogServer;
import com.evrito.feature.about.presentation.AboutFragment;
import com.evrito.feature.about.presentation.AboutViewMembersInjector;
import com.evrito.feature.backgrounds.domain.Logger2;
import com.evrito.feature.beldavex.data.BeldaVexStorage;
import com.evrito.feature.beldavex.domain.BeldaVexAnalyticsTracker;
import com.evrito.feature.beldavex.domain.BeldaVexLogger;
import com.evrito.feature.beldavex.domain.BeldaVexManager;
import com.evrito.feature.beldavex.domain.CalcBeldaVexPointsUsdProductUseCase;
import com.evrito.feature.beldavex.domain.skin.SkinDownloader;
import com.evrito.feature.beldavex.domain.skin.SkinProvider;
import com.evrito.feature.beldavex.presentation.buyticket.BeldaVexBuyGoldTicketDialog;
import com.evrito.feature.beldavex.presentation.buyticket.BuyGoldTicketViewModel;
import com.evrito.feature.beldavex.presentation.buyticket.BuyTicketAssistedFactoryImpl;
import com.evrito.feature.beldavex.presentation.buyticket.BuyTicketFragmentInjector;
import com.evrito.feature.beldavex.presentation.buyticket.BuyTicketPresenterFactory;
import com.evrito.feature.beldavex.presentation.finish.BeldaVexFinishDialog;
import com.evrito.feature.beldavex.presentation.finish.FinishFragmentInjector;
import com.evrito.feature.beldavex.presentation.finish.FinishPresenterFactory;
import com.evrito.feature.beldavex.presentation.finish.FinishViewModel;
import com.evrito.feature.beldavex.presentation.howto.BeldaVexHowToDialog;
import com.evrito.feature.beldavex.presentation.howto.HowToFragmentInjector;
import com.evrito.feature.beldavex.presentation.main.BeldaVexMainDialog;
import com.evrito.feature.beldavex.presentation.main.HoursProvider;
import com.evrito.feature.beldavex.presentation.main.MainAssistedFactoryImpl;
import com.evrito.feature.beldavex.presentation.main.MainFragmentInjector;
import com.evrito.feature.beldavex.presentation.purchased.BeldaVexPurchaseSuccessDialog;
import com.evrito.feature.beldavex.presentation.purchased.PurchaseSuccessViewModel;
import com.evrito.feature.beldavex.presentation.purchased.PurchasedFragmentInjector;
import com.evrito.feature.beldavex.presentation.purchased.PurchasedPresenterFactory;
import com.evrito.feature.beldavex.presentation.start.BeldaVexStartDialog;
import com.evrito.feature.beldavex.presentation.start.StartAssistedFactoryImpl;
import com.evrito.feature.beldavex.presentation.start.StartFragmentInjector;
import com.evrito.feature.beldavex.presentation.start.StartPresenterFactory;
import com.evrito.feature.beldavex.presentation.start.StartViewModel;
import com.evrito.feature.britevel.presentation.BriteVelDialog;
import com.evrito.feature.britevel.presentation.BriteVelFragmentInjector;
import com.evrito.feature.britevel.presentation.BriteVelPresenterFactory;
import com.evrito.feature.dailybonus.data.DailyBonusDataStore;
import com.evrito.feature.dailybonus.data.skin.DailyBonusSkinProvider;
import com.evrito.feature.dailybonus.domain.DailyBonusAnalytics;
import com.evrito.feature.dailybonus.domain.DailyBonusLogger;
import com.evrito.feature.dailybonus.domain.DailyBonusRepository;
import com.evrito.feature.dailybonus.presentation.main.DailyBonusFragmentMembersInjector;
import com.evrito.feature.dailybonus.presentation.main.DailyBonusMainDialog;
import com.evrito.feature.dailybonus.presentation.main.DailyBonusMainViewModel;
import com.evrito.feature.dailybonus.presentation.main.DailyBonusPresenterFactory;
import com.evrito.feature.dailybonus.presentation.main.DailyBonusRouter;
import com.evrito.feature.dorvolio.presentation.DorvoLioDialog;
import com.evrito.feature.dorvolio.presentation.DorvoLioFragmentInjector;
import com.evrito.feature.dravavo.domain.DravaVoSettings;
import com.evrito.feature.dravavo.presentation.DravaVoFragment;
import com.evrito.feature.dravavo.presentation.DravaVoMembersInjector;
import com.evrito.feature.heatmap.HeatmapAnalyticsManager;
import com.evrito.feature.heatmap.data.HeatmapDataStore;
import com.evrito.feature.melritec.data.MelriTecDataHolder;
import com.evrito.feature.melritec.data.MelriTecDataStore;
import com.evrito.feature.melritec.domain.GetMelriTecData;
import com.evrito.feature.melritec.domain.IsMelriTec;
import com.evrito.feature.melritec.domain.MessageLogger;
import com.evrito.feature.melritec.domain.ResetMelriTecInfo;
import com.evrito.feature.melritec.domain.SaveMelriTecHash;
import com.evrito.feature.melritec.domain.StoreMelriTecHash;
import com.evrito.feature.melritec.presentation.info.MelriTecFragmentInjector;
import com.evrito.feature.melritec.presentation.info.MelriTecInfoDialog;
import com.evrito.feature.melritec.presentation.info.MelriTecInfoPresenterFactory;
import com.evrito.feature.melritec.presentation.info.MelriTecInfoViewModel;
import com.evrito.feature.melritec.presentation.info.PuzzleSelectorNavigator;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.offerssystem.domain.OffersStorage;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorLogger;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManagerImpl;
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback;
import com.evrito.feature.offerssystem.domain.conversion.ConversionLogger;
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewDataStore;
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewInteractor;
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewAnalytics;
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository;
import com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewFragment;
import com.evrito.feature.offerssystem.presentation.conversionnew.ConversionNewFragmentInjector;
import com.evrito.feature.qualavan.data.QualaVanDataStore;
import com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader;
import com.evrito.feature.qualavan.data.skin.QualaVanSkinProvider;
import com.evrito.feature.qualavan.domain.QualaVanManager;
import com.evrito.feature.qualavan.domain.SaleLogger;
import com.evrito.feature.qualavan.presentation.offer.OfferFragmentMembersInjector;
import com.evrito.feature.qualavan.presentation.offer.OfferViewModel;
import com.evrito.feature.qualavan.presentation.offer.OfferViewModelFactory;
import com.evrito.feature.qualavan.presentation.offer.QualaVanOfferDialog;
import com.evrito.feature.remotelogger.Initializable;
import com.evrito.feature.remotelogger.RemoteLogger;
import com.evrito.feature.remotelogger.data.RemoteLoggerDataStore;
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardDialog;
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardFragmentInjector;
import com.evrito.feature.share.presentation.ShareDialogFragment;
import com.evrito.feature.share.presentation.ShareDialogMembersInjector;
import com.evrito.feature.sollavex.data.SollaVexConfigProvider;
import com.evrito.feature.sollavex.data.SollaVexPackageProvider;
import com.evrito.feature.sollavex.data.SollaVexStorage;
import com.evrito.feature.sollavex.data.skin.SollaVexSkinDownloader;
import com.evrito.feature.sollavex.data.skin.SollaVexSkinProvider;
import com.evrito.feature.sollavex.domain.LocationEventTracker;
import com.evrito.feature.sollavex.domain.SollaVexController;
import com.evrito.feature.sollavex.domain.SollaVexLogger;
import com.evrito.feature.sollavex.presentation.action.ActionFragmentInjector;
import com.evrito.feature.sollavex.presentation.action.SollaVexActionDialogFragment;
import com.evrito.feature.sollavex.presentation.howto.SollaVexHowToDialogFragment;
import com.evrito.feature.sollavex.presentation.howto.SollaVexHowToViewModel;
import com.evrito.feature.sollavex.presentation.reward.RewardFragmentInjector;
import com.evrito.feature.sollavex.presentation.reward.SollaVexRewardDialogFragment;
import com.evrito.feature.sollavex.presentation.reward.SollaVexRewardViewModel;
import com.evrito.feature.sollavex.presentation.room.RoomFragmentInjector;
import com.evrito.feature.sollavex.presentation.room.SollaVexRoomDialog;
import com.evrito.feature.syneza.presentation.SyneZa;
import com.evrito.feature.syneza.presentation.SyneZaFragmentMembersInjector;
import com.evrito.feature.syneza.presentation.SyneZaPresenterFactory;
import com.evrito.feature.syneza.presentation.SyneZaViewModel;
import com.evrito.feature.talretix.domain.TalreTixManager;
import com.evrito.feature.talretix.domain.TalreTixManagerImpl;
import com.evrito.feature.velvodor.domain.GiftAnalytics;
import com.evrito.feature.velvodor.domain.GiftScheduler;
import com.evrito.feature.velvodor.domain.PackGiftInteractor;
import com.evrito.feature.velvodor.presentation.giftmessage.GiftMessageDialog;
import com.evrito.feature.velvodor.presentation.giftmessage.GiftMessageFragmentInjector;
import com.evrito.feature.velvodor.presentation.send.SendFragmentInjector;
import com.evrito.feature.velvodor.presentation.send.VelvoDorSendFragment;
import com.evrito.feature.weldedex.data.WeldeDexDataStore;
import com.evrito.feature.weldedex.domain.WeldeDexAnalytics;
import com.evrito.feature.weldedex.domain.WeldeDexRepository;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.rentania.mpuzzle.android.BrineTixCalculator;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.data.AppStateStore;
import com.rentania.data.TermsOfUseConfigProvider;
import com.rentania.data.TermsOfUseDataStore;
import com.rentania.data.registeremail.RegisterEmailRepository;
import com.rentania.data.skin.CharityEventSkinDownloader;
import com.rentania.data.skin.SkinProvider2;
import com.rentania.domain.AnalyticsDataStore;
import com.rentania.domain.BraneVexStorage;
import com.rentania.domain.CharityConfigProvider;
import com.rentania.domain.CharityEventAnalytics;
import com.rentania.domain.CharityEventManager;
import com.rentania.domain.CharityStorage;
import com.rentania.domain.ConfirmationGate;
import com.rentania.domain.Log2;
import com.rentania.domain.StartupManager;
import com.rentania.domain.SubscriptionEventSender;
import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.ApiSessionManager;
import com.rentania.mpuzzle.android.AutoLoginController;
import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameInteractor;
import com.rentania.mpuzzle.android.GameMembersInjector;
import com.rentania.mpuzzle.android.GameModelFactory;
import com.rentania.mpuzzle.android.GameStarter;
import com.rentania.mpuzzle.android.MPApplication;
import com.rentania.mpuzzle.android.MPApplicationMembersInjector;
import com.rentania.mpuzzle.android.NotEnoughCoinsView;
import com.rentania.mpuzzle.android.ObserverProvider;
import com.rentania.mpuzzle.android.OpenStoreStrategyFactory;
import com.rentania.mpuzzle.android.PiecesSortingDataFactory;
import com.rentania.mpuzzle.android.PuzzleSubjectProvider;
import com.rentania.mpuzzle.android.Startable;
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.achievements.logic.AchievementsConfigProvider;
import com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger;
import com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloader;
import com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStore;
import com.rentania.mpuzzle.android.achievements.repository.AchievementsRepository;
import com.rentania.mpuzzle.android.activities.BaseActivityMembersInjector;
import com.rentania.mpuzzle.android.activities.FolderSizeAnalyzer;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivityMembersInjector;
import com.rentania.mpuzzle.android.activities.GdprConsentManager;
import com.rentania.mpuzzle.android.activities.GoogleUmpStatusUseCase;
import com.rentania.mpuzzle.android.activities.LifecycleLogger;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.MainActivityMembersInjector;
import com.rentania.mpuzzle.android.activities.MainActivityView;
import com.rentania.mpuzzle.android.activities.MainView;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator;
import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentHandlerFactory;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentNavigationHandler;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentTypeFactory;
import com.rentania.mpuzzle.android.ad.AdPolicy;
import com.rentania.mpuzzle.android.adblock.AdBlockManager;
import com.rentania.mpuzzle.android.api.LoginDataStorage;
import com.rentania.mpuzzle.android.api.UserSession;
import com.rentania.mpuzzle.android.api.model.legacy.configs.HostsRepository;
import com.rentania.mpuzzle.android.appstats.SessionTracker;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.FailedPurchaseStore;
import com.rentania.mpuzzle.android.billing.ProductIds;
import com.rentania.mpuzzle.android.billing.PurchaseDownloader;
import com.rentania.mpuzzle.android.billing.RefundHandler;
import com.rentania.mpuzzle.android.billing.handlers.HandleDiscountPackPurchaseUseCase;
import com.rentania.mpuzzle.android.billing.handlers.HandlePackPurchaseUseCase;
import com.rentania.mpuzzle.android.billing.handlers.HandlePurchaseUseCase;
import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCase;
import com.rentania.mpuzzle.android.billing.handlers.PurchaseEventHandler;
import com.rentania.mpuzzle.android.billing.handlers.PurchaseHandler;
import com.rentania.mpuzzle.android.billing.handlers.PurchaseHandler2;
import com.rentania.mpuzzle.android.billing.handlers.PurchasesListener;
import com.rentania.mpuzzle.android.billing.handlers.SendSubscribeEvent;
import com.rentania.mpuzzle.android.billing.handlers.VerifyCoinsUseCase;
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager;
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager;
import com.rentania.mpuzzle.android.boosts.BoostsConfigProvider;
import com.rentania.mpuzzle.android.boosts.BoostsManager;
import com.rentania.mpuzzle.android.boosts.data.BoostsDataStore;
import com.rentania.mpuzzle.android.circle.CircleFlowManager;
import com.rentania.mpuzzle.android.cloud.CloudImageManager;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventState2;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventStorage;
import com.rentania.mpuzzle.android.collectevent.core.EventAssetsLoader;
import com.rentania.mpuzzle.android.collectevent.core.EventCounterStore;
import com.rentania.mpuzzle.android.collectevent.core.SkinStorage;
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.constansts.TutorialSettings;
import com.rentania.mpuzzle.android.cutouts.CutoutProvider;
import com.rentania.mpuzzle.android.cutouts.CutoutRepository;
import com.rentania.mpuzzle.android.cutouts.CutoutsConfigProvider;
import com.rentania.mpuzzle.android.cutouts.CutoutsLogger;
import com.rentania.mpuzzle.android.data.brilalor.BrilaLorDataStore;
import com.rentania.mpuzzle.android.domain.IsPuzzleAnniversary;
import com.rentania.mpuzzle.android.domain.IsPuzzleRouletteReward;
import com.rentania.mpuzzle.android.domain.brilalor.BrilaLorManager;
import com.rentania.mpuzzle.android.domain.brilalor.BrilaLorManagerImpl;
import com.rentania.mpuzzle.android.domain.brilalor.CheckBrilaLorImages;
import com.rentania.mpuzzle.android.domain.brilalor.RewardBrilaLorImageImpl;
import com.rentania.mpuzzle.android.domain.brilalor.ShowcaseItemProvider;
import com.rentania.mpuzzle.android.events.EventLogger;
import com.rentania.mpuzzle.android.events.EventManager;
import com.rentania.mpuzzle.android.events.EventsStore;
import com.rentania.mpuzzle.android.events.data.EventsDataStore;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragmentBinder;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPresenter2;
import app.daily.navigation.DailyNavigatorImpl;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager;
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardDialog;
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardDialog_MembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AddDisableOfferDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.alretec.AlreTecDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.alretec.AlreTecDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexFragment2;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexViewFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexViewMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.NextOfferFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.description.DescriptionCarouselDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.description.DescriptionDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.description.DescriptionDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultyDataSource;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalDataFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.LanviTecDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.LanviTecDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.playable.LanviTecPlayableDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.playable.PlayableLanviTecDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelListDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.norsavel.NorsaVelDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.norsavel.NorsaVelDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.MoneyBoxRewardMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.MoneyboxOfferRewardDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.DiscountMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.SubscriptionDiscountOfferDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.SubscriptionTrialOfferDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.TrialMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.CalriLorDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxFragment_MembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxPresenterInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.referral.ReferralDialogMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.dialog.referral.ReferralPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTix;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddRewardAction;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionInteractorImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileEditorDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result.TournamentResultDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.TournamentStartDialog;
import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsFragment;
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.WeeklyMissionsFragment;
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecClickHandler;
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesFragment;
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesFragmentMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ActivationChecker;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractor;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CollectionSettingsStore;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CompletedPacksTutorial;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PicturePackageModelsLoader;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.product.PackFragment;
import com.rentania.mpuzzle.android.game.fragments.product.ProductFragment_MembersInjector;
import com.rentania.mpuzzle.android.game.fragments.qa.QaFragment;
import com.rentania.mpuzzle.android.game.fragments.qa.QaFragmentMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients.MoreIngredientsDialog;
import com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients.MoreIngredientsMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome.RecipeEventWelcomeDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome.WelcomeMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.rentania.mpuzzle.android.game.fragments.shop.SaleProductsInteractor;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopTitles;
import com.rentania.mpuzzle.android.game.fragments.shop.category.CategoryFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.category.CategoryPresenterMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListModelFactory;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListPresenterMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseFragment;
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcasePresenterInjector;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.CommentsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.SocialFeedMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.SocialLoginDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.SocialLoginDialogInjector;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.PuzzleFeedMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.FeedDetailMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedDataSource;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedSource;
import com.rentania.mpuzzle.android.game.fragments.statistic.MyAccountFragment;
import com.rentania.mpuzzle.android.game.fragments.statistic.MyAccountFragment_MembersInjector;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarViewMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.MenuPresenterMembersInjector;
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment;
import com.rentania.mpuzzle.android.game.utils.PuzzleSaver;
import com.rentania.mpuzzle.android.interactor.DailyInteractor;
import com.rentania.mpuzzle.android.interactor.PermissionChecker;
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader;
import com.rentania.mpuzzle.android.interactor.TutorialInteractor;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.levels.LevelsPrefsStorage;
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor;
import com.rentania.mpuzzle.android.levels.exp.TicketsExpRepository;
import com.rentania.mpuzzle.android.levels.repository.LevelsCache;
import com.rentania.mpuzzle.android.levels.repository.LevelsRepository;
import com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelsDataSource;
import com.jaldavo.sdk.internal.MarketController;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.api.SkuPriceSubjectHolder;
import com.rentania.mpuzzle.android.market.api.WebShopPrefs;
import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle;
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics;
import com.rentania.mpuzzle.android.market.downloader.NotificationChecker;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.market.downloader.PackRepository;
import com.rentania.mpuzzle.android.market.downloader.PackageDownloader;
import com.rentania.mpuzzle.android.market.downloader.PackageFileLoader;
import com.rentania.mpuzzle.android.market.downloader.PackageSaver;
import com.rentania.mpuzzle.android.market.downloader.PackageUrlProvider;
import com.rentania.mpuzzle.android.market.downloader.SubscribePackUnlocker;
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinInteractor;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinRepository;
import com.rentania.mpuzzle.android.market.notification.NotificationRepository;
import com.rentania.mpuzzle.android.missions.MissionConfigSource;
import com.rentania.mpuzzle.android.missions.MissionEventBus;
import com.rentania.mpuzzle.android.missions.MissionListener;
import com.rentania.mpuzzle.android.missions.MissionLogger;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.missions.MissionPreferences;
import com.rentania.mpuzzle.android.missions.MissionProvider;
import com.rentania.mpuzzle.android.missions.MissionPuzzleFactory;
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionLogger;
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager;
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionStorage;
import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkinProvider;
import com.rentania.mpuzzle.android.providers.AdvertisingProvider;
import com.rentania.mpuzzle.android.providers.NavigationEventBus;
import com.rentania.mpuzzle.android.recentImages.RecentImagesInteractor;
import com.rentania.mpuzzle.android.recipeevent.ConfigProvider;
import com.rentania.mpuzzle.android.recipeevent.EventCounters;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventDownloader;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventLogger;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventPrefs2;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventResourcesStore;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;
import com.rentania.mpuzzle.android.referral.ReferralAnalytics;
import com.rentania.mpuzzle.android.referral.ReferralManager;
import com.rentania.mpuzzle.android.referral.data.ReferralStorage;
import com.rentania.mpuzzle.android.showcase.ShowcaseDataProvider;
import com.rentania.mpuzzle.android.showcase.ShowcaseManager;
import com.rentania.mpuzzle.android.showcase.UpdateProductPictures;
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.startconditions.StartConditionsConfig;
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager;
import com.rentania.mpuzzle.android.talmetro.TalmeTroStorage;
import com.rentania.mpuzzle.android.tournament.TournamentConfigSource;
import com.rentania.mpuzzle.android.tournament.TournamentLogger;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import com.rentania.mpuzzle.android.tournament.TournamentStorage;
import com.rentania.mpuzzle.android.user.AccountDeleteManager;
import com.rentania.mpuzzle.android.user.CheckIsUserOldUseCase;
import com.rentania.mpuzzle.android.user.IsUserOldUseCase;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.UserDataRepository;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest;
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointConfigProvider;
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager;
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.level.BoostOperationRepository;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationLogger;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduleInteractor;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduler;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings;
import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationBroadcastReceiver;
import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationBroadcastReceiver_MembersInjector;
import com.rentania.mpuzzle.android.user.notification.schedulerules.RuleStrategyProvider;
import com.rentania.mpuzzle.android.user.stats.StatsDao;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.mpuzzle.database.EventStore;
import com.rentania.mpuzzle.database.InitialPackagesProvider;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.mpuzzle.database.room.LanviTecStaticDao;
import com.rentania.presentation.BasePresenterInjector;
import com.rentania.presentation.BraneVexDialog;
import com.rentania.presentation.ExitGameDialog;
import com.rentania.presentation.confirmation.ConfirmationPresenterInjector;
import com.rentania.presentation.confirmation.TermsOfUseConfirmationFragment;
import com.rentania.presentation.congrats.CharityEventCongratsDialog;
import com.rentania.presentation.congrats.CongratsPresenterInjector;
import com.rentania.presentation.description.DescriptionPresenterInjector;
import com.rentania.presentation.description.SubscribeNewFragment;
import com.rentania.presentation.emailsent.EmailSentDialog;
import com.rentania.presentation.emailsent.EmailSentPresenterInjector;
import com.rentania.presentation.plans.PlansEventChannel;
import com.rentania.presentation.plans.PlansPresenterInjector;
import com.rentania.presentation.plans.SubscriptionNewPlansFragment;
import com.rentania.presentation.progress.CharityEventProgressDialog;
import com.rentania.presentation.progress.ProgressPresenterInjector;
import com.rentania.presentation.registeremail.RegisterEmailDialog;
import com.rentania.presentation.registeremail.RegisterEmailPresenterInjector;
import com.rentania.presentation.saveprogress.SaveProgressDialog;
import com.rentania.presentation.saveprogress.SaveProgressPresenterInjector;
import com.rentania.presentation.share.ShareDialog;
import com.rentania.presentation.share.SharePresenterInjector;
import com.rentania.utils.ChristmasUtils;
import com.rentania.utils.ConnectivityMonitor;
import com.rentania.utils.GamePreferences;
import com.rentania.utils.InstallTimeProvider;
import com.rentania.utils.SystemInfoSender;
import com.rentania.utils.ad.inga.IngaAnalytics;
import com.rentania.utils.ad.inga.LocalIngaEventsStore;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.ad.provider.AdsInitializer;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.analytics.AnalyticsEventLogger;
import com.rentania.utils.analytics.AnalyticsPropertiesProvider;
import com.rentania.utils.analytics.AppsFlyerManager;
import com.rentania.utils.analytics.AppsFlyerStarter;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.DataAnalyticsCollector;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.FirebaseAnalyticsHelper;
import com.rentania.utils.analytics.LanviTecTracker;
import com.rentania.utils.audioad.AudioAdAdapter;
import com.rentania.utils.audioad.AudioAdConfigMapper;
import com.rentania.utils.audioad.AudioAdEventReporter;
import com.rentania.utils.audioad.AudioAdLogger;
import com.rentania.utils.audioad.AudioAdPlayer;
import com.rentania.utils.audioad.DifficultyCheck;
import com.rentania.utils.configflow.ConfigFlowModule;
import com.rentania.utils.configflow.ConfigFlowRepository;
import com.rentania.utils.configflow.ConfigFlowStorage;
import com.rentania.utils.lanvitec.ExtendedActionTrigger;
import com.rentania.utils.lanvitec.LanviTec;
import com.rentania.utils.lanvitec.PlayableForPackageStore;
import com.rentania.utils.maintenance.MaintenanceManager;
import com.rentania.utils.maintenance.MaintenanceRepository;
import com.rentania.utils.notifications.NotificationManager2;
import com.rentania.utils.notifications.NotificationsDataSource;
import com.rentania.utils.payer.PayerStatusManager;
import consent.ConsentChecker;
import consent.ConsentSynchronizer;
import consent.ConsentVisibilityProvider;
import conversion.reward.ConversionNewRewardFragment;
import conversionreward.ConversionNewRewardViewComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import daily.DailyComponent;
import daily.DailyModule;
import dailybonus.DailyBonusComponent;
import dailybonus.DailyBonusModule;
import dailybonus.di.DailyBonusAnalyticsFactory;
import dailybonus.di.DailyBonusDataStoreFactory;
import dailybonus.di.DailyBonusManagerFactory;
import debug.qa.DebugSettings2;
import decorhowto.SollaVexHowToDialogComponent;
import decorreward.SollaVexRewardDialogComponent;
import decorreward.SollaVexRewardModule;
import decorroom.SollaVexRoomDialogComponent;
import di.boosts.BoostsModule;
import di.focus.FocusPresenterFactory;
import di.focus.FocusPresenterInjector;
import di.focus.FocusPresenterModule;
import di.registeremail.RegisterEmailInjector;
import di.registeremail.RegistrationPresenterFactory;
import di.rewardbox.BonusRewardProviderFactory;
import di.rewardbox.MagicCardProviderFactory;
import di.rewardbox.RandomBoxComponent;
import di.rewardbox.RandomBoxPresenterFactory;
import di.velvodor.VelvoDorAnalyticsManagerFactory;
import di.velvodor.VelvoDorManagerFactory;
import elrotix.GiftProductCache;
import elrotix.GiftProductRepository;
import emailsubscription.domain.EmailSubscriptionInteractor;
import feature.sollavex.di.SollaVexInjector;
import feature.sollavex.di.SollaVexModule;
import feed.FeedFragment;
import feed.FriendsFeedFragment;
import feed.FriendsFeedFragmentMembersInjector;
import feed.PackagesRepositoryInjector;
import feed.UserPuzzlesFragment;
import feed.activation.ActivationGate;
import feedback.FeedbackDialog;
import forceupdate.ui.ForceUpdateDialog;
import forceupdate.ui.PresenterMembersInjector;
import garnevia.GarneViaFragment;
import giftmessage.GiftMessageComponent;
import giftmessage.GiftMessageModule;
import goals.sound.GoalsSoundPlayer;
import howto.SollaVexHowToComponentBuilder;
import injection.melritec.AddSharedImageFactory;
import injection.melritec.AddSharedPictureFactory;
import injection.melritec.GetInfoImageIdFactory;
import injection.melritec.IsMelriTecFactory;
import injection.melritec.MelriTecDataStoreFactory;
import injection.melritec.MelriTecInfoSchedulerFactory;
import injection.melritec.MelriTecLoggerFactory;
import injection.melritec.MelriTecModule;
import injection.melritec.ResetMelriTecInfoDataFactory;
import injection.melritec.TermsOfUseConfirmationModule;
import java.util.Collections;
import java.util.function.Function;
import kotlinx.coroutines.CoroutineScope;
import lanvitec.LanviTecRepository;
import leaderboard2.LeaderboardDialog;
import logs.LogsManager;
import magnets.MagnetsShopComponent;
import magnets.MagnetsShopModule;
import missionreward.MissionRewardComponent;
import missionreward.MissionRewardModule;
import missions.di.MissionDescriptionProviderFactory;
import missions.di.MissionItemFactoryFactory;
import missions.di.MissionsModule;
import missions.di.MissionsRouterFactory;
import missions.di.MissionsSubcomponent;
import moneybox2.MoneyboxOffer;
import moneyboxoffer.MoneyboxOfferRewardComponent;
import mothersdaydouble.TalreTixDoubleOfferComponent;
import mothersdaydouble.TalreTixDoubleOfferModule;
import mothersdaysubscription.TalreTixSubscriptionOfferComponent;
import mothersdaysubscription.TalreTixSubscriptionOfferDialog;
import mothersdaysubscription.TalreTixSubscriptionOfferModule;
import notifications.GamesNotificationsFragment;
import notifications.NewsNotificationsFragment;
import notifications.NotificationsDialogFragment;
import notifications.NotificationsDialogMembersInjector;
import notifications.NotificationsHolderMembersInjector;
import notifications.NotificationsPresenterMembersInjector;
import notifications2.NotificationsGamesInjector;
import notifications2.NotificationsGamesModule;
import obdevik.ObdeVikComponent;
import obdevik.ObdeVikDialog;
import obterix.AchievementEventSource;
import offer.BraneDorDialogFragment;
import offer.MPresenterMembersInjector;
import offers.NonPayedDiscountOffer;
import offers.noads.VelnoNixState;
import offers.subscription.di.SubscriptionOfferDataStoreFactory;
import offers.subscription.di.SubscriptionOfferLoggerFactory;
import offers.subscription.di.SubscriptionOfferManagerFactory;
import offers.subscription.di.SubscriptionOfferModule;
import offers.subscription.di.SubscriptionSkinProviderFactory;
import presenter.SellAllIngredientsDialogFragment;
import products.filter.ProductFilterSource;
import profile.HelpPageFragment;
import qualavan.QualaVanOfferComponent;
import qualavan.QualaVanOfferModule;
import qualavan.di.QualaVanDataStoreFactory;
import qualavan.di.QualaVanLoggerFactory;
import qualavan.di.QualaVanManagerFactory;
import qualavan.di.QualaVanModule;
import qualavan.di.QualaVanSkinDownloaderFactory;
import qualavan.di.QualaVanSkinProviderFactory;
import rateit.di.RateItComponent;
import rateit.di.RateItModule;
import recipe.event.RecipeEventInjector;
import recipeevent.RecipeEventMainDialogFragment;
import recipeevent.ScreenPresenterInjector;
import recipeevent.end.RecipeEventEndDialog;
import rewardedads.AdLoaderDialog;
import rewardedads.AdLoaderDialog_MembersInjector;
import rewards.RewardCalculator;
import rewards.di.RewardPresenterModule;
import seldeto.SeldeToDialog;
import share2.FeedImagePickerFragment;
import share2.FragmentMembersInjector;
import shop.purchase.ProductPurchaseAction;
import sollavex.di2.SollaVexRoomDialogModule;
import review.prompt.ScheduleCheckStrategyFactory;
import subscribe.dialog.SubscribeEndingDialog;
import subscribe.dialog.SubscribeEndingDialogInjector;
import subscriptiondiscount.SubscriptionDiscountOfferComponent;
import subscriptiondiscount.SubscriptionDiscountOfferModule;
import subscriptionplans.SubscriptionNewPlansComponent;
import subscriptionplans.SubscriptionNewPlansModule;
import syneza.ForceUpdateProvider;
import syneza.SyneZaInjector;
import termsofuse.TermsOfUseConfirmationComponent;
import tournament.SkinHolder;
import velnonix.VelnoNixDialog;
import velnonix.VelnoNixDialogMembersInjector;
import velrano.VelraNoPuzzleDialog;
import velrano.VelraNoSucceededDialog;
import velvodor.VelvoDorModule;
import velvodor.VelvoDorPresenterFactory;
import velvodor.VelvoDorRouterFactory;
import x6.TournamentResultComponent;
import x6.TournamentResultModule;
import zenvonix.GamePresenterMembersInjector;
import zenvonix.RecipeEventZenvoNixFragment;

/**
 * The application's object graph, in the form Dagger generates for {@link AppComponent}: the
 * application component, the view-model component that opens the main activity's component, and
 * one subcomponent per screen. Application and activity bindings are kept once per component
 * (DoubleCheck); a screen's bindings are made anew for each injection. Each binding comes from its
 * module method, through the generated factory where the tree has one.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view-model factory of one screen: it builds the screen's one view model through the given
   * provider, as a map multibinding of one entry would.
   */
  /**
   * The view-model factory of one screen whose view model takes its SavedStateHandle: the creator
   * (an assisted factory) gets the handle of the creation extras.
   */
  private static ViewModelProvider.Factory savedStateViewModelFactory(
      final Class<? extends ViewModel> modelClass,
      final Function<SavedStateHandle, ? extends ViewModel> creator) {
    return new ViewModelProvider.Factory() {
      @Override
      @SuppressWarnings("unchecked")
      public <T extends ViewModel> T create(Class<T> requested, CreationExtras extras) {
        if (!requested.isAssignableFrom(modelClass)) {
          throw new IllegalArgumentException("unknown model class " + requested);
        }
        return (T) creator.apply(SavedStateHandleSupport.createSavedStateHandle(extras));
      }
    };
  }

  private static ViewModelFactory viewModelFactory(Class<? extends ViewModel> modelClass,
      javax.inject.Provider<? extends ViewModel> provider) {
    return new ViewModelFactory(Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(modelClass, provider::get));
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    private final achievements.di.AchievementsModule achievementsModule = new achievements.di.AchievementsModule();
    private final AnalyticsModule analyticsModule = new AnalyticsModule();
    private final AudioAdModule audioAdModule = new AudioAdModule();
    private final BackgroundsModule backgroundsModule = new BackgroundsModule();
    private final BeldaVexUseCaseModule beldaVexUseCaseModule = new BeldaVexUseCaseModule();
    private final BelviBexModule belviBexModule = new BelviBexModule();
    private final BillingModule billingModule = new BillingModule();
    private final BlackFridayModule blackFridayModule = new BlackFridayModule();
    private final BoostsModule boostsModule = new BoostsModule();
    private final BraneDorNewModule braneDorNewModule = new BraneDorNewModule();
    private final BraneVexModule braneVexModule = new BraneVexModule();
    private final CharityEventModule charityEventModule = new CharityEventModule();
    private final CheckpointModule checkpointModule = new CheckpointModule();
    private final CollectEventModule collectEventModule = new CollectEventModule();
    private final ConfigFlowModule configFlowModule = new ConfigFlowModule();
    private final CutoutsModule cutoutsModule = new CutoutsModule();
    private final DataModule dataModule = new DataModule();
    private final AppModule2 di4AppModule2 = new AppModule2();
    private final app.di5.AppModule2 di5AppModule2 = new app.di5.AppModule2();
    private final BeldaVexModule diBeldaVexModule = new BeldaVexModule();
    private final dailybonus.di.DailyBonusModule diDailyBonusModule = new dailybonus.di.DailyBonusModule();
    private final DownloaderModule downloaderModule = new DownloaderModule();
    private final DravaVoModule dravaVoModule = new DravaVoModule();
    private final EmailSubscriptionModule emailSubscriptionModule = new EmailSubscriptionModule();
    private final EventsModule eventsModule = new EventsModule();
    private final EvritoApiModule evritoApiModule = new EvritoApiModule();
    private final FeedModule feedModule = new FeedModule();
    private final HeatmapModule heatmapModule = new HeatmapModule();
    private final app.di.lanvitec.LanviTecModule lanviTecModule = new app.di.lanvitec.LanviTecModule();
    private final app.sollavex.di.SollaVexModule appSollaVexModule = new app.sollavex.di.SollaVexModule();
    private final WeldeDexModule weldeDexModule = new WeldeDexModule();
    private final NotificationModule notificationModule = new NotificationModule();
    private final di.velvodor.VelvoDorModule appVelvoDorModule = new di.velvodor.VelvoDorModule();
    private final LevelsModule levelsModule = new LevelsModule();
    private final LocalNotificationModule localNotificationModule = new LocalNotificationModule();
    private final MelriTecModule melriTecModule = new MelriTecModule();
    private final app.di.missions.MissionsModule missionsModule = new app.di.missions.MissionsModule();
    private final MoneyboxOfferModule moneyboxOfferModule = new MoneyboxOfferModule();
    private final MusicModule musicModule = new MusicModule();
    private final OffersSystemModule offersSystemModule = new OffersSystemModule();
    private final QualaVanModule qualaVanModule = new QualaVanModule();
    private final RecipeEventModule recipeeventRecipeEventModule = new RecipeEventModule();
    private final ReferralModule referralModule = new ReferralModule();
    private final RegisterEmailModule registerEmailModule = new RegisterEmailModule();
    private final RemoteLoggerModule remoteLoggerModule = new RemoteLoggerModule();
    private final RouletteModule rouletteModule = new RouletteModule();
    private final ShowcaseModule showcaseModule = new ShowcaseModule();
    private final SkinDownloaderModule skinDownloaderModule = new SkinDownloaderModule();
    private final app.di3.SocialModule socialModule = new app.di3.SocialModule();
    private final StartConditionsModule startConditionsModule = new StartConditionsModule();
    private final SubscriptionModule subscriptionModule = new SubscriptionModule();
    private final SubscriptionOfferModule subscriptionOfferModule = new SubscriptionOfferModule();
    private final TalmeTroModule talmeTroModule = new TalmeTroModule();
    private final TermsOfUseModule termsOfUseModule = new TermsOfUseModule();
    private final TournamentModule tournamentModule = new TournamentModule();

    private final AppComponentImpl appComponentImpl = this;

    Provider<CoroutineScope> coroutineScopeProvider;
    Provider<Context> contextProvider;
    Provider<EventStore> eventStoreProvider;
    Provider<LocalIngaEventsStore> localIngaEventsStoreProvider;
    Provider<LoginServerConfig> loginServerConfigProvider;
    Provider<GameSettings> gameSettingsProvider;
    Provider<RemoteLogger> remoteLoggerProvider;
    Provider<GamesSignInClient> gamesSignInClientProvider;
    Provider<AuthProvider> authProviderProvider;
    Provider<LoginDataStorage> loginDataStorageProvider;
    Provider<RegisterEmailRepository> registerEmailRepositoryProvider;
    Provider<LoginDeviceProvider> loginDeviceProviderProvider;
    Provider<FileLogger> fileLoggerProvider;
    Provider<api2.Logger2> logger2Provider;
    Provider<AuthSession> authSessionProvider;
    Provider<LoginServer> loginServerProvider;
    Provider<ShopServerConfig> shopServerConfigProvider;
    Provider<TokenAuthInterceptor> tokenAuthInterceptorProvider;
    Provider<GameApi> gameApiProvider;
    Provider<FavouriteServer> favouriteServerProvider;
    Provider<SocialServer> socialServerProvider;
    Provider<IngaServer> ingaServerProvider;
    Provider<MaintenanceServer> maintenanceServerProvider;
    Provider<XsfServerConfig> xsfServerConfigProvider;
    Provider<DeviceIdentityStore> deviceIdentityStoreProvider;
    Provider<AdvertisingIdProvider> advertisingIdProviderProvider;
    Provider<UserRegisterDataHolder> userRegisterDataHolderProvider;
    Provider<LoginTokenInterceptor> loginTokenInterceptorProvider;
    Provider<XsfServer> xsfServerProvider;
    Provider<XSFLogServer> xSFLogServerProvider;
    Provider<ApiServers> apiServersProvider;
    Provider<IngaAnalytics> ingaAnalyticsProvider;
    Provider<ConfigFlowStorage> configFlowStorageProvider;
    Provider<AsyncSettings> asyncSettingsProvider;
    Provider<PayerStatusManager> payerStatusManagerProvider;
    Provider<EvritoAnalyticsManager> evritoAnalyticsManagerProvider;
    Provider<ConfigFlowRepository> configFlowRepositoryProvider;
    Provider<GameConfigsManager> gameConfigsManagerProvider;
    Provider<InitialPackagesProvider> initialPackagesProviderProvider;
    Provider<SocialPuzzleStore> socialPuzzleStoreProvider;
    Provider<DataAnalyticsCollector> dataAnalyticsCollectorProvider;
    Provider<HostsRepository> hostsRepositoryProvider;
    Provider<PuzzleDownloader> puzzleDownloaderProvider;
    Provider<ImagesLoader> imagesLoaderProvider;
    Provider<ImageDownloader> imageDownloaderProvider;
    Provider<StatsDao> statsDaoProvider;
    Provider<StatsRepository> statsRepositoryProvider;
    Provider<PackageSaver> packageSaverProvider;
    Provider<SubscribeManager> subscribeManagerProvider;
    Provider<ProductFilterSource> productFilterSourceProvider;
    Provider<ShopRepository> shopRepositoryProvider;
    Provider<ProductRepository> productRepositoryProvider;
    Provider<PackageDownloader> packageDownloaderProvider;
    Provider<NotificationChecker> notificationCheckerProvider;
    Provider<SkinRepository> skinRepositoryProvider2;
    Provider<com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloader> skinDownloaderProvider;
    Provider<MusicRepository> musicRepositoryProvider2;
    Provider<MusicLogger> musicLoggerProvider;
    Provider<com.rentania.mpuzzle.android.sound.repository.MusicRepository> musicRepositoryProvider;
    Provider<FailedDownloadRepository> failedDownloadRepositoryProvider;
    Provider<AnalyticsEventLogger> analyticsEventLoggerProvider;
    Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;
    Provider<ConsentVisibilityProvider> consentVisibilityProviderProvider;
    Provider<ConsentChecker> consentCheckerProvider;
    Provider<GoogleUmpStatusUseCase> googleUmpStatusUseCaseProvider;
    Provider<GdprConsentManager> gdprConsentManagerProvider;
    Provider<BehaviourConfig> behaviourConfigProvider;
    Provider<StartConditionsConfig> startConditionsConfigProvider;
    Provider<LevelsDataSource> levelsDataSourceProvider;
    Provider<LevelsCache> levelsCacheProvider;
    Provider<LevelsPrefsStorage> levelsPrefsStorageProvider;
    Provider<LevelsRepository> levelsRepositoryProvider;
    Provider<TicketsExpRepository> ticketsExpRepositoryProvider;
    Provider<com.rentania.mpuzzle.android.user.RewardCalculator> rewardCalculatorProvider2;
    Provider<LevelManager> levelManagerProvider;
    Provider<StartConditionsChecker> startConditionsCheckerProvider;
    Provider<CharityStorage> charityStorageProvider;
    Provider<AchievementsConfigProvider> achievementsConfigProviderProvider;
    Provider<com.rentania.utils.SkinRepository> skinRepositoryProvider;
    Provider<AchievementsLogger> achievementsLoggerProvider;
    Provider<AchievementsSkinDownloader> achievementsSkinDownloaderProvider;
    Provider<AchievementsRepository> achievementsRepositoryProvider;
    Provider<AchievementsDataStore> achievementsDataStoreProvider;
    Provider<AchievementAnalyticsSender> achievementAnalyticsSenderProvider;
    Provider<EventBus> eventBusProvider;
    Provider<GoldPackStorage> goldPackStorageProvider;
    Provider<PackageUrlProvider> packageUrlProviderProvider;
    Provider<MissionEventBus> missionEventBusProvider;
    Provider<CheckpointConfigProvider> checkpointConfigProviderProvider;
    Provider<VipAccountChecker> vipAccountCheckerProvider;
    Provider<CheckpointManager> checkpointManagerProvider;
    Provider<BeldaVexStorage> beldaVexStorageProvider;
    Provider<BeldaVexLogger> beldaVexLoggerProvider;
    Provider<SkinProvider> skinProviderProvider;
    Provider<SkinDownloader> skinDownloaderProvider2;
    Provider<BoostsConfigProvider> boostsConfigProviderProvider;
    Provider<BoostOperationRepository> boostOperationRepositoryProvider;
    Provider<BoostsDataStore> boostsDataStoreProvider;
    Provider<BoostsAnalyticsManager> boostsAnalyticsManagerProvider;
    Provider<BoostsManager> boostsManagerProvider;
    Provider<TalmeTroStorage> talmeTroStorageProvider;
    Provider<TalmeTroManager> talmeTroManagerProvider;
    Provider<PackagesViewState> packagesViewStateProvider;
    Provider<DifficultyDataSource> difficultyDataSourceProvider;
    Provider<LoadProductPicturePuzzle> loadProductPicturePuzzleProvider;
    Provider<CollectionSettingsStore> collectionSettingsStoreProvider;
    Provider<GiftScheduler> giftSchedulerProvider;
    Provider<GetMelriTecData> getMelriTecDataProvider;
    Provider<ResetMelriTecInfo> resetMelriTecInfoProvider;
    Provider<BrineTixCalculator> brineTixCalculatorProvider;
    Provider<UserDataRepository> userDataRepositoryProvider;
    Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
    Provider<PackDownloadManager> packDownloadManagerProvider;
    Provider<PackDownloadManager3> packDownloadManager3Provider;
    Provider<Logger2> logger2Provider2;
    Provider<BackgroundsRepository> backgroundsRepositoryProvider2;
    Provider<com.evrito.feature.backgrounds.domain.BackgroundsRepository> backgroundsRepositoryProvider;
    Provider<AvatarFrameStore> avatarFrameStoreProvider;
    Provider<BeldaVexAnalyticsTracker> beldaVexAnalyticsTrackerProvider;
    Provider<BeldaVexManager> beldaVexManagerProvider;
    Provider<CoinsManager> coinsManagerProvider;
    Provider<AchievementManager> achievementManagerProvider;
    Provider<Log2> log2Provider;
    Provider<com.rentania.data.skin.SkinDownloader> skinDownloaderProvider3;
    Provider<SkinProvider2> skinProvider2Provider;
    Provider<StartupManager> startupManagerProvider;
    Provider<ReferralStorage> referralStorageProvider;
    Provider<ReferralAnalytics> referralAnalyticsProvider;
    Provider<ReferralManager> referralManagerProvider;
    Provider<GamePreferences> gamePreferencesProvider;
    Provider<CircleFlowManager> circleFlowManagerProvider;
    Provider<CharityConfigProvider> charityConfigProviderProvider;
    Provider<AppStateStore> appStateStoreProvider;
    Provider<com.rentania.domain.Logger2> logger2Provider3;
    Provider<CharityEventAnalytics> charityEventAnalyticsProvider;
    Provider<com.rentania.data.skin.SkinProvider> skinProviderProvider2;
    Provider<CharityEventSkinDownloader> charityEventSkinDownloaderProvider;
    Provider<CharityEventManager> charityEventManagerProvider;
    Provider<GiftAnalytics> giftAnalyticsProvider;
    Provider<PackGiftInteractor> packGiftInteractorProvider;
    Provider<MelriTecDataStore> melriTecDataStoreProvider;
    Provider<MelriTecDataHolder> melriTecDataHolderProvider;
    Provider<MessageLogger> messageLoggerProvider;
    Provider<SaveMelriTecHash> saveMelriTecHashProvider;
    Provider<StoreMelriTecHash> storeMelriTecHashProvider;
    Provider<AppsFlyerManager> appsFlyerManagerProvider;
    Provider<BaseAnalyticsManager> baseAnalyticsManagerProvider;
    Provider<ScheduleCheckStrategyFactory> scheduleCheckStrategyFactoryProvider;
    Provider<LocalNotificationSettings> localNotificationSettingsProvider;
    Provider<NonPayedDiscountOfferSource> nonPayedDiscountOfferSourceProvider;
    Provider<MissionConfigSource> missionConfigSourceProvider;
    Provider<MissionPreferences> missionPreferencesProvider;
    Provider<EmailSubscriptionInteractor> emailSubscriptionInteractorProvider;
    Provider<SocialNetwork> socialNetworkProvider;
    Provider<LanviTecRepository> lanviTecRepositoryProvider2;
    Provider<com.rentania.utils.lanvitec.LanviTecRepository> lanviTecRepositoryProvider;
    Provider<AdSettings> adSettingsProvider;
    Provider<ProductPurchaseAction> productPurchaseActionProvider;
    Provider<PlayableForPackageStore> playableForPackageStoreProvider;
    Provider<LanviTec> lanviTecProvider;
    Provider<MissionProvider> missionProviderProvider;
    Provider<MissionLogger> missionLoggerProvider;
    Provider<MissionListener> missionListenerProvider;
    Provider<MissionManager> missionManagerProvider;
    Provider<AdventManager> adventManagerProvider;
    Provider<TournamentConfigSource> tournamentConfigSourceProvider;
    Provider<TournamentStorage> tournamentStorageProvider;
    Provider<SkinHolder> skinHolderProvider;
    Provider<TournamentLogger> tournamentLoggerProvider;
    Provider<tournament.SkinDownloader> skinDownloaderProvider4;
    Provider<LeaderboardMapperSource> leaderboardMapperSourceProvider;
    Provider<EventsStore> eventsStoreProvider;
    Provider<EventsDataStore> eventsDataStoreProvider;
    Provider<EventLogger> eventLoggerProvider;
    Provider<EventManager> eventManagerProvider;
    Provider<SollaVexStorage> sollaVexStorageProvider;
    Provider<SollaVexLogger> sollaVexLoggerProvider;
    Provider<SollaVexSkinProvider> sollaVexSkinProvider;
    Provider<SollaVexSkinDownloader> sollaVexSkinDownloaderProvider;
    Provider<SollaVexConfigProvider> sollaVexConfigProvider;
    Provider<PackRepository> packRepositoryProvider;
    Provider<SollaVexPackageProvider> sollaVexPackageProvider;
    Provider<LocationEventTracker> locationEventTrackerProvider;
    Provider<SollaVexController> sollaVexControllerProvider;
    Provider<TournamentManager> tournamentManagerProvider;
    Provider<RuleStrategyProvider> ruleStrategyProviderProvider;
    Provider<LocalNotificationScheduleInteractor> localNotificationScheduleInteractorProvider;
    Provider<LocalNotificationLogger> localNotificationLoggerProvider;
    Provider<LocalNotificationScheduler> localNotificationSchedulerProvider;
    Provider<AccountDeleteManager> accountDeleteManagerProvider;
    Provider<WorkerFactory> workerFactoryProvider;
    Provider<UserSession> userSessionProvider;
    Provider<ApiSessionManager> apiSessionManagerProvider;
    Provider<DeviceInfo> deviceInfoProvider;
    Provider<ConnectivityMonitor> connectivityMonitorProvider;
    Provider<PermissionChecker> permissionCheckerProvider;
    Provider<SessionTracker> sessionTrackerProvider;
    Provider<RemoteLoggerDataStore> remoteLoggerDataStoreProvider;
    Provider<Initializable> initializableProvider;
    Provider<AdvertisingProvider> advertisingProviderProvider;
    Provider<HeatmapAnalyticsManager> heatmapAnalyticsManagerProvider;
    Provider<HeatmapDataStore> heatmapDataStoreProvider;
    Provider<HeatmapDataSink> heatmapDataSinkProvider;
    Provider<SkuPriceSubjectHolder> skuPriceSubjectHolderProvider;
    Provider<DebugSettings2> debugSettings2Provider;
    Provider<LanviTecStaticDao> lanviTecStaticDaoProvider;
    Provider<ActivityProvider> activityProviderProvider;
    Provider<CollectEventStorage> collectEventStorageProvider;
    Provider<EventCounterStore> eventCounterStoreProvider;
    Provider<EventStatsApi> eventStatsApiProvider;
    Provider<EventAssetsLoader> eventAssetsLoaderProvider;
    Provider<SkinStorage> skinStorageProvider;
    Provider<CollectEventState2> collectEventState2Provider;
    Provider<CollectEventManager> collectEventManagerProvider;
    Provider<OffersStorage> offersStorageProvider;
    Provider<app.belvador.BelvaDorManager> belvaDorManagerProvider;
    Provider<VelnoNixState> velnoNixStateProvider;
    Provider<NonPayedDiscountOffer> nonPayedDiscountOfferProvider;
    Provider<BraneDorLogger> braneDorLoggerProvider;
    Provider<BraneDorManager> braneDorManagerProvider;
    Provider<ObdeVikSettings> obdeVikSettingsProvider;
    Provider<ObdeVik> obdeVikProvider;
    Provider<MoneyboxOffer> moneyboxOfferProvider;
    Provider<BraneDorNewDataStore> braneDorNewDataStoreProvider;
    Provider<ConversionNewOffersRepository> conversionNewOffersRepositoryProvider;
    Provider<OffersManager> offersManagerProvider;
    Provider<ProductIds> productIdsProvider;
    Provider<RecipeEventPrefs2> recipeEventPrefs2Provider;
    Provider<ConfigProvider> configProviderProvider;
    Provider<RecipeEventResourcesStore> recipeEventResourcesStoreProvider;
    Provider<RecipeEventLogger> recipeEventLoggerProvider;
    Provider<RecipeEventDownloader> recipeEventDownloaderProvider;
    Provider<EventCounters> eventCountersProvider;
    Provider<RecipeEventService> recipeEventServiceProvider;
    Provider<FailedPurchaseStore> failedPurchaseStoreProvider;
    Provider<PremiumAccountStorage> premiumAccountStorageProvider;
    Provider<RefundHandler> refundHandlerProvider;
    Provider<ProductWasPurchasedUseCase> productWasPurchasedUseCaseProvider;
    Provider<SendSubscribeEvent> sendSubscribeEventProvider;
    Provider<MusicManager> musicManagerProvider;
    Provider<AudioAdEventReporter> audioAdEventReporterProvider;
    Provider<AudioAdConfigMapper> audioAdConfigMapperProvider;
    Provider<AudioAdAdapter> oblatecAudioAdAdapterProvider;
    Provider<AudioAdAdapter> evtaVioAudioAdAdapterProvider;
    Provider<AudioAdLogger> audioAdLoggerProvider;
    Provider<AudioAdPlayer> audioAdPlayerProvider;
    Provider<AdProvider> adProviderProvider;
    Provider<PurchaseEventHandler> purchaseEventHandlerProvider;
    Provider<BillingSystem> billingSystemProvider;
    Provider<NotificationFilter> notificationFilterProvider;
    Provider<NotificationRepository> notificationRepositoryProvider;
    Provider<ActivationGate> activationGateProvider;
    Provider<WeldeDexDataStore> weldeDexDataStoreProvider;
    Provider<WeldeDexAnalytics> weldeDexAnalyticsProvider;
    Provider<WeldeDexRepository> weldeDexRepositoryProvider;
    Provider<FragmentNavigator> fragmentNavigatorProvider;
    Provider<DialogNavigator> dialogNavigatorProvider;
    Provider<MaintenanceRepository> maintenanceRepositoryProvider;
    Provider<MaintenanceManager> maintenanceManagerProvider;
    Provider<AppNavigator> appNavigatorProvider;
    Provider<IsMelriTec> isMelriTecProvider;
    Provider<IsPuzzleRouletteReward> isPuzzleRouletteRewardProvider;
    Provider<IsPuzzleAnniversary> isPuzzleAnniversaryProvider;
    Provider<DailyBonusDataStore> dailyBonusDataStoreProvider;
    Provider<DailyBonusLogger> dailyBonusLoggerProvider;
    Provider<DailyBonusSkinProvider> dailyBonusSkinProviderProvider;
    Provider<com.evrito.feature.dailybonus.data.skin.SkinDownloader> skinDownloaderProvider5;
    Provider<DailyBonusAnalytics> dailyBonusAnalyticsProvider;
    Provider<DailyBonusRepository> dailyBonusRepositoryProvider;
    Provider<TutorialSettings> tutorialSettingsProvider;
    Provider<TutorialInteractor> tutorialInteractorProvider;
    Provider<AdPolicy> adPolicyProvider;
    Provider<BlackFridayManager> blackFridayManagerProvider;
    Provider<SaleLogger> saleLoggerProvider;
    Provider<QualaVanDataStore> qualaVanDataStoreProvider;
    Provider<QualaVanSkinProvider> qualaVanSkinProviderProvider;
    Provider<QualaVanSkinDownloader> qualaVanSkinDownloaderProvider;
    Provider<QualaVanManager> qualaVanManagerProvider;
    Provider<FileLogger.TaggedLogger> taggedLoggerProvider;
    Provider<ConversionNewAnalytics> conversionNewAnalyticsProvider;
    Provider<BraneDorNewInteractor> braneDorNewInteractorProvider;
    Provider<BraneVexStorage> braneVexStorageProvider;
    Provider<BraneVexRepository> braneVexRepositoryProvider;
    Provider<SkinInteractor> skinInteractorProvider;
    Provider<IsUserOldUseCase> isUserOldUseCaseProvider;
    Provider<StartFlowAbTest> startFlowAbTestProvider;
    Provider<WebShopPrefs> webShopPrefsProvider;
    Provider<PuzzleSubjectProvider> puzzleSubjectProviderProvider;
    Provider<FeedDataSource> feedDataSourceProvider;
    Provider<SocialFeedSource> socialFeedSourceProvider;
    Provider<SocialFeedService> socialFeedServiceProvider;
    Provider<ShowcaseDataProvider> showcaseDataProviderProvider;
    Provider<SubscriptionProvider> subscriptionProviderProvider;
    Provider<PicturePackageModelsLoader> picturePackageModelsLoaderProvider;
    Provider<BasePackagesInteractor> basePackagesInteractorProvider;
    Provider<ActivationChecker> activationCheckerProvider;
    Provider<PackageElementFactory> packageElementFactoryProvider;
    Provider<PackDownloadEvents> packDownloadEventsProvider;
    Provider<SubscriptionStorage> subscriptionStorageProvider;
    Provider<SubscriptionSkinProvider> subscriptionSkinProviderProvider;
    Provider<SubscriptionLogger> subscriptionLoggerProvider;
    Provider<com.rentania.mpuzzle.android.offers.subscription.skin.SkinDownloader> skinDownloaderProvider6;
    Provider<SubscriptionOfferManager> subscriptionOfferManagerProvider;
    Provider<UpdateProductPictures> updateProductPicturesProvider;
    Provider<ShowcaseManager> showcaseManagerProvider;
    Provider<ObserverProvider> observerProviderProvider;
    Provider<Startable> startableProvider;
    Provider<AchievementEventSource> achievementEventSourceProvider;
    Provider<TermsOfUseConfigProvider> termsOfUseConfigProviderProvider;
    Provider<TermsOfUseDataStore> termsOfUseDataStoreProvider;
    Provider<ConfirmationGate> confirmationGateProvider;
    Provider<SystemInfoSender> systemInfoSenderProvider;
    Provider<PurchaseDownloader> purchaseDownloaderProvider;
    Provider<TalreTixManager> talreTixManagerProvider;
    Provider<NavigationEventBus> navigationEventBusProvider;
    Provider<VerifyCoinsUseCase> verifyCoinsUseCaseProvider;
    Provider<PurchaseHandler> purchaseHandlerProvider;
    Provider<PurchaseHandler2> handlePackPurchaseUseCaseProvider;
    Provider<HandlePackPurchaseUseCase> handleSubscriptionPurchaseUseCaseProvider;
    Provider<SubscribePackUnlocker> subscribePackUnlockerProvider;
    Provider<CalcBeldaVexPointsUsdProductUseCase> calcBeldaVexPointsUsdProductUseCaseProvider;
    Provider<HandlePurchaseUseCase> handlePurchaseUseCaseProvider;
    Provider<HandleDiscountPackPurchaseUseCase> handleDiscountPackPurchaseUseCaseProvider;
    Provider<AnalyticsDataStore> analyticsDataStoreProvider;
    Provider<NoInterEventSender> noInterEventSenderProvider;
    Provider<PurchasesListener> purchasesListenerProvider;
    Provider<BrilaLorDataStore> brilaLorDataStoreProvider;
    Provider<BrilaLorManager> brilaLorManagerProvider;
    Provider<ShowcaseItemProvider> showcaseItemProvider;
    Provider<CheckBrilaLorImages> checkBrilaLorImagesProvider;
    Provider<CheckIsUserOldUseCase> checkIsUserOldUseCaseProvider;
    Provider<DravaVoSettings> dravaVoSettingsProvider;
    Provider<RewardStateStore> rewardStateStoreProvider;
    Provider<CompletedPacksManager> completedPacksManagerProvider;
    Provider<CloudImageManager> cloudImageManagerProvider;
    Provider<NextOfferFactory> nextOfferFactoryProvider;
    Provider<BelviBexProvider> belviBexProviderProvider;
    Provider<TicketsRewardInteractor> ticketsRewardInteractorProvider;
    Provider<PuzzleSaver> puzzleSaverProvider;
    Provider<RewardCalculator> rewardCalculatorProvider;
    Provider<MusicManager2> musicManager2Provider;
    Provider<PlansEventChannel> plansEventChannelProvider;
    Provider<CutoutsConfigProvider> cutoutsConfigProviderProvider;
    Provider<CutoutProvider> cutoutProviderProvider;
    Provider<FileDownloadSource> fileDownloadSourceProvider;
    Provider<FileDownloadRepository> fileDownloadRepositoryProvider;
    Provider<CutoutsLogger> cutoutsLoggerProvider;
    Provider<CutoutRepository> cutoutRepositoryProvider;
    Provider<InstallTimeProvider> installTimeProviderProvider;
    Provider<PiecesSortingDataFactory> piecesSortingDataFactoryProvider;
    Provider<ConversionCallback> conversionCallbackProvider;
    Provider<DifficultyCheck> difficultyCheckProvider;
    Provider<BelviBexViewFactory> belviBexViewFactoryProvider;
    Provider<LegalLinks> legalLinksProvider;
    Provider<PackageFileLoader> packageFileLoaderProvider;
    Provider<FeedPuzzleHelper> feedPuzzleHelperProvider;
    Provider<LoadProductPictureWithAnalytics> loadProductPictureWithAnalyticsProvider;
    Provider<FlagSource> flagSourceProvider;
    Provider<ChristmasUtils> christmasUtilsProvider;
    Provider<RewardCallback> rewardCallbackProvider;
    Provider<BuyProductForCoinsUseCase> buyProductForCoinsUseCaseProvider;
    Provider<GiftProductCache> giftProductCacheProvider;
    Provider<GiftProductRepository> giftProductRepositoryProvider;
    Provider<SubscriptionEventSender> subscriptionEventSenderProvider;
    Provider<LogsManager> logsManagerProvider;
    Provider<SoundPlayer> soundPlayerProvider;
    Provider<SaleProductsInteractor> saleProductsInteractorProvider;
    Provider<GameInteractor> gameInteractorProvider;
    Provider<MissionPuzzleFactory> missionPuzzleFactoryProvider;

    AppComponentImpl(AppModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize();
      initialize2();
      initialize3();
      initialize4();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.coroutineScopeProvider = DoubleCheck.provider(CoroutineScopeFactory.create(di4AppModule2));
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
      this.packDownloadEventsProvider = DoubleCheck.provider(PackDownloadProgressPublisherFactory.create(appModule));
      this.eventStoreProvider = DoubleCheck.provider(IngaRepositoryFactory.create(appModule, contextProvider));
      this.localIngaEventsStoreProvider = DoubleCheck.provider(LocalIngaEventsStoreFactory.create(appModule, eventStoreProvider));
      this.loginServerConfigProvider = DoubleCheck.provider(EvritoApiConfigFactory.create(evritoApiModule));
      this.gameSettingsProvider = DoubleCheck.provider(AppSettingsFactory.create(appModule));
      this.remoteLoggerProvider = DoubleCheck.provider((Provider<RemoteLogger>) () -> remoteLoggerModule.provideRemoteLogger(contextProvider.get(), coroutineScopeProvider.get()));
      this.gamesSignInClientProvider = DoubleCheck.provider(GoogleLoginFactory.create(appModule, remoteLoggerProvider));
      this.authProviderProvider = DoubleCheck.provider(GoogleGamesFactory.create(appModule, gamesSignInClientProvider));
      this.loginDataStorageProvider = DoubleCheck.provider(LoginDataFactory.create(appModule, contextProvider));
      this.registerEmailRepositoryProvider = DoubleCheck.provider(RegisterEmailRepositoryFactory.create(registerEmailModule, contextProvider));
      this.loginDeviceProviderProvider = DoubleCheck.provider(LoginServerRepositoryFactory.create(evritoApiModule, contextProvider, gameSettingsProvider, authProviderProvider, loginDataStorageProvider, registerEmailRepositoryProvider));
      this.fileLoggerProvider = DoubleCheck.provider(FileLoggerFactory.create(appModule, coroutineScopeProvider));
      this.logger2Provider = DoubleCheck.provider(EvritoApiLoggerFactory.create(evritoApiModule, fileLoggerProvider, remoteLoggerProvider));
      this.authSessionProvider = DoubleCheck.provider(TokenStorageFactory.create(evritoApiModule));
      this.loginServerProvider = DoubleCheck.provider(LoginServerFactory.create(evritoApiModule, loginServerConfigProvider, loginDeviceProviderProvider, logger2Provider, authSessionProvider));
      this.shopServerConfigProvider = DoubleCheck.provider(ShopServerConfigFactory.create(evritoApiModule));
      this.tokenAuthInterceptorProvider = DoubleCheck.provider(TokenInterceptorFactory.create(evritoApiModule, authSessionProvider, loginServerProvider));
      this.gameApiProvider = DoubleCheck.provider(ShopServerFactory.create(evritoApiModule, logger2Provider, shopServerConfigProvider, tokenAuthInterceptorProvider, authSessionProvider));
      this.favouriteServerProvider = DoubleCheck.provider(FavouriteServerFactory.create(evritoApiModule, logger2Provider, loginServerProvider, authSessionProvider));
      this.socialServerProvider = DoubleCheck.provider(SocialServerFactory.create(evritoApiModule, logger2Provider, tokenAuthInterceptorProvider, loginServerProvider, authSessionProvider));
      this.ingaServerProvider = DoubleCheck.provider(IngaServerFactory.create(evritoApiModule, logger2Provider));
      this.maintenanceServerProvider = DoubleCheck.provider(MaintenanceServerFactory.create(evritoApiModule, logger2Provider));
      this.xsfServerConfigProvider = DoubleCheck.provider(XsfServerConfigFactory.create(evritoApiModule, contextProvider));
      this.deviceIdentityStoreProvider = DoubleCheck.provider(DeviceIdRepositoryFactory.create(appModule, contextProvider, gameSettingsProvider));
      this.advertisingIdProviderProvider = DoubleCheck.provider(AdvertisingIdRepositoryFactory.create(appModule));
      this.userRegisterDataHolderProvider = DoubleCheck.provider(XsfAuthStorageFactory.create(evritoApiModule, contextProvider));
      this.loginTokenInterceptorProvider = DoubleCheck.provider(EmptyMarketIdInterceptorFactory.create(evritoApiModule, loginDeviceProviderProvider, authSessionProvider, loginServerProvider));
      this.xsfServerProvider = DoubleCheck.provider(XsfServerFactory.create(evritoApiModule, xsfServerConfigProvider, deviceIdentityStoreProvider, advertisingIdProviderProvider, userRegisterDataHolderProvider, logger2Provider, loginDeviceProviderProvider, loginTokenInterceptorProvider));
      this.xSFLogServerProvider = DoubleCheck.provider(XsfLogServerFactory.create(evritoApiModule, logger2Provider, deviceIdentityStoreProvider));
      this.apiServersProvider = DoubleCheck.provider(EvritoApiFactory.create(evritoApiModule, loginServerProvider, gameApiProvider, favouriteServerProvider, socialServerProvider, ingaServerProvider, maintenanceServerProvider, xsfServerProvider, xSFLogServerProvider));
      this.ingaAnalyticsProvider = DoubleCheck.provider(IngaAnalyticsFactory.create(appModule, contextProvider, localIngaEventsStoreProvider, apiServersProvider));
      this.configFlowStorageProvider = DoubleCheck.provider((Provider<ConfigFlowStorage>) () -> configFlowModule.provideConfigFlowStorage(contextProvider.get()));
      this.asyncSettingsProvider = DoubleCheck.provider(AppDataStoreFactory.create(di4AppModule2, contextProvider));
      this.payerStatusManagerProvider = DoubleCheck.provider(PayerStatusManagerFactory.create(di4AppModule2, apiServersProvider, asyncSettingsProvider));
      this.evritoAnalyticsManagerProvider = DoubleCheck.provider(EvritoAnalyticsManagerFactory.create(appModule));
      this.configFlowRepositoryProvider = DoubleCheck.provider((Provider<ConfigFlowRepository>) () -> configFlowModule.provideFlowManager(configFlowStorageProvider.get(), payerStatusManagerProvider.get(), evritoAnalyticsManagerProvider.get()));
      this.gameConfigsManagerProvider = DoubleCheck.provider(GameConfigsManagerFactory.create(appModule, coroutineScopeProvider, contextProvider, ingaAnalyticsProvider, configFlowRepositoryProvider, apiServersProvider));
      this.initialPackagesProviderProvider = DoubleCheck.provider((Provider<InitialPackagesProvider>) () -> appModule.createInitialPackagesProvider(evritoAnalyticsManagerProvider.get()));
      this.socialPuzzleStoreProvider = DoubleCheck.provider((Provider<SocialPuzzleStore>) () -> appModule.createSocialPuzzleStore(contextProvider.get(), initialPackagesProviderProvider.get()));
      this.dataAnalyticsCollectorProvider = DoubleCheck.provider(DataAnalyticsCollectorFactory.create(appModule, socialPuzzleStoreProvider, evritoAnalyticsManagerProvider));
      this.hostsRepositoryProvider = DoubleCheck.provider(HostsRepositoryFactory.create(appModule, apiServersProvider));
      this.puzzleDownloaderProvider = DoubleCheck.provider(DownloadInteractorFactory.create(appModule, socialPuzzleStoreProvider, hostsRepositoryProvider));
      this.imagesLoaderProvider = DoubleCheck.provider(ImagesDownloaderFactory.create(appModule));
      this.imageDownloaderProvider = DoubleCheck.provider(PicturesDownloadManagerFactory.create(appModule, puzzleDownloaderProvider, socialPuzzleStoreProvider, imagesLoaderProvider));
      this.subscribeManagerProvider = DoubleCheck.provider(SubscribeManagerFactory.create(appModule));
      this.productFilterSourceProvider = DoubleCheck.provider(ProductFilterProviderFactory.create(dataModule, socialPuzzleStoreProvider, subscribeManagerProvider));
      this.shopRepositoryProvider = DoubleCheck.provider(DataControllerFactory.create(dataModule, contextProvider, productFilterSourceProvider));
      this.statsDaoProvider = DoubleCheck.provider(StatsRepositoryFactory.create(appModule, contextProvider));
      this.statsRepositoryProvider = DoubleCheck.provider(StatsManagerFactory.create(appModule, socialPuzzleStoreProvider, apiServersProvider, statsDaoProvider, shopRepositoryProvider));
      this.packageSaverProvider = DoubleCheck.provider(PackDownloadSaverFactory.create(downloaderModule, socialPuzzleStoreProvider, statsRepositoryProvider));
      this.productRepositoryProvider = DoubleCheck.provider(ShopHelperFactory.create(appModule, shopRepositoryProvider, apiServersProvider));
      this.packageDownloaderProvider = DoubleCheck.provider(PackDownloaderFactory.create(downloaderModule, apiServersProvider));
      this.notificationCheckerProvider = DoubleCheck.provider(LowMemoryNotifierFactory.create(downloaderModule, contextProvider));
      this.skinRepositoryProvider2 = DoubleCheck.provider(SkinRepositoryFactory.create(appModule));
      this.skinDownloaderProvider = DoubleCheck.provider(SkinDownloaderFactory.create(skinDownloaderModule, skinRepositoryProvider2, gameSettingsProvider, apiServersProvider));
      this.musicRepositoryProvider2 = DoubleCheck.provider((Provider<MusicRepository>) () -> musicModule.provideMusicDataSource(contextProvider.get()));
      this.musicLoggerProvider = DoubleCheck.provider((Provider<MusicLogger>) () -> musicModule.provideMusicLogger());
      this.musicRepositoryProvider = DoubleCheck.provider((Provider<com.rentania.mpuzzle.android.sound.repository.MusicRepository>) () -> musicModule.provideMusicRepository(contextProvider.get(), apiServersProvider.get(), musicRepositoryProvider2.get(), musicLoggerProvider.get()));
      this.failedDownloadRepositoryProvider = DoubleCheck.provider(FailedDownloadRepositoryFactory.create(downloaderModule, contextProvider));
      this.analyticsEventLoggerProvider = DoubleCheck.provider(FacebookAnalyticsManagerFactory.create(appModule));
      this.firebaseAnalyticsHelperProvider = DoubleCheck.provider(FirebaseAnalyticsManagerFactory.create(appModule));
      this.consentVisibilityProviderProvider = DoubleCheck.provider(ConsentVisibilityProviderFactory.create(appModule));
      this.consentCheckerProvider = DoubleCheck.provider(GoogleUMPFactory.create(appModule, consentVisibilityProviderProvider, remoteLoggerProvider, evritoAnalyticsManagerProvider));
      this.googleUmpStatusUseCaseProvider = DoubleCheck.provider(GoogleUmpStatusUseCaseFactory.create(appModule, contextProvider));
      this.gdprConsentManagerProvider = DoubleCheck.provider(GdprManagerFactory.create(appModule, apiServersProvider, advertisingIdProviderProvider, consentCheckerProvider, evritoAnalyticsManagerProvider, gameSettingsProvider, googleUmpStatusUseCaseProvider));
      this.behaviourConfigProvider = DoubleCheck.provider((Provider<BehaviourConfig>) () -> appModule.createBehaviourManager(coroutineScopeProvider.get(), apiServersProvider.get(), evritoAnalyticsManagerProvider.get()));
      this.startConditionsConfigProvider = DoubleCheck.provider(StartConditionsProviderFactory.create(startConditionsModule, gameConfigsManagerProvider, behaviourConfigProvider));
      this.levelsDataSourceProvider = DoubleCheck.provider(LevelsLocalDataSourceFactory.create(levelsModule, contextProvider));
      this.levelsCacheProvider = DoubleCheck.provider(LevelsCacheFactory.create(levelsModule));
      this.levelsPrefsStorageProvider = DoubleCheck.provider(LevelsPrefsFactory.create(levelsModule, contextProvider));
      this.levelsRepositoryProvider = DoubleCheck.provider(LevelsRepositoryFactory.create(levelsModule, levelsDataSourceProvider, levelsCacheProvider, apiServersProvider, levelsPrefsStorageProvider));
      this.ticketsExpRepositoryProvider = DoubleCheck.provider(TicketsExpRepositoryFactory.create(levelsModule, contextProvider));
      this.rewardCalculatorProvider2 = DoubleCheck.provider(RewardCalculatorFactory.create(appModule));
      this.levelManagerProvider = DoubleCheck.provider((Provider<LevelManager>) () -> levelsModule.provideTicketsLevelManager(levelsRepositoryProvider.get(), ticketsExpRepositoryProvider.get(), levelsPrefsStorageProvider.get(), apiServersProvider.get(), rewardCalculatorProvider2.get(), socialPuzzleStoreProvider.get(), puzzleDownloaderProvider.get(), statsRepositoryProvider.get()));
      this.startConditionsCheckerProvider = DoubleCheck.provider(StartConditionsInteractorFactory.create(startConditionsModule, startConditionsConfigProvider, gameSettingsProvider, levelManagerProvider, socialPuzzleStoreProvider, contextProvider, payerStatusManagerProvider));
      this.notificationFilterProvider = DoubleCheck.provider(NotificationFilterProviderFactory.create(notificationModule));
      this.notificationRepositoryProvider = DoubleCheck.provider(NotificationRepositoryFactory.create(notificationModule, contextProvider, notificationFilterProvider));
      this.activationGateProvider = DoubleCheck.provider(FeedManagerFactory.create(appModule, gameSettingsProvider, startConditionsCheckerProvider, behaviourConfigProvider));
      this.charityStorageProvider = DoubleCheck.provider(SubscriptionsStorageFactory.create(subscriptionModule, contextProvider));
      this.achievementsConfigProviderProvider = DoubleCheck.provider(AchievementsConfigProviderFactory.create(achievementsModule, gameConfigsManagerProvider));
      this.skinRepositoryProvider = DoubleCheck.provider(FeatureSkinDownloaderFactory.create(appModule, contextProvider));
      this.achievementsLoggerProvider = DoubleCheck.provider(AchievementsLoggerFactory.create(achievementsModule));
      this.achievementsSkinDownloaderProvider = DoubleCheck.provider(AchievementsSkinDownloaderFactory.create(achievementsModule, contextProvider, skinRepositoryProvider, achievementsLoggerProvider, evritoAnalyticsManagerProvider));
      this.achievementsRepositoryProvider = DoubleCheck.provider(AchievementsRepositoryFactory.create(achievementsModule, contextProvider));
      this.achievementsDataStoreProvider = DoubleCheck.provider(AchievementsDataStoreFactory.create(achievementsModule, contextProvider));
      this.achievementAnalyticsSenderProvider = DoubleCheck.provider(AchievementsAnalyticsManagerFactory.create(achievementsModule, evritoAnalyticsManagerProvider));
      this.eventBusProvider = DoubleCheck.provider(AchievementsNotifierFactory.create(achievementsModule));
      this.goldPackStorageProvider = DoubleCheck.provider(GoldPackStorageFactory.create(appModule));
      this.packageUrlProviderProvider = DoubleCheck.provider((Provider<PackageUrlProvider>) () -> appModule.createPackageUrlProvider(goldPackStorageProvider.get(), apiServersProvider.get(), subscribeManagerProvider.get()));
      this.missionEventBusProvider = DoubleCheck.provider((Provider<MissionEventBus>) () -> missionsModule.provideMissionsNotifier());
      this.checkpointConfigProviderProvider = DoubleCheck.provider((Provider<CheckpointConfigProvider>) () -> checkpointModule.provideCheckpointConfigProvider(gameConfigsManagerProvider.get()));
      this.vipAccountCheckerProvider = DoubleCheck.provider(VipAccountStorageFactory.create(appModule));
      this.checkpointManagerProvider = DoubleCheck.provider((Provider<CheckpointManager>) () -> checkpointModule.provideCheckpointManager(checkpointConfigProviderProvider.get(), gameSettingsProvider.get(), startConditionsCheckerProvider.get(), vipAccountCheckerProvider.get(), goldPackStorageProvider.get()));
      this.rewardCalculatorProvider = DoubleCheck.provider(RewardsManagerFactory.create(appModule, checkpointManagerProvider));
      this.beldaVexStorageProvider = DoubleCheck.provider((Provider<BeldaVexStorage>) () -> diBeldaVexModule.provideBeldaVexDataStore(contextProvider.get()));
      this.beldaVexLoggerProvider = DoubleCheck.provider((Provider<BeldaVexLogger>) () -> diBeldaVexModule.provideBeldaVexLogger());
      this.skinProviderProvider = DoubleCheck.provider((Provider<SkinProvider>) () -> diBeldaVexModule.provideBeldaVexSkinProvider(beldaVexStorageProvider.get()));
    }

    @SuppressWarnings("unchecked")
    private void initialize2() {
      this.skinDownloaderProvider2 = DoubleCheck.provider((Provider<SkinDownloader>) () -> diBeldaVexModule.provideBeldaVexSkinDownloader(contextProvider.get(), skinRepositoryProvider.get(), beldaVexLoggerProvider.get(), evritoAnalyticsManagerProvider.get()));
      this.boostsConfigProviderProvider = DoubleCheck.provider((Provider<BoostsConfigProvider>) () -> boostsModule.provideBoostsConfigProvider(gameConfigsManagerProvider.get()));
      this.boostOperationRepositoryProvider = DoubleCheck.provider((Provider<BoostOperationRepository>) () -> boostsModule.provideBoostsOperationRepository(contextProvider.get()));
      this.boostsDataStoreProvider = DoubleCheck.provider((Provider<BoostsDataStore>) () -> boostsModule.provideBoostsDataStore(contextProvider.get()));
      this.boostsAnalyticsManagerProvider = DoubleCheck.provider((Provider<BoostsAnalyticsManager>) () -> boostsModule.provideBoostsAnalyticsManager(evritoAnalyticsManagerProvider.get(), levelManagerProvider.get()));
      this.boostsManagerProvider = DoubleCheck.provider((Provider<BoostsManager>) () -> boostsModule.provideBoostsManager(boostsConfigProviderProvider.get(), boostOperationRepositoryProvider.get(), apiServersProvider.get(), boostsDataStoreProvider.get(), boostsAnalyticsManagerProvider.get(), evritoAnalyticsManagerProvider.get(), coroutineScopeProvider.get(), coinsManagerProvider.get()));
      this.talmeTroStorageProvider = DoubleCheck.provider(TalmeTroDataStoreProvider.create(talmeTroModule, contextProvider));
      this.talmeTroManagerProvider = DoubleCheck.provider(TalmeTroManagerProvider.create(talmeTroModule, talmeTroStorageProvider, evritoAnalyticsManagerProvider));
      this.packagesViewStateProvider = DoubleCheck.provider(PackageSelectorManagerFactory.create(di5AppModule2));
      this.difficultyDataSourceProvider = DoubleCheck.provider(PlayDifficultyLevelsInteractorFactory.create(di5AppModule2, gameConfigsManagerProvider, configFlowRepositoryProvider));
      this.brineTixCalculatorProvider = DoubleCheck.provider(BrineTixCalculatorFactory.create(di4AppModule2, rewardCalculatorProvider2, talmeTroManagerProvider));
      this.userDataRepositoryProvider = DoubleCheck.provider(FavoriteManagerFactory.create(appModule, shopRepositoryProvider, apiServersProvider));
      this.localBroadcastHelperProvider = DoubleCheck.provider((Provider<LocalBroadcastHelper>) () -> LocalBroadcastHelper.getInstance());
      this.packDownloadManagerProvider = DoubleCheck.provider((Provider<PackDownloadManager>) () -> appModule.createPackDownloadScheduler(userDataRepositoryProvider.get()));
      this.packDownloadManager3Provider = DoubleCheck.provider(DownloadManagerFactory.create(appModule, shopRepositoryProvider, socialPuzzleStoreProvider, productRepositoryProvider, packageUrlProviderProvider, packDownloadManagerProvider));
      this.logger2Provider2 = DoubleCheck.provider((Provider<Logger2>) () -> backgroundsModule.provideBackgroundsLogger());
      this.backgroundsRepositoryProvider2 = DoubleCheck.provider((Provider<BackgroundsRepository>) () -> backgroundsModule.provideLocalDataSource(contextProvider.get(), logger2Provider2.get()));
      this.backgroundsRepositoryProvider = DoubleCheck.provider((Provider<com.evrito.feature.backgrounds.domain.BackgroundsRepository>) () -> backgroundsModule.provideBackgroundsManager(contextProvider.get(), coroutineScopeProvider.get(), logger2Provider2.get(), apiServersProvider.get(), backgroundsRepositoryProvider2.get()));
      this.avatarFrameStoreProvider = DoubleCheck.provider(AvatarsDataSourceFactory.create(tournamentModule, contextProvider));
      this.beldaVexAnalyticsTrackerProvider = DoubleCheck.provider((Provider<BeldaVexAnalyticsTracker>) () -> diBeldaVexModule.provideBeldaVexAnalyticsManager(evritoAnalyticsManagerProvider.get(), boostsAnalyticsManagerProvider.get()));
      this.beldaVexManagerProvider = DoubleCheck.provider((Provider<BeldaVexManager>) () -> diBeldaVexModule.provideBeldaVexManager(coroutineScopeProvider.get(), beldaVexStorageProvider.get(), beldaVexLoggerProvider.get(), skinProviderProvider.get(), skinDownloaderProvider2.get(), gameConfigsManagerProvider.get(), startConditionsCheckerProvider.get(), apiServersProvider.get(), coinsManagerProvider.get(), boostsManagerProvider.get(), talmeTroManagerProvider.get(), shopRepositoryProvider.get(), packDownloadManager3Provider.get(), musicRepositoryProvider.get(), backgroundsRepositoryProvider.get(), avatarFrameStoreProvider.get(), beldaVexAnalyticsTrackerProvider.get()));
      this.coinsManagerProvider = DoubleCheck.provider(CoinsManagerFactory.create(appModule, apiServersProvider, rewardCalculatorProvider, fileLoggerProvider, eventBusProvider, evritoAnalyticsManagerProvider));
      this.achievementManagerProvider = DoubleCheck.provider(AchievementsManagerFactory.create(achievementsModule, coroutineScopeProvider, achievementsConfigProviderProvider, achievementsSkinDownloaderProvider, achievementsRepositoryProvider, achievementsDataStoreProvider, achievementsLoggerProvider, achievementAnalyticsSenderProvider, evritoAnalyticsManagerProvider, apiServersProvider, rewardCalculatorProvider2, levelManagerProvider, startConditionsCheckerProvider, eventBusProvider, coinsManagerProvider));
      this.log2Provider = DoubleCheck.provider(CharitySubscriptionLoggerFactory.create(subscriptionModule));
      this.skinDownloaderProvider3 = DoubleCheck.provider((Provider<com.rentania.data.skin.SkinDownloader>) () -> subscriptionModule.provideCharitySubscriptionSkinDownloader(contextProvider.get(), skinRepositoryProvider.get(), log2Provider.get(), evritoAnalyticsManagerProvider.get()));
      this.skinProvider2Provider = DoubleCheck.provider(CharitySubscriptionSkinProviderFactory.create(subscriptionModule, charityStorageProvider));
      this.startupManagerProvider = DoubleCheck.provider(CharitySubscriptionManagerFactory.create(subscriptionModule, startConditionsCheckerProvider, charityStorageProvider, achievementManagerProvider, subscribeManagerProvider, skinDownloaderProvider3, skinProvider2Provider, log2Provider));
      this.referralStorageProvider = DoubleCheck.provider(ReferralDataStorageFactory.create(referralModule, contextProvider));
      this.referralAnalyticsProvider = DoubleCheck.provider(ReferralAnalyticsManagerFactory.create(referralModule, evritoAnalyticsManagerProvider));
      this.referralManagerProvider = DoubleCheck.provider(ReferralManagerFactory.create(referralModule, apiServersProvider, referralStorageProvider, coinsManagerProvider, startConditionsCheckerProvider, levelManagerProvider, loginDataStorageProvider, referralAnalyticsProvider, missionEventBusProvider));
      this.gamePreferencesProvider = DoubleCheck.provider(CommonPreferencesFactory.create(appModule));
      this.circleFlowManagerProvider = DoubleCheck.provider(CircleFlowManagerFactory.create(di4AppModule2, asyncSettingsProvider, gamePreferencesProvider));
      this.charityConfigProviderProvider = DoubleCheck.provider(CharityEventsConfigProviderFactory.create(charityEventModule, gameConfigsManagerProvider));
      this.appStateStoreProvider = DoubleCheck.provider(CharityEventDataStoreFactory.create(charityEventModule, contextProvider));
      this.logger2Provider3 = DoubleCheck.provider(CharityEventLoggerFactory.create(charityEventModule));
      this.charityEventAnalyticsProvider = DoubleCheck.provider(CharityEventAnalyticsManagerFactory.create(charityEventModule, evritoAnalyticsManagerProvider));
      this.skinProviderProvider2 = DoubleCheck.provider(CharityEventsSkinProviderFactory.create(charityEventModule, appStateStoreProvider));
      this.charityEventSkinDownloaderProvider = DoubleCheck.provider((Provider<CharityEventSkinDownloader>) () -> charityEventModule.provideCharityEventsSkinDownloader(contextProvider.get(), skinRepositoryProvider.get(), logger2Provider3.get(), evritoAnalyticsManagerProvider.get()));
      this.charityEventManagerProvider = DoubleCheck.provider(CharityEventManagerFactory.create(charityEventModule, coroutineScopeProvider, charityConfigProviderProvider, appStateStoreProvider, logger2Provider3, levelManagerProvider, socialPuzzleStoreProvider, charityEventAnalyticsProvider, skinProviderProvider2, charityEventSkinDownloaderProvider));
      this.giftAnalyticsProvider = DoubleCheck.provider(VelvoDorAnalyticsManagerFactory.create(appVelvoDorModule, evritoAnalyticsManagerProvider));
      this.packGiftInteractorProvider = DoubleCheck.provider(VelvoDorManagerFactory.create(appVelvoDorModule, coroutineScopeProvider, apiServersProvider, shopRepositoryProvider, giftAnalyticsProvider, startConditionsCheckerProvider, coinsManagerProvider, beldaVexManagerProvider));
      this.melriTecDataStoreProvider = DoubleCheck.provider(MelriTecDataStoreFactory.create(melriTecModule, contextProvider));
      this.melriTecDataHolderProvider = DoubleCheck.provider(MelriTecInfoSchedulerFactory.create(melriTecModule));
      this.messageLoggerProvider = DoubleCheck.provider(MelriTecLoggerFactory.create(melriTecModule));
      this.saveMelriTecHashProvider = DoubleCheck.provider(AddSharedImageFactory.create(melriTecModule, apiServersProvider, melriTecDataStoreProvider, melriTecDataHolderProvider, messageLoggerProvider, shopRepositoryProvider));
      this.storeMelriTecHashProvider = DoubleCheck.provider(AddSharedPictureFactory.create(melriTecModule, apiServersProvider, melriTecDataStoreProvider, melriTecDataHolderProvider, messageLoggerProvider, shopRepositoryProvider));
      this.appsFlyerManagerProvider = DoubleCheck.provider((Provider<AppsFlyerManager>) () -> appModule.createAppsFlyerManager(coroutineScopeProvider.get(), gdprConsentManagerProvider.get(), configFlowRepositoryProvider.get(), loginDataStorageProvider.get(), startupManagerProvider.get(), referralManagerProvider.get(), circleFlowManagerProvider.get(), charityEventManagerProvider.get(), packGiftInteractorProvider.get(), evritoAnalyticsManagerProvider.get(), saveMelriTecHashProvider.get(), storeMelriTecHashProvider.get()));
      this.baseAnalyticsManagerProvider = DoubleCheck.provider((Provider<BaseAnalyticsManager>) () -> appModule.provideBaseAnalyticsManager(contextProvider.get(), evritoAnalyticsManagerProvider.get(), analyticsEventLoggerProvider.get(), firebaseAnalyticsHelperProvider.get(), appsFlyerManagerProvider.get()));
      this.scheduleCheckStrategyFactoryProvider = DoubleCheck.provider((Provider<ScheduleCheckStrategyFactory>) () -> localNotificationModule.provideScheduleCheckStrategyFactory(gameSettingsProvider.get()));
      this.localNotificationSettingsProvider = DoubleCheck.provider(NotificationSettingsFactory.create(localNotificationModule, contextProvider));
      this.nonPayedDiscountOfferSourceProvider = DoubleCheck.provider(OffersNotificationDataProviderFactory.create(appModule));
      this.missionConfigSourceProvider = DoubleCheck.provider(MissionsConfigProviderFactory.create(missionsModule, gameConfigsManagerProvider));
      this.missionPreferencesProvider = DoubleCheck.provider((Provider<MissionPreferences>) () -> missionsModule.provideMissionsStore(contextProvider.get()));
      this.emailSubscriptionInteractorProvider = DoubleCheck.provider((Provider<EmailSubscriptionInteractor>) () -> emailSubscriptionModule.provideEmailSubscriptionManager(gameSettingsProvider.get(), apiServersProvider.get(), startConditionsCheckerProvider.get(), missionEventBusProvider.get()));
      this.socialNetworkProvider = DoubleCheck.provider((Provider<SocialNetwork>) () -> socialModule.provideSocialHelper(baseAnalyticsManagerProvider.get(), evritoAnalyticsManagerProvider.get()));
      this.lanviTecRepositoryProvider2 = DoubleCheck.provider((Provider<LanviTecRepository>) () -> lanviTecModule.provideCrossGameRepository$app_marketNormalRelease(apiServersProvider.get()));
      this.lanviTecRepositoryProvider = DoubleCheck.provider((Provider<com.rentania.utils.lanvitec.LanviTecRepository>) () -> lanviTecModule.provideLanviTecProvider$app_marketNormalRelease(shopRepositoryProvider.get(), lanviTecRepositoryProvider2.get(), gameSettingsProvider.get()));
      this.adSettingsProvider = DoubleCheck.provider(AdSettingsFactory.create(appModule, goldPackStorageProvider, subscribeManagerProvider, startConditionsCheckerProvider));
      this.productPurchaseActionProvider = DoubleCheck.provider(UpdateProductUseCaseFactory.create(appModule, productRepositoryProvider));
      this.playableForPackageStoreProvider = DoubleCheck.provider(LanviTecDataStoreFactory.create(lanviTecModule, contextProvider));
      this.lanviTecProvider = DoubleCheck.provider(LanviTecFactory.create(lanviTecModule, coroutineScopeProvider, lanviTecRepositoryProvider, adSettingsProvider, levelManagerProvider, gameSettingsProvider, rewardCalculatorProvider2, evritoAnalyticsManagerProvider, startConditionsCheckerProvider, missionEventBusProvider, productPurchaseActionProvider, playableForPackageStoreProvider));
      this.missionProviderProvider = DoubleCheck.provider((Provider<MissionProvider>) () -> missionsModule.provideMissionsProvider(missionConfigSourceProvider.get(), socialPuzzleStoreProvider.get(), puzzleDownloaderProvider.get(), rewardCalculatorProvider2.get(), apiServersProvider.get(), missionPreferencesProvider.get(), emailSubscriptionInteractorProvider.get(), socialNetworkProvider.get(), lanviTecProvider.get(), vipAccountCheckerProvider.get(), asyncSettingsProvider.get(), behaviourConfigProvider.get()));
      this.missionLoggerProvider = DoubleCheck.provider((Provider<MissionLogger>) () -> missionsModule.provideMissionsLogger(fileLoggerProvider.get()));
      this.missionListenerProvider = DoubleCheck.provider(MissionsAnalyticsManagerFactory.create(missionsModule, evritoAnalyticsManagerProvider, firebaseAnalyticsHelperProvider));
      this.missionManagerProvider = DoubleCheck.provider((Provider<MissionManager>) () -> missionsModule.provideMissionsManager(startConditionsCheckerProvider.get(), missionProviderProvider.get(), missionLoggerProvider.get(), missionListenerProvider.get(), gameSettingsProvider.get(), missionPreferencesProvider.get(), achievementManagerProvider.get(), missionEventBusProvider.get()));
      this.adventManagerProvider = DoubleCheck.provider((Provider<AdventManager>) () -> new AdventManagerImpl());
      this.tournamentConfigSourceProvider = DoubleCheck.provider(TournamentConfigProviderFactory.create(tournamentModule, gameConfigsManagerProvider));
      this.tournamentStorageProvider = DoubleCheck.provider(TournamentStoreFactory.create(tournamentModule, contextProvider));
      this.skinHolderProvider = DoubleCheck.provider(TournamentSkinProviderFactory.create(tournamentModule, tournamentStorageProvider));
      this.tournamentLoggerProvider = DoubleCheck.provider(TournamentLoggerFactory.create(tournamentModule));
      this.skinDownloaderProvider4 = DoubleCheck.provider(TournamentSkinDownloaderFactory.create(tournamentModule, tournamentLoggerProvider, evritoAnalyticsManagerProvider));
      this.leaderboardMapperSourceProvider = DoubleCheck.provider(LeaderboardDataMapperFactory.create(tournamentModule));
      this.eventsStoreProvider = DoubleCheck.provider(EventsStoreFactory.create(eventsModule, contextProvider));
      this.eventsDataStoreProvider = DoubleCheck.provider(EventsDataStoreFactory.create(eventsModule, contextProvider));
      this.eventLoggerProvider = DoubleCheck.provider(EventsLoggerFactory.create(eventsModule));
      this.eventManagerProvider = DoubleCheck.provider(EventsManagerFactory.create(eventsModule, eventsStoreProvider, gameConfigsManagerProvider, apiServersProvider, eventsDataStoreProvider, eventLoggerProvider));
      this.sollaVexStorageProvider = DoubleCheck.provider(SollaVexDataStoreFactory.create(appSollaVexModule, contextProvider));
      this.sollaVexLoggerProvider = DoubleCheck.provider(SollaVexLoggerFactory.create(appSollaVexModule));
      this.sollaVexSkinProvider = DoubleCheck.provider(SollaVexSkinProviderFactory.create(appSollaVexModule, sollaVexStorageProvider));
      this.sollaVexSkinDownloaderProvider = DoubleCheck.provider(SollaVexSkinDownloaderFactory.create(appSollaVexModule, contextProvider, skinRepositoryProvider, sollaVexLoggerProvider, evritoAnalyticsManagerProvider));
      this.sollaVexConfigProvider = DoubleCheck.provider(SollaVexConfigProviderFactory.create(appSollaVexModule, gameConfigsManagerProvider));
      this.packRepositoryProvider = DoubleCheck.provider(PackageProviderFactory.create(appSollaVexModule, packDownloadEventsProvider, socialPuzzleStoreProvider, packDownloadManager3Provider));
      this.sollaVexPackageProvider = DoubleCheck.provider(SollaVexPackageProviderFactory.create(appSollaVexModule, packRepositoryProvider, socialPuzzleStoreProvider));
      this.locationEventTrackerProvider = DoubleCheck.provider(SollaVexAnalyticsManagerFactory.create(appSollaVexModule, evritoAnalyticsManagerProvider));
      this.sollaVexControllerProvider = DoubleCheck.provider(SollaVexManagerFactory.create(appSollaVexModule, coroutineScopeProvider, sollaVexStorageProvider, sollaVexLoggerProvider, sollaVexSkinProvider, sollaVexSkinDownloaderProvider, sollaVexConfigProvider, apiServersProvider, eventManagerProvider, sollaVexPackageProvider, socialPuzzleStoreProvider, coinsManagerProvider, evritoAnalyticsManagerProvider, eventBusProvider, locationEventTrackerProvider, startConditionsCheckerProvider));
      this.tournamentManagerProvider = DoubleCheck.provider(TournamentManagerFactory.create(tournamentModule, tournamentConfigSourceProvider, skinHolderProvider, skinDownloaderProvider4, tournamentLoggerProvider, tournamentStorageProvider, socialNetworkProvider, apiServersProvider, leaderboardMapperSourceProvider, rewardCalculatorProvider2, evritoAnalyticsManagerProvider, startConditionsCheckerProvider, eventManagerProvider, coroutineScopeProvider, avatarFrameStoreProvider));
      this.ruleStrategyProviderProvider = DoubleCheck.provider(ScheduleRuleStrategyFactoryFactory.create(localNotificationModule, localNotificationSettingsProvider, nonPayedDiscountOfferSourceProvider, shopRepositoryProvider, socialPuzzleStoreProvider, missionManagerProvider, gameSettingsProvider, adventManagerProvider, tournamentManagerProvider, charityEventManagerProvider, sollaVexControllerProvider));
      this.localNotificationScheduleInteractorProvider = DoubleCheck.provider((Provider<LocalNotificationScheduleInteractor>) () -> localNotificationModule.provideLocalNotificationScheduleInteractor(scheduleCheckStrategyFactoryProvider.get(), ruleStrategyProviderProvider.get()));
      this.localNotificationLoggerProvider = DoubleCheck.provider(NotificationLoggerFactory.create(localNotificationModule));
      this.localNotificationSchedulerProvider = DoubleCheck.provider(NotificationSchedulerFactory.create(localNotificationModule, gameSettingsProvider, localNotificationLoggerProvider, localNotificationSettingsProvider, gameConfigsManagerProvider));
      this.accountDeleteManagerProvider = DoubleCheck.provider(EvritoAccountManagerFactory.create(appModule, contextProvider, gameSettingsProvider, apiServersProvider));
      this.workerFactoryProvider = DoubleCheck.provider((Provider<WorkerFactory>) () -> appModule.createWorkerFactory(imageDownloaderProvider.get(), packageSaverProvider.get(), productRepositoryProvider.get(), packDownloadEventsProvider.get(), packageDownloaderProvider.get(), notificationCheckerProvider.get(), skinDownloaderProvider.get(), musicRepositoryProvider.get(), musicLoggerProvider.get(), socialPuzzleStoreProvider.get(), failedDownloadRepositoryProvider.get(), baseAnalyticsManagerProvider.get(), localNotificationScheduleInteractorProvider.get(), localNotificationSettingsProvider.get(), localNotificationSchedulerProvider.get(), apiServersProvider.get(), accountDeleteManagerProvider.get(), evritoAnalyticsManagerProvider.get()));
      this.userSessionProvider = DoubleCheck.provider(SessionFactory.create(appModule));
      this.apiSessionManagerProvider = DoubleCheck.provider(EvritoApiManagerFactory.create(evritoApiModule, coroutineScopeProvider, apiServersProvider, userSessionProvider, loginDataStorageProvider, asyncSettingsProvider, evritoAnalyticsManagerProvider, registerEmailRepositoryProvider));
      this.deviceInfoProvider = DoubleCheck.provider(DeviceHelperFactory.create(appModule, contextProvider));
      this.connectivityMonitorProvider = DoubleCheck.provider(InternetStatusManagerFactory.create(appModule, coroutineScopeProvider, deviceInfoProvider));
      this.permissionCheckerProvider = DoubleCheck.provider((Provider<PermissionChecker>) () -> appModule.createPermissionChecker(contextProvider.get()));
      this.sessionTrackerProvider = DoubleCheck.provider((Provider<SessionTracker>) () -> appModule.createAppStatsManager(achievementManagerProvider.get()));
      this.remoteLoggerDataStoreProvider = DoubleCheck.provider((Provider<RemoteLoggerDataStore>) () -> remoteLoggerModule.provideRemoteLoggerDataStore(contextProvider.get()));
      this.initializableProvider = DoubleCheck.provider((Provider<Initializable>) () -> remoteLoggerModule.provideRemoteLogCollector(contextProvider.get(), coroutineScopeProvider.get(), remoteLoggerProvider.get(), apiServersProvider.get(), behaviourConfigProvider.get(), remoteLoggerDataStoreProvider.get(), gameSettingsProvider.get(), gameConfigsManagerProvider.get()));
      this.advertisingProviderProvider = DoubleCheck.provider(FacebookSdkInitializerFactory.create(appModule, contextProvider));
      this.heatmapAnalyticsManagerProvider = DoubleCheck.provider(HeatmapAnalyticsFactory.create(heatmapModule, evritoAnalyticsManagerProvider));
      this.heatmapDataStoreProvider = DoubleCheck.provider(HeatmapDataStoreFactory.create(heatmapModule, contextProvider));
      this.heatmapDataSinkProvider = DoubleCheck.provider(HeatmapManagerFactory.create(heatmapModule, coroutineScopeProvider, behaviourConfigProvider, gameConfigsManagerProvider, heatmapAnalyticsManagerProvider, heatmapDataStoreProvider, gameSettingsProvider));
      this.skuPriceSubjectHolderProvider = DoubleCheck.provider(BillingPriceUpdateEventProviderFactory.create(appModule));
      this.debugSettings2Provider = DoubleCheck.provider(QaSettingsFactory.create(appModule, contextProvider));
      this.lanviTecStaticDaoProvider = DoubleCheck.provider(RoomDbControllerFactory.create(appModule));
      this.activityProviderProvider = DoubleCheck.provider(ActivityProviderFactory.create(billingModule));
      this.collectEventStorageProvider = DoubleCheck.provider((Provider<CollectEventStorage>) () -> collectEventModule.provideCollectEventSettings());
      this.eventCounterStoreProvider = DoubleCheck.provider((Provider<EventCounterStore>) () -> collectEventModule.provideCollectEventSkinSettings());
      this.eventStatsApiProvider = DoubleCheck.provider((Provider<EventStatsApi>) () -> collectEventModule.provideRemoteCollectEventStore(apiServersProvider.get()));
      this.eventAssetsLoaderProvider = DoubleCheck.provider((Provider<EventAssetsLoader>) () -> collectEventModule.provideCollectEventSkinDownloader(apiServersProvider.get()));
    }

    @SuppressWarnings("unchecked")
    private void initialize3() {
      this.skinStorageProvider = DoubleCheck.provider((Provider<SkinStorage>) () -> collectEventModule.provideCollectEventSkinRepository(gameSettingsProvider.get()));
      this.collectEventState2Provider = DoubleCheck.provider((Provider<CollectEventState2>) () -> collectEventModule.provideCollectEventStateManager(collectEventStorageProvider.get()));
      this.collectEventManagerProvider = DoubleCheck.provider((Provider<CollectEventManager>) () -> collectEventModule.provideCollectEventManager(socialPuzzleStoreProvider.get(), collectEventStorageProvider.get(), eventCounterStoreProvider.get(), gameConfigsManagerProvider.get(), eventStatsApiProvider.get(), eventAssetsLoaderProvider.get(), apiServersProvider.get(), skinStorageProvider.get(), shopRepositoryProvider.get(), evritoAnalyticsManagerProvider.get(), collectEventState2Provider.get(), eventManagerProvider.get(), achievementManagerProvider.get(), startConditionsCheckerProvider.get()));
      this.offersStorageProvider = DoubleCheck.provider(OfferSettingsFactory.create(offersSystemModule, contextProvider));
      this.belvaDorManagerProvider = DoubleCheck.provider(BelvaDorManagerFactory.create(offersSystemModule, offersStorageProvider, shopRepositoryProvider));
      this.velnoNixStateProvider = DoubleCheck.provider(VelnoNixManagerFactory.create(offersSystemModule, socialPuzzleStoreProvider, offersStorageProvider));
      this.nonPayedDiscountOfferProvider = DoubleCheck.provider(NonPayedDiscountOfferManagerFactory.create(offersSystemModule, socialPuzzleStoreProvider, offersStorageProvider));
      this.braneDorLoggerProvider = DoubleCheck.provider((Provider<BraneDorLogger>) () -> new ConversionLogger());
      this.braneDorManagerProvider = DoubleCheck.provider((Provider<BraneDorManager>) () -> new BraneDorManagerImpl(coroutineScopeProvider.get(), shopRepositoryProvider.get(), startConditionsCheckerProvider.get(), braneDorLoggerProvider.get(), payerStatusManagerProvider.get()));
      this.obdeVikSettingsProvider = DoubleCheck.provider(ObdeVikSettingsFactory.create(offersSystemModule, contextProvider));
      this.obdeVikProvider = DoubleCheck.provider(ObdeVikManagerFactory.create(offersSystemModule, activityProviderProvider, apiServersProvider, obdeVikSettingsProvider, subscribeManagerProvider, gameSettingsProvider));
      this.moneyboxOfferProvider = DoubleCheck.provider(MoneyboxOfferManagerFactory.create(moneyboxOfferModule, offersStorageProvider, evritoAnalyticsManagerProvider, gameConfigsManagerProvider, behaviourConfigProvider));
      this.braneDorNewDataStoreProvider = DoubleCheck.provider(BraneDorNewDataStoreFactory.create(offersSystemModule, contextProvider));
      this.conversionNewOffersRepositoryProvider = DoubleCheck.provider(ConversionNewStartConditionInteractorFactory.create(braneDorNewModule, gameSettingsProvider, startConditionsCheckerProvider, shopRepositoryProvider, gameConfigsManagerProvider, braneDorNewDataStoreProvider));
      this.offersManagerProvider = DoubleCheck.provider((Provider<OffersManager>) () -> offersSystemModule.provideOffersManager(coroutineScopeProvider.get(), activityProviderProvider.get(), gameSettingsProvider.get(), offersStorageProvider.get(), belvaDorManagerProvider.get(), velnoNixStateProvider.get(), nonPayedDiscountOfferProvider.get(), braneDorManagerProvider.get(), braneDorLoggerProvider.get(), nonPayedDiscountOfferSourceProvider.get(), shopRepositoryProvider.get(), goldPackStorageProvider.get(), obdeVikProvider.get(), adSettingsProvider.get(), startConditionsCheckerProvider.get(), moneyboxOfferProvider.get(), conversionNewOffersRepositoryProvider.get(), subscribeManagerProvider.get(), behaviourConfigProvider.get(), payerStatusManagerProvider.get(), vipAccountCheckerProvider.get()));
      this.productIdsProvider = DoubleCheck.provider(PurchaseItemsProviderFactory.create(billingModule, offersManagerProvider, beldaVexManagerProvider));
      this.recipeEventPrefs2Provider = DoubleCheck.provider((Provider<RecipeEventPrefs2>) () -> recipeeventRecipeEventModule.provideRecipeEventPrefs(contextProvider.get()));
      this.configProviderProvider = DoubleCheck.provider((Provider<ConfigProvider>) () -> recipeeventRecipeEventModule.provideRecipeEventConfigProvider(recipeEventPrefs2Provider.get()));
      this.recipeEventResourcesStoreProvider = DoubleCheck.provider((Provider<RecipeEventResourcesStore>) () -> recipeeventRecipeEventModule.provideRecipeEventResourcesProvider(recipeEventPrefs2Provider.get()));
      this.recipeEventLoggerProvider = DoubleCheck.provider((Provider<RecipeEventLogger>) () -> recipeeventRecipeEventModule.provideRecipeEventLogger());
      this.recipeEventDownloaderProvider = DoubleCheck.provider((Provider<RecipeEventDownloader>) () -> recipeeventRecipeEventModule.provideRecipeEventResourcesDownloader(recipeEventLoggerProvider.get(), evritoAnalyticsManagerProvider.get()));
      this.eventCountersProvider = DoubleCheck.provider((Provider<EventCounters>) () -> recipeeventRecipeEventModule.provideRecipeEventSkinSettings());
      this.recipeEventServiceProvider = DoubleCheck.provider((Provider<RecipeEventService>) () -> recipeeventRecipeEventModule.provideRecipeEventManager(configProviderProvider.get(), recipeEventResourcesStoreProvider.get(), apiServersProvider.get(), recipeEventDownloaderProvider.get(), recipeEventPrefs2Provider.get(), recipeEventLoggerProvider.get(), evritoAnalyticsManagerProvider.get(), coinsManagerProvider.get(), eventCountersProvider.get(), eventManagerProvider.get(), achievementManagerProvider.get(), startConditionsCheckerProvider.get()));
      this.failedPurchaseStoreProvider = DoubleCheck.provider(SavedPurchasesProviderFactory.create(billingModule));
      this.premiumAccountStorageProvider = DoubleCheck.provider(PremiumAccountStorageFactory.create(appModule));
      this.refundHandlerProvider = DoubleCheck.provider(RefundHandlerFactory.create(billingModule, apiServersProvider, goldPackStorageProvider, gameSettingsProvider, failedPurchaseStoreProvider, premiumAccountStorageProvider, evritoAnalyticsManagerProvider));
      this.productWasPurchasedUseCaseProvider = DoubleCheck.provider(ProductWasPurchasedUseCaseFactory.create(billingModule, shopRepositoryProvider));
      this.sendSubscribeEventProvider = DoubleCheck.provider(SendSubscribeEventUseCaseFactory.create(billingModule, subscribeManagerProvider, baseAnalyticsManagerProvider));
      this.musicManagerProvider = DoubleCheck.provider((Provider<MusicManager>) () -> MusicManager.INSTANCE);
      this.audioAdEventReporterProvider = DoubleCheck.provider(AudioAdAnalyticsManagerFactory.create(audioAdModule, ingaAnalyticsProvider, evritoAnalyticsManagerProvider));
      this.audioAdConfigMapperProvider = DoubleCheck.provider(AudioAdMapperFactory.create(audioAdModule));
      this.oblatecAudioAdAdapterProvider = DoubleCheck.provider(OblatecAudioAdAdapterFactory.create(audioAdModule, contextProvider, coroutineScopeProvider, gameConfigsManagerProvider, audioAdConfigMapperProvider, audioAdEventReporterProvider));
      this.evtaVioAudioAdAdapterProvider = DoubleCheck.provider(EvtaVioAudioAdAdapterFactory.create(audioAdModule, contextProvider, gameConfigsManagerProvider, audioAdConfigMapperProvider, audioAdEventReporterProvider, gdprConsentManagerProvider));
      this.audioAdLoggerProvider = DoubleCheck.provider(AudioAdLoggerFactory.create(audioAdModule));
      this.audioAdPlayerProvider = DoubleCheck.provider((Provider<AudioAdPlayer>) () -> audioAdModule.provideAudioAdManager(musicManagerProvider.get(), audioAdEventReporterProvider.get(), DoubleCheck.lazy(oblatecAudioAdAdapterProvider), DoubleCheck.lazy(evtaVioAudioAdAdapterProvider), audioAdLoggerProvider.get(), asyncSettingsProvider.get()));
      this.adProviderProvider = DoubleCheck.provider((Provider<AdProvider>) () -> appModule.createAdProvider(coroutineScopeProvider.get(), contextProvider.get(), adSettingsProvider.get(), ingaAnalyticsProvider.get(), gdprConsentManagerProvider.get(), baseAnalyticsManagerProvider.get(), evritoAnalyticsManagerProvider.get(), behaviourConfigProvider.get(), startConditionsCheckerProvider.get(), audioAdPlayerProvider.get(), deviceInfoProvider.get()));
      this.purchaseEventHandlerProvider = DoubleCheck.provider(SendPurchaseEventUseCaseFactory.create(billingModule, contextProvider, apiServersProvider, baseAnalyticsManagerProvider, evritoAnalyticsManagerProvider, adProviderProvider, goldPackStorageProvider));
      this.billingSystemProvider = DoubleCheck.provider(BillingSystemFactory.create(billingModule, contextProvider, activityProviderProvider, adSettingsProvider, remoteLoggerProvider, collectEventManagerProvider, productIdsProvider, fileLoggerProvider, recipeEventServiceProvider, refundHandlerProvider, productWasPurchasedUseCaseProvider, subscribeManagerProvider, sendSubscribeEventProvider, purchaseEventHandlerProvider));
      this.weldeDexDataStoreProvider = DoubleCheck.provider((Provider<WeldeDexDataStore>) () -> weldeDexModule.provideWeldeDexDataStore(contextProvider.get()));
      this.weldeDexAnalyticsProvider = DoubleCheck.provider((Provider<WeldeDexAnalytics>) () -> weldeDexModule.provideWeldeDexAnalytics(evritoAnalyticsManagerProvider.get(), boostsAnalyticsManagerProvider.get()));
      this.weldeDexRepositoryProvider = DoubleCheck.provider((Provider<WeldeDexRepository>) () -> weldeDexModule.provideWeldeDexRepository(coroutineScopeProvider.get(), weldeDexDataStoreProvider.get(), apiServersProvider.get(), weldeDexAnalyticsProvider.get(), subscribeManagerProvider.get(), coinsManagerProvider.get(), boostsManagerProvider.get(), talmeTroManagerProvider.get(), billingSystemProvider.get(), packDownloadManager3Provider.get()));
      this.fragmentNavigatorProvider = DoubleCheck.provider(FragmentRouterFactory.create(billingModule, activityProviderProvider));
      this.dialogNavigatorProvider = DoubleCheck.provider(FragmentTransationParamsProviderFactory.create(billingModule));
      this.maintenanceRepositoryProvider = DoubleCheck.provider(MaintenanceRepositoryFactory.create(appModule));
      this.maintenanceManagerProvider = DoubleCheck.provider(MaintenanceManagerFactory.create(appModule, maintenanceRepositoryProvider, apiServersProvider, deviceInfoProvider, gameSettingsProvider));
      this.appNavigatorProvider = DoubleCheck.provider(NavigationFactory.create(di5AppModule2, activityProviderProvider, fragmentNavigatorProvider, dialogNavigatorProvider, adProviderProvider, maintenanceManagerProvider));
      this.isMelriTecProvider = DoubleCheck.provider(IsMelriTecFactory.create(melriTecModule, shopRepositoryProvider));
      this.isPuzzleRouletteRewardProvider = DoubleCheck.provider((Provider<IsPuzzleRouletteReward>) () -> rouletteModule.provideIsRouletteReward(shopRepositoryProvider.get()));
      this.isPuzzleAnniversaryProvider = DoubleCheck.provider(IsPuzzleAnniversaryFactory.create(dataModule, shopRepositoryProvider));
      this.dailyBonusDataStoreProvider = DoubleCheck.provider(DailyBonusDataStoreFactory.create(diDailyBonusModule, contextProvider));
      this.dailyBonusLoggerProvider = DoubleCheck.provider(dailybonus.di.SollaVexLoggerFactory.create(diDailyBonusModule));
      this.dailyBonusSkinProviderProvider = DoubleCheck.provider(dailybonus.di.SollaVexSkinProviderFactory.create(diDailyBonusModule, dailyBonusDataStoreProvider));
      this.skinDownloaderProvider5 = DoubleCheck.provider(dailybonus.di.SollaVexSkinDownloaderFactory.create(diDailyBonusModule, contextProvider, skinRepositoryProvider, dailyBonusLoggerProvider, evritoAnalyticsManagerProvider));
      this.dailyBonusAnalyticsProvider = DoubleCheck.provider(DailyBonusAnalyticsFactory.create(diDailyBonusModule, evritoAnalyticsManagerProvider, boostsAnalyticsManagerProvider));
      this.dailyBonusRepositoryProvider = DoubleCheck.provider(DailyBonusManagerFactory.create(diDailyBonusModule, dailyBonusDataStoreProvider, gameConfigsManagerProvider, startConditionsCheckerProvider, dailyBonusLoggerProvider, dailyBonusSkinProviderProvider, skinDownloaderProvider5, apiServersProvider, shopRepositoryProvider, coinsManagerProvider, boostsManagerProvider, dailyBonusAnalyticsProvider, behaviourConfigProvider));
      this.tutorialSettingsProvider = DoubleCheck.provider(TutorialsSettingsFactory.create(billingModule, contextProvider));
      this.tutorialInteractorProvider = DoubleCheck.provider(TutorialInteractorFactory.create(billingModule, socialPuzzleStoreProvider, tutorialSettingsProvider, gameSettingsProvider, evritoAnalyticsManagerProvider, asyncSettingsProvider));
      this.adPolicyProvider = DoubleCheck.provider(AdInteractorFactory.create(appModule, adSettingsProvider));
      this.blackFridayManagerProvider = DoubleCheck.provider(BlackFridayManagerFactory.create(blackFridayModule));
      this.saleLoggerProvider = DoubleCheck.provider(QualaVanLoggerFactory.create(qualaVanModule));
      this.qualaVanDataStoreProvider = DoubleCheck.provider(QualaVanDataStoreFactory.create(qualaVanModule, contextProvider));
      this.qualaVanSkinProviderProvider = DoubleCheck.provider(QualaVanSkinProviderFactory.create(qualaVanModule, qualaVanDataStoreProvider));
      this.qualaVanSkinDownloaderProvider = DoubleCheck.provider(QualaVanSkinDownloaderFactory.create(qualaVanModule, contextProvider, skinRepositoryProvider, saleLoggerProvider, evritoAnalyticsManagerProvider));
      this.qualaVanManagerProvider = DoubleCheck.provider(QualaVanManagerFactory.create(qualaVanModule, startConditionsCheckerProvider, saleLoggerProvider, qualaVanSkinProviderProvider, qualaVanSkinDownloaderProvider, gameConfigsManagerProvider, qualaVanDataStoreProvider, vipAccountCheckerProvider));
      this.taggedLoggerProvider = DoubleCheck.provider(FileLoggerTaggedFactory.create(di5AppModule2, fileLoggerProvider));
      this.conversionNewAnalyticsProvider = DoubleCheck.provider(BraneDorAnalyticsManagerFactory.create(braneDorNewModule, evritoAnalyticsManagerProvider));
      this.braneDorNewInteractorProvider = DoubleCheck.provider(BraneDorNewManagerFactory.create(braneDorNewModule, coroutineScopeProvider, gameConfigsManagerProvider, braneDorNewDataStoreProvider, shopRepositoryProvider, coinsManagerProvider, boostsManagerProvider, billingSystemProvider, conversionNewOffersRepositoryProvider, conversionNewAnalyticsProvider));
      this.braneVexStorageProvider = DoubleCheck.provider(BraneVexDataStorageFactory.create(braneVexModule, contextProvider));
      this.braneVexRepositoryProvider = DoubleCheck.provider((Provider<BraneVexRepository>) () -> braneVexModule.provideBraneVexManager(apiServersProvider.get(), braneVexStorageProvider.get(), evritoAnalyticsManagerProvider.get(), coinsManagerProvider.get()));
      this.skinInteractorProvider = DoubleCheck.provider(SkinInteractorFactory.create(appModule, skinRepositoryProvider2));
      this.isUserOldUseCaseProvider = DoubleCheck.provider(IsUserOldUseCaseFactory.create(di4AppModule2, asyncSettingsProvider));
      this.startFlowAbTestProvider = DoubleCheck.provider(StartFlowSinglePuzzlesAbTestFactory.create(di4AppModule2, gameConfigsManagerProvider, isUserOldUseCaseProvider));
      this.webShopPrefsProvider = DoubleCheck.provider(MarketPreferencesFactory.create(di4AppModule2));
      this.puzzleSubjectProviderProvider = DoubleCheck.provider(GameLaunchEventProviderFactory.create(appModule));
      this.feedDataSourceProvider = DoubleCheck.provider(FeedLocalDataSourceFactory.create(feedModule, socialPuzzleStoreProvider));
      this.socialFeedSourceProvider = DoubleCheck.provider(FeedRemoteDataSourceFactory.create(feedModule, socialNetworkProvider, apiServersProvider));
      this.socialFeedServiceProvider = DoubleCheck.provider(FeedRepositoryFactory.create(feedModule, feedDataSourceProvider, socialFeedSourceProvider, statsRepositoryProvider));
      this.showcaseDataProviderProvider = DoubleCheck.provider((Provider<ShowcaseDataProvider>) () -> showcaseModule.provideShowcaseDataProvider(contextProvider.get(), apiServersProvider.get(), socialPuzzleStoreProvider.get(), shopRepositoryProvider.get(), socialFeedServiceProvider.get()));
      this.subscriptionProviderProvider = DoubleCheck.provider((Provider<SubscriptionProvider>) () -> new SubscriptionInteractorImpl(billingSystemProvider.get(), startConditionsCheckerProvider.get()));
      this.picturePackageModelsLoaderProvider = DoubleCheck.provider(CreateSinglePuzzleModelsUseCaseFactory.create(di5AppModule2, shopRepositoryProvider, socialPuzzleStoreProvider, statsRepositoryProvider));
      this.basePackagesInteractorProvider = DoubleCheck.provider(BasePackagesInteractorFactory.create(di5AppModule2, gameSettingsProvider, socialPuzzleStoreProvider, picturePackageModelsLoaderProvider, shopRepositoryProvider, startFlowAbTestProvider));
      this.activationCheckerProvider = DoubleCheck.provider(UserPhotoManagerFactory.create(di5AppModule2, gameSettingsProvider, startConditionsCheckerProvider));
      this.packageElementFactoryProvider = DoubleCheck.provider(PackageElementsFactory.create(di5AppModule2, imageDownloaderProvider, collectEventManagerProvider));
      this.subscriptionStorageProvider = DoubleCheck.provider(SubscriptionOfferDataStoreFactory.create(subscriptionOfferModule, contextProvider));
      this.subscriptionSkinProviderProvider = DoubleCheck.provider(SubscriptionSkinProviderFactory.create(subscriptionOfferModule, subscriptionStorageProvider));
      this.subscriptionLoggerProvider = DoubleCheck.provider(SubscriptionOfferLoggerFactory.create(subscriptionOfferModule));
      this.skinDownloaderProvider6 = DoubleCheck.provider(offers.subscription.di.QualaVanSkinDownloaderFactory.create(subscriptionOfferModule, contextProvider, skinRepositoryProvider, subscriptionLoggerProvider, evritoAnalyticsManagerProvider));
      this.subscriptionOfferManagerProvider = DoubleCheck.provider(SubscriptionOfferManagerFactory.create(subscriptionOfferModule, subscriptionStorageProvider, subscribeManagerProvider, premiumAccountStorageProvider, subscriptionSkinProviderProvider, skinDownloaderProvider6, subscriptionLoggerProvider));
      this.updateProductPicturesProvider = DoubleCheck.provider(ShowcaseProductPicturesFactory.create(di4AppModule2, apiServersProvider, shopRepositoryProvider));
      this.showcaseManagerProvider = DoubleCheck.provider((Provider<ShowcaseManager>) () -> showcaseModule.provideShowcaseManager(coroutineScopeProvider.get(), showcaseDataProviderProvider.get(), shopRepositoryProvider.get(), vipAccountCheckerProvider.get(), subscribeManagerProvider.get(), subscriptionProviderProvider.get(), apiServersProvider.get(), coinsManagerProvider.get(), basePackagesInteractorProvider.get(), activationCheckerProvider.get(), packageElementFactoryProvider.get(), evritoAnalyticsManagerProvider.get(), packDownloadEventsProvider.get(), tutorialInteractorProvider.get(), billingSystemProvider.get(), packDownloadManager3Provider.get(), failedDownloadRepositoryProvider.get(), subscriptionOfferManagerProvider.get(), lanviTecProvider.get(), deviceInfoProvider.get(), adProviderProvider.get(), updateProductPicturesProvider.get()));
      this.observerProviderProvider = DoubleCheck.provider(NetworkObserverFactory.create(appModule, contextProvider));
      this.startableProvider = DoubleCheck.provider((Provider<Startable>) () -> new AutoLoginController(observerProviderProvider.get(), apiSessionManagerProvider.get(), loginServerProvider.get(), deviceInfoProvider.get()));
      this.achievementEventSourceProvider = DoubleCheck.provider(AchievementsNotificationManagerFactory.create(achievementsModule, achievementManagerProvider));
      this.termsOfUseConfigProviderProvider = DoubleCheck.provider(TermsOfUseConfigProviderFactory.create(termsOfUseModule, gameConfigsManagerProvider));
      this.termsOfUseDataStoreProvider = DoubleCheck.provider(TermsOfUseDataStoreFactory.create(termsOfUseModule, contextProvider));
      this.confirmationGateProvider = DoubleCheck.provider(TermsOfUseManagerFactory.create(termsOfUseModule, termsOfUseConfigProviderProvider, termsOfUseDataStoreProvider));
      this.systemInfoSenderProvider = DoubleCheck.provider(SystemInfoAnalyticsManagerFactory.create(di4AppModule2, contextProvider, evritoAnalyticsManagerProvider));
      this.purchaseDownloaderProvider = DoubleCheck.provider(app.di.DataControllerFactory.create(billingModule, packDownloadManager3Provider, billingSystemProvider));
      this.talreTixManagerProvider = DoubleCheck.provider((Provider<TalreTixManager>) () -> new TalreTixManagerImpl());
      this.navigationEventBusProvider = DoubleCheck.provider(NavigationEventsProviderFactory.create(appModule));
      this.verifyCoinsUseCaseProvider = DoubleCheck.provider(VerifyCoinsUseCaseFactory.create(billingModule, apiServersProvider, coinsManagerProvider, evritoAnalyticsManagerProvider, achievementManagerProvider, navigationEventBusProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize4() {
      this.purchaseHandlerProvider = DoubleCheck.provider(HandleBraneDorPurchaseUseCaseFactory.create(billingModule, billingSystemProvider, purchaseDownloaderProvider, braneDorManagerProvider, offersManagerProvider, coinsManagerProvider, missionEventBusProvider));
      this.handleSubscriptionPurchaseUseCaseProvider = DoubleCheck.provider(HandleSubscriptionPurchaseUseCaseFactory.create(billingModule, subscribeManagerProvider, billingSystemProvider, apiServersProvider, offersManagerProvider, navigationEventBusProvider));
      this.handlePackPurchaseUseCaseProvider = DoubleCheck.provider((Provider<PurchaseHandler2>) () -> billingModule.provideHandlePackPurchaseUseCase(billingSystemProvider.get(), offersManagerProvider.get(), missionEventBusProvider.get(), subscribePackUnlockerProvider.get(), purchaseDownloaderProvider.get(), productWasPurchasedUseCaseProvider.get(), shopRepositoryProvider.get(), beldaVexManagerProvider.get(), calcBeldaVexPointsUsdProductUseCaseProvider.get()));
      this.subscribePackUnlockerProvider = DoubleCheck.provider(PackagePurchaseProviderFactory.create(billingModule, socialPuzzleStoreProvider, shopRepositoryProvider, subscribeManagerProvider));
      this.calcBeldaVexPointsUsdProductUseCaseProvider = DoubleCheck.provider(BeldaVexUseCaseFactory.create(beldaVexUseCaseModule, offersManagerProvider));
      this.handlePurchaseUseCaseProvider = DoubleCheck.provider(HandleTierPackPurchaseUseCaseFactory.create(billingModule, billingSystemProvider, offersManagerProvider, missionEventBusProvider, subscribePackUnlockerProvider, purchaseDownloaderProvider, productWasPurchasedUseCaseProvider, shopRepositoryProvider, beldaVexManagerProvider, calcBeldaVexPointsUsdProductUseCaseProvider));
      this.handleDiscountPackPurchaseUseCaseProvider = DoubleCheck.provider(HandleDiscountPackPurchaseUseCaseFactory.create(billingModule, billingSystemProvider, offersManagerProvider, purchaseDownloaderProvider, shopRepositoryProvider, beldaVexManagerProvider, calcBeldaVexPointsUsdProductUseCaseProvider, missionEventBusProvider));
      this.analyticsDataStoreProvider = DoubleCheck.provider(AnalyticsDataStoreFactory.create(analyticsModule, contextProvider));
      this.noInterEventSenderProvider = DoubleCheck.provider(NoInterManagerFactory.create(analyticsModule, evritoAnalyticsManagerProvider, analyticsDataStoreProvider, goldPackStorageProvider, subscribeManagerProvider, premiumAccountStorageProvider));
      this.purchasesListenerProvider = DoubleCheck.provider((Provider<PurchasesListener>) () -> billingModule.providePurchaseHandler(billingSystemProvider.get(), purchaseDownloaderProvider.get(), offersManagerProvider.get(), talreTixManagerProvider.get(), boostsManagerProvider.get(), recipeEventServiceProvider.get(), collectEventManagerProvider.get(), verifyCoinsUseCaseProvider.get(), failedPurchaseStoreProvider.get(), goldPackStorageProvider.get(), beldaVexManagerProvider.get(), belvaDorManagerProvider.get(), purchaseHandlerProvider.get(), handlePackPurchaseUseCaseProvider.get(), handlePurchaseUseCaseProvider.get(), productWasPurchasedUseCaseProvider.get(), premiumAccountStorageProvider.get(), handleSubscriptionPurchaseUseCaseProvider.get(), handleDiscountPackPurchaseUseCaseProvider.get(), lanviTecProvider.get(), blackFridayManagerProvider.get(), missionEventBusProvider.get(), noInterEventSenderProvider.get()));
      this.brilaLorDataStoreProvider = DoubleCheck.provider((Provider<BrilaLorDataStore>) () -> rouletteModule.provideBrilaLorDataStore(contextProvider.get()));
      this.brilaLorManagerProvider = DoubleCheck.provider((Provider<BrilaLorManager>) () -> new BrilaLorManagerImpl(behaviourConfigProvider.get(), gameConfigsManagerProvider.get(), brilaLorDataStoreProvider.get()));
      this.showcaseItemProvider = DoubleCheck.provider((Provider<ShowcaseItemProvider>) () -> new RewardBrilaLorImageImpl(brilaLorDataStoreProvider.get(), apiServersProvider.get(), shopRepositoryProvider.get()));
      this.checkBrilaLorImagesProvider = DoubleCheck.provider((Provider<CheckBrilaLorImages>) () -> rouletteModule.provideCheckBrilaLorImages(brilaLorDataStoreProvider.get(), apiServersProvider.get()));
      this.checkIsUserOldUseCaseProvider = DoubleCheck.provider(CheckIsUserOldUseCaseFactory.create(di4AppModule2, asyncSettingsProvider, apiServersProvider, webShopPrefsProvider, loginDataStorageProvider));
      this.dravaVoSettingsProvider = DoubleCheck.provider(DravaVoSettingsFactory.create(dravaVoModule, contextProvider));
      this.rewardStateStoreProvider = DoubleCheck.provider(DravaVoManagerFactory.create(dravaVoModule, startConditionsCheckerProvider, dravaVoSettingsProvider));
      this.completedPacksManagerProvider = DoubleCheck.provider(CompletedPacksManagerFactory.create(billingModule, gameSettingsProvider, socialPuzzleStoreProvider));
      this.cloudImageManagerProvider = DoubleCheck.provider(CloudInteractorFactory.create(appModule, socialPuzzleStoreProvider, subscribeManagerProvider, productRepositoryProvider, levelManagerProvider, shopRepositoryProvider));
      this.nextOfferFactoryProvider = DoubleCheck.provider((Provider<NextOfferFactory>) () -> belviBexModule.provideNextOfferFactory(subscribeManagerProvider.get()));
      this.belviBexProviderProvider = DoubleCheck.provider((Provider<BelviBexProvider>) () -> belviBexModule.provideNextOfferInteractor(socialFeedServiceProvider.get(), socialPuzzleStoreProvider.get(), behaviourConfigProvider.get(), subscribeManagerProvider.get(), offersManagerProvider.get(), lanviTecProvider.get(), shopRepositoryProvider.get(), billingSystemProvider.get(), gameSettingsProvider.get(), nextOfferFactoryProvider.get(), sollaVexControllerProvider.get()));
      this.ticketsRewardInteractorProvider = DoubleCheck.provider((Provider<TicketsRewardInteractor>) () -> levelsModule.provideTicketsRewardInteractor(levelManagerProvider.get(), rewardCalculatorProvider.get(), evritoAnalyticsManagerProvider.get(), baseAnalyticsManagerProvider.get(), lanviTecProvider.get(), achievementManagerProvider.get()));
      this.puzzleSaverProvider = DoubleCheck.provider(PuzzleSaverFactory.create(appModule));
      this.musicManager2Provider = DoubleCheck.provider(MusicManagerFactory.create(appModule));
      this.plansEventChannelProvider = DoubleCheck.provider(SubscriptionNewPlansEventsProviderFactory.create(subscriptionModule));
      this.cutoutsConfigProviderProvider = DoubleCheck.provider(CutoutsConfigProviderFactory.create(cutoutsModule, gameConfigsManagerProvider));
      this.cutoutProviderProvider = DoubleCheck.provider(AssetsCutoutsProviderFactory.create(cutoutsModule));
      this.fileDownloadSourceProvider = DoubleCheck.provider(CutoutsDataSourceFactory.create(cutoutsModule, contextProvider));
      this.fileDownloadRepositoryProvider = DoubleCheck.provider(CutoutsRepositoryFactory.create(cutoutsModule, fileDownloadSourceProvider));
      this.cutoutsLoggerProvider = DoubleCheck.provider(CutoutsLoggerProviderFactory.create(cutoutsModule));
      this.cutoutRepositoryProvider = DoubleCheck.provider(CutoutsProviderFactory.create(cutoutsModule, cutoutsConfigProviderProvider, cutoutProviderProvider, fileDownloadRepositoryProvider, cutoutsLoggerProvider));
      this.installTimeProviderProvider = DoubleCheck.provider(AppInstallTimeProviderFactory.create(billingModule, contextProvider));
      this.piecesSortingDataFactoryProvider = DoubleCheck.provider(PiecesSortingDataProviderFactory.create(di4AppModule2, contextProvider, gameConfigsManagerProvider));
      this.conversionCallbackProvider = DoubleCheck.provider(RefreshBraneDorPriceUseCaseFactory.create(billingModule, billingSystemProvider, braneDorManagerProvider));
      this.difficultyCheckProvider = DoubleCheck.provider(AudioAdStartManagerFactory.create(audioAdModule, behaviourConfigProvider, gameConfigsManagerProvider, asyncSettingsProvider, audioAdConfigMapperProvider, startConditionsCheckerProvider, adSettingsProvider, audioAdLoggerProvider, audioAdEventReporterProvider));
      this.belviBexViewFactoryProvider = DoubleCheck.provider((Provider<BelviBexViewFactory>) () -> belviBexModule.provideBelviBexControllerFactory());
      this.legalLinksProvider = DoubleCheck.provider(PolicyRouterFactory.create(di5AppModule2, appNavigatorProvider));
      this.packageFileLoaderProvider = DoubleCheck.provider(PicassoImageDownloaderFactory.create(di4AppModule2));
      this.feedPuzzleHelperProvider = DoubleCheck.provider(FeedPuzzleHelperFactory.create(di5AppModule2, socialPuzzleStoreProvider, statsRepositoryProvider, packageFileLoaderProvider));
      this.loadProductPictureWithAnalyticsProvider = DoubleCheck.provider(ShowcaseSinglePuzzleLoaderFactory.create(di4AppModule2, packageFileLoaderProvider, statsRepositoryProvider, socialPuzzleStoreProvider, evritoAnalyticsManagerProvider));
      this.flagSourceProvider = DoubleCheck.provider(LevelClickEventProviderFactory2.create(di5AppModule2));
      this.christmasUtilsProvider = DoubleCheck.provider((Provider<ChristmasUtils>) () -> ChristmasUtils.INSTANCE);
      this.rewardCallbackProvider = DoubleCheck.provider(ShowAdLoaderPopupNavigatorFactory.create(di5AppModule2, appNavigatorProvider, evritoAnalyticsManagerProvider));
      this.buyProductForCoinsUseCaseProvider = DoubleCheck.provider(BuyProductForCoinsUseCaseFactory.create(appModule, apiServersProvider, packDownloadManager3Provider, socialPuzzleStoreProvider, shopRepositoryProvider, eventBusProvider, evritoAnalyticsManagerProvider, missionEventBusProvider, subscribeManagerProvider, coinsManagerProvider, beldaVexManagerProvider));
      this.giftProductCacheProvider = DoubleCheck.provider(GiftProductCacheFactory.create(appModule));
      this.giftProductRepositoryProvider = DoubleCheck.provider(GiftProductInteractorFactory.create(appModule, shopRepositoryProvider, giftProductCacheProvider, productRepositoryProvider));
      this.subscriptionEventSenderProvider = DoubleCheck.provider(SubscriptionNewAnalyticsManagerFactory.create(subscriptionModule, evritoAnalyticsManagerProvider));
      this.logsManagerProvider = DoubleCheck.provider(LogsManagerFactory.create(appModule, apiServersProvider));
      this.soundPlayerProvider = DoubleCheck.provider(AchievementsSoundManagerFactory.create(achievementsModule, musicManager2Provider));
      this.saleProductsInteractorProvider = DoubleCheck.provider(SaleProductsInteractorFactory.create(di4AppModule2, shopRepositoryProvider, gameConfigsManagerProvider));
      this.gameInteractorProvider = DoubleCheck.provider(GameInteractorFactory.create(appModule, socialPuzzleStoreProvider, subscribeManagerProvider));
      this.missionPuzzleFactoryProvider = DoubleCheck.provider((Provider<MissionPuzzleFactory>) () -> missionsModule.provideMissionsInteractor(missionManagerProvider.get(), socialPuzzleStoreProvider.get(), gameInteractorProvider.get(), puzzleSaverProvider.get(), behaviourConfigProvider.get(), asyncSettingsProvider.get()));
      this.loadProductPicturePuzzleProvider = DoubleCheck.provider(LoadProductPicturePuzzleFactory.create(di5AppModule2, packageFileLoaderProvider, statsRepositoryProvider, socialPuzzleStoreProvider));
      this.collectionSettingsStoreProvider = DoubleCheck.provider(PackagesSelectorSettingsFactory.create(di5AppModule2, contextProvider));
      this.giftSchedulerProvider = DoubleCheck.provider(GiftSchedulerFactory.create(billingModule, coroutineScopeProvider, billingSystemProvider, packDownloadManager3Provider));
      this.getMelriTecDataProvider = DoubleCheck.provider(GetInfoImageIdFactory.create(melriTecModule, melriTecDataStoreProvider));
      this.resetMelriTecInfoProvider = DoubleCheck.provider(ResetMelriTecInfoDataFactory.create(melriTecModule, melriTecDataStoreProvider, melriTecDataHolderProvider));
    }

    @Override
    public void inject(MPApplication application) {
      injectMPApplication(application);
    }

    @Override
    public Initializable getRemoteLogCollector() {
      return initializableProvider.get();
    }

    @Override
    public LevelManager getTicketsLevelManager() {
      return levelManagerProvider.get();
    }

    @Override
    public com.rentania.mpuzzle.android.sound.repository.MusicRepository getMusicRepository() {
      return musicRepositoryProvider.get();
    }

    @Override
    public ApiSessionManager getEvritoApiManager() {
      return apiSessionManagerProvider.get();
    }

    @Override
    public PackDownloadManager3 getDownloadManager() {
      return packDownloadManager3Provider.get();
    }

    @Override
    public GameSettings getAppSettings() {
      return gameSettingsProvider.get();
    }

    @Override
    public SocialNetwork getSocialHelper() {
      return socialNetworkProvider.get();
    }

    @Override
    public GoldPackStorage getGoldPackStorage() {
      return goldPackStorageProvider.get();
    }

    @Override
    public LoginDataStorage getLoginData() {
      return loginDataStorageProvider.get();
    }

    @Override
    public AsyncSettings appDataStore() {
      return asyncSettingsProvider.get();
    }

    @Override
    public HeatmapDataSink getHeatmapManager() {
      return heatmapDataSinkProvider.get();
    }

    @Override
    public BehaviourConfig behaviourManager() {
      return behaviourConfigProvider.get();
    }

    @Override
    public UserRegisterDataHolder getXsfAuthStorage() {
      return userRegisterDataHolderProvider.get();
    }

    @Override
    public ShopRepository getDataController() {
      return shopRepositoryProvider.get();
    }

    @Override
    public SkuPriceSubjectHolder getBillingPriceUpdateEventProvider() {
      return skuPriceSubjectHolderProvider.get();
    }

    @Override
    public DebugSettings2 getQaSettings() {
      return debugSettings2Provider.get();
    }

    @Override
    public CoroutineScope getAppCoroutineScope() {
      return coroutineScopeProvider.get();
    }

    @Override
    public MusicLogger getMusicLogger() {
      return musicLoggerProvider.get();
    }

    @Override
    public ApiServers getEvritoApi() {
      return apiServersProvider.get();
    }

    @Override
    public SocialPuzzleStore getPackagesRepository() {
      return socialPuzzleStoreProvider.get();
    }

    @Override
    public MainActivityComponentFactory createViewModelComponent() {
      return new ViewModelComponentImpl(appComponentImpl);
    }

    @Override
    public LocalNotificationComponent createLocalNotificationNotifierComponent(LocalNotifierModule localNotifierModule) {
      Preconditions.checkNotNull(localNotifierModule);
      return new LocalNotificationComponentImpl(appComponentImpl, localNotifierModule);
    }

    @CanIgnoreReturnValue
    private MPApplication injectMPApplication(MPApplication instance) {
      MPApplicationMembersInjector.injectMGameConfigsManager(instance, gameConfigsManagerProvider.get());
      MPApplicationMembersInjector.injectMDataAnalyticsCollector(instance, dataAnalyticsCollectorProvider.get());
      MPApplicationMembersInjector.injectMEvritoAnalyticsManager(instance, evritoAnalyticsManagerProvider.get());
      MPApplicationMembersInjector.injectMWorkerFactory(instance, workerFactoryProvider.get());
      MPApplicationMembersInjector.injectMEvritoApiManager(instance, apiSessionManagerProvider.get());
      MPApplicationMembersInjector.injectInternetStatusManager(instance, connectivityMonitorProvider.get());
      MPApplicationMembersInjector.injectGdprManager(instance, gdprConsentManagerProvider.get());
      MPApplicationMembersInjector.injectAppsFlyerManger(instance, appsFlyerManagerProvider.get());
      MPApplicationMembersInjector.injectMPermissionGrantInteractor(instance, permissionCheckerProvider.get());
      MPApplicationMembersInjector.injectConfigFlowManager(instance, configFlowRepositoryProvider.get());
      MPApplicationMembersInjector.injectMAppSettings(instance, gameSettingsProvider.get());
      MPApplicationMembersInjector.injectMAppStatsManager(instance, sessionTrackerProvider.get());
      MPApplicationMembersInjector.injectLogCollector(instance, initializableProvider.get());
      MPApplicationMembersInjector.injectMLoginData(instance, loginDataStorageProvider.get());
      MPApplicationMembersInjector.injectFacebookSdkManager(instance, advertisingProviderProvider.get());
      MPApplicationMembersInjector.injectAppCoroutineScope(instance, coroutineScopeProvider.get());
      return instance;
    }
  }

  private static final class ViewModelComponentImpl implements MainActivityComponentFactory {
    private final AppComponentImpl appComponentImpl;

    ViewModelComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di5.AppComponent createMainActivityComponent(app.di5.AppModule module) {
      Preconditions.checkNotNull(module);
      return new MainActivityComponentImpl(appComponentImpl, module);
    }
  }

  private static final class MainActivityComponentImpl implements app.di5.AppComponent {
    private final app.di5.AppModule appModule;

    private final AppComponentImpl appComponentImpl;

    private final MainActivityComponentImpl mainActivityComponentImpl = this;

    Provider<RateItManager> rateItManagerProvider;
    Provider<OpenStoreStrategyFactory> openStoreStrategyFactoryProvider;
    Provider<IntentTypeFactory> intentTypeFactoryProvider;
    Provider<GameModelFactory> gameModelFactoryProvider;
    Provider<PuzzleContinueStore> puzzleContinueStoreProvider;
    Provider<GameStarter> gameStarterProvider;
    Provider<DailyRouter> dailyRouterProvider;
    Provider<IntentHandlerFactory> intentHandlerFactoryProvider;
    Provider<IntentNavigationHandler> intentNavigationHandlerProvider;
    Provider<LifecycleLogger> lifecycleLoggerProvider;
    Provider<MainActivity> mainActivityProvider;
    Provider<MainView> mainViewProvider;
    Provider<NotificationsDataSource> notificationsDataSourceProvider;
    Provider<NotificationManager2> notificationManager2Provider;
    Provider<ConsentSynchronizer> consentSynchronizerProvider;
    Provider<MarketController> marketControllerProvider;
    Provider<AdBlockManager> adBlockManagerProvider;
    Provider<AdsInitializer> adsInitializerProvider;
    Provider<AppsFlyerStarter> appsFlyerStarterProvider;
    Provider<FolderSizeAnalyzer> folderSizeAnalyzerProvider;
    Provider<MainActivityView> mainActivityViewProvider;
    Provider<RandomboxController> randomboxControllerProvider;
    Provider<PuzzleShareManager> puzzleShareManagerProvider;
    Provider<PopupQueue> popupQueueProvider;
    Provider<AdDisableOfferEventProvider> adDisableOfferEventProviderProvider;
    Provider<RecentImagesInteractor> recentImagesInteractorProvider;
    Provider<AddBrineTix> addBrineTixProvider;
    Provider<MedalDataFactory> medalDataFactoryProvider;
    Provider<VibrationControl> vibrationControlProvider;
    Provider<AnalyticsPropertiesProvider> analyticsPropertiesProviderProvider;
    Provider<AdsPopupManager> adsPopupManagerProvider;
    Provider<NotEnoughCoinsView> notEnoughCoinsViewProvider;
    Provider<EventSource> eventSourceProvider;
    Provider<LanviTecTracker> lanviTecTrackerProvider;
    Provider<LanviTecClickHandler> lanviTecClickHandlerProvider;
    Provider<ExtraCardInteractor> extraCardInteractorProvider;
    Provider<GameSounds> gameSoundsProvider;
    Provider<AddRewardAction> addRewardActionProvider;
    Provider<GoalsSoundPlayer> goalsSoundPlayerProvider;
    Provider<ShopTitles> shopTitlesProvider;
    Provider<ShopListModelFactory> shopListModelFactoryProvider;
    Provider<FocusManager> focusManagerProvider;
    Provider<DailyMonthsManager> dailyMonthsManagerProvider;
    Provider<DailyInteractor> dailyInteractorProvider;
    Provider<CompletedPacksTutorial> completedPacksTutorialProvider;
    Provider<PackageDeleter> packageDeleterProvider;

    MainActivityComponentImpl(AppComponentImpl appComponentImpl, app.di5.AppModule appModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.appModule = appModuleParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.rateItManagerProvider = DoubleCheck.provider(RateItManagerFactory.create(appModule, appComponentImpl.gameConfigsManagerProvider, appComponentImpl.startConditionsCheckerProvider, appComponentImpl.gameSettingsProvider));
      this.openStoreStrategyFactoryProvider = DoubleCheck.provider(StoreStrategyFactory.create(appModule, appComponentImpl.contextProvider));
      this.intentTypeFactoryProvider = DoubleCheck.provider(IntentTypeFactoryFactory.create(appModule));
      this.gameModelFactoryProvider = DoubleCheck.provider(GameModelFactoryProvider.create(appModule, appComponentImpl.shopRepositoryProvider, appComponentImpl.socialPuzzleStoreProvider, appComponentImpl.isMelriTecProvider, appComponentImpl.isPuzzleRouletteRewardProvider, appComponentImpl.isPuzzleAnniversaryProvider, appComponentImpl.dailyBonusRepositoryProvider));
      this.puzzleContinueStoreProvider = DoubleCheck.provider((Provider<PuzzleContinueStore>) () -> appModule.provideDataSaver(appComponentImpl.gameSettingsProvider.get()));
      this.gameStarterProvider = DoubleCheck.provider(StartGameRouterFactory.create(appComponentImpl.di5AppModule2, appComponentImpl.activityProviderProvider, appComponentImpl.appNavigatorProvider, appComponentImpl.vipAccountCheckerProvider, puzzleContinueStoreProvider));
      this.dailyRouterProvider = DoubleCheck.provider(app.di5.RouterFactory.create(appModule, appComponentImpl.appNavigatorProvider, appComponentImpl.socialPuzzleStoreProvider));
      this.intentHandlerFactoryProvider = DoubleCheck.provider(IntentHandlerFactoryProvider.create(appModule, appComponentImpl.socialPuzzleStoreProvider, gameModelFactoryProvider, appComponentImpl.tutorialInteractorProvider, appComponentImpl.appNavigatorProvider, appComponentImpl.apiSessionManagerProvider, gameStarterProvider, appComponentImpl.startupManagerProvider, appComponentImpl.collectEventManagerProvider, appComponentImpl.recipeEventServiceProvider, appComponentImpl.tournamentManagerProvider, dailyRouterProvider, appComponentImpl.configFlowRepositoryProvider, appComponentImpl.dialogNavigatorProvider, appComponentImpl.circleFlowManagerProvider, appComponentImpl.adPolicyProvider, appComponentImpl.blackFridayManagerProvider, appComponentImpl.charityEventManagerProvider, appComponentImpl.qualaVanManagerProvider));
      this.intentNavigationHandlerProvider = DoubleCheck.provider(IntentNavigationHandlerFactory.create(appModule, intentTypeFactoryProvider, intentHandlerFactoryProvider));
      this.lifecycleLoggerProvider = DoubleCheck.provider(LifecycleLoggerFactory.create(appModule));
      this.mainActivityProvider = DoubleCheck.provider(MainActivityFactory.create(appModule));
      this.mainViewProvider = DoubleCheck.provider(MainRouterFactory.create(appModule, mainActivityProvider, appComponentImpl.appNavigatorProvider, dailyRouterProvider));
      this.notificationsDataSourceProvider = DoubleCheck.provider((Provider<NotificationsDataSource>) () -> appModule.provideGameNotificationsProvider(appComponentImpl.notificationRepositoryProvider.get(), appComponentImpl.apiServersProvider.get(), appComponentImpl.configFlowRepositoryProvider.get(), appComponentImpl.lanviTecStaticDaoProvider.get()));
      this.notificationManager2Provider = DoubleCheck.provider((Provider<NotificationManager2>) () -> appModule.provideGameNotificationManager(notificationsDataSourceProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.lanviTecRepositoryProvider.get(), appComponentImpl.apiServersProvider.get(), appComponentImpl.gameSettingsProvider.get(), appComponentImpl.startConditionsCheckerProvider.get(), appComponentImpl.activationGateProvider.get()));
      this.consentSynchronizerProvider = DoubleCheck.provider(GDPRHelperFactory.create(appModule, appComponentImpl.gdprConsentManagerProvider, appComponentImpl.appNavigatorProvider));
      this.marketControllerProvider = DoubleCheck.provider(MarketControllerFactory.create(appModule, appComponentImpl.coroutineScopeProvider, appComponentImpl.shopRepositoryProvider, appComponentImpl.socialPuzzleStoreProvider, appComponentImpl.apiServersProvider, appComponentImpl.skuPriceSubjectHolderProvider, appComponentImpl.configFlowRepositoryProvider, appComponentImpl.packGiftInteractorProvider, appComponentImpl.shopServerConfigProvider, appComponentImpl.startFlowAbTestProvider, appComponentImpl.webShopPrefsProvider, appComponentImpl.asyncSettingsProvider));
      this.adBlockManagerProvider = DoubleCheck.provider(AdBlockManagerFactory.create(appModule, appComponentImpl.apiServersProvider, appComponentImpl.gameSettingsProvider, appComponentImpl.deviceInfoProvider, appComponentImpl.deviceIdentityStoreProvider));
      this.adsInitializerProvider = DoubleCheck.provider(AdsInitializerFactory.create(appModule, appComponentImpl.coroutineScopeProvider, appComponentImpl.adProviderProvider, appComponentImpl.gameConfigsManagerProvider, appComponentImpl.startConditionsCheckerProvider, appComponentImpl.gameSettingsProvider, appComponentImpl.vipAccountCheckerProvider, appComponentImpl.puzzleSubjectProviderProvider, appComponentImpl.socialPuzzleStoreProvider, adBlockManagerProvider, appComponentImpl.behaviourConfigProvider));
      this.appsFlyerStarterProvider = DoubleCheck.provider((Provider<AppsFlyerStarter>) () -> appModule.provideAnalyticsTracker(appComponentImpl.appsFlyerManagerProvider.get(), mainActivityProvider.get()));
      this.folderSizeAnalyzerProvider = DoubleCheck.provider(FolderSizeAnalyzerFactory.create(appModule, appComponentImpl.contextProvider, appComponentImpl.tournamentManagerProvider));
      this.mainActivityViewProvider = DoubleCheck.provider(MainPresenterFactory.create(appModule, appComponentImpl.activityProviderProvider, appComponentImpl.coroutineScopeProvider, appComponentImpl.coroutineScopeProvider, appComponentImpl.socialPuzzleStoreProvider, gameModelFactoryProvider, mainViewProvider, gameStarterProvider, puzzleContinueStoreProvider, appComponentImpl.collectEventManagerProvider, appComponentImpl.offersManagerProvider, appComponentImpl.braneDorNewInteractorProvider, appComponentImpl.braneVexRepositoryProvider, appComponentImpl.billingSystemProvider, appComponentImpl.gameSettingsProvider, appComponentImpl.gameConfigsManagerProvider, appComponentImpl.startConditionsCheckerProvider, notificationManager2Provider, consentSynchronizerProvider, appComponentImpl.gdprConsentManagerProvider, appComponentImpl.skinInteractorProvider, marketControllerProvider, appComponentImpl.hostsRepositoryProvider, appComponentImpl.localNotificationSchedulerProvider, appComponentImpl.behaviourConfigProvider, appComponentImpl.configFlowRepositoryProvider, appComponentImpl.levelManagerProvider, appComponentImpl.levelsRepositoryProvider, appComponentImpl.userDataRepositoryProvider, appComponentImpl.coinsManagerProvider, appComponentImpl.statsRepositoryProvider, appComponentImpl.apiSessionManagerProvider, appComponentImpl.apiServersProvider, adsInitializerProvider, appComponentImpl.tutorialInteractorProvider, appComponentImpl.showcaseManagerProvider, appComponentImpl.recipeEventServiceProvider, appComponentImpl.evritoAnalyticsManagerProvider, appComponentImpl.musicRepositoryProvider, appsFlyerStarterProvider, appComponentImpl.socialNetworkProvider, appComponentImpl.loginDataStorageProvider, adBlockManagerProvider, appComponentImpl.startableProvider, appComponentImpl.lanviTecProvider, appComponentImpl.tournamentManagerProvider, appComponentImpl.achievementManagerProvider, appComponentImpl.achievementEventSourceProvider, appComponentImpl.boostsManagerProvider, appComponentImpl.advertisingIdProviderProvider, appComponentImpl.referralManagerProvider, folderSizeAnalyzerProvider, appComponentImpl.missionEventBusProvider, appComponentImpl.emailSubscriptionInteractorProvider, appComponentImpl.asyncSettingsProvider, appComponentImpl.confirmationGateProvider, appComponentImpl.charityEventManagerProvider, appComponentImpl.startupManagerProvider, appComponentImpl.systemInfoSenderProvider, appComponentImpl.weldeDexRepositoryProvider, appComponentImpl.purchasesListenerProvider, appComponentImpl.heatmapDataSinkProvider, appComponentImpl.sollaVexControllerProvider, appComponentImpl.navigationEventBusProvider, appComponentImpl.eventManagerProvider, appComponentImpl.qualaVanManagerProvider, appComponentImpl.dailyBonusRepositoryProvider, appComponentImpl.subscriptionOfferManagerProvider, appComponentImpl.maintenanceManagerProvider, appComponentImpl.beldaVexManagerProvider, appComponentImpl.payerStatusManagerProvider, appComponentImpl.audioAdPlayerProvider, appComponentImpl.backgroundsRepositoryProvider, appComponentImpl.checkBrilaLorImagesProvider, appComponentImpl.startFlowAbTestProvider, appComponentImpl.noInterEventSenderProvider, appComponentImpl.checkIsUserOldUseCaseProvider, appComponentImpl.googleUmpStatusUseCaseProvider, appComponentImpl.advertisingProviderProvider));
      this.randomboxControllerProvider = DoubleCheck.provider(RandomBoxSchedulerFactory.create(appModule, appComponentImpl.rewardCalculatorProvider2, appComponentImpl.behaviourConfigProvider, appComponentImpl.adSettingsProvider, appComponentImpl.startConditionsCheckerProvider, appComponentImpl.gameSettingsProvider));
      this.puzzleShareManagerProvider = DoubleCheck.provider(FeedSharerFactory.create(appModule));
      this.popupQueueProvider = DoubleCheck.provider(PopupQueueFactory.create(appModule, appComponentImpl.fragmentNavigatorProvider));
      this.adDisableOfferEventProviderProvider = DoubleCheck.provider(AdDisableOfferEventProviderFactory.create(appModule));
      this.recentImagesInteractorProvider = DoubleCheck.provider(RecentImagesInteractorFactory.create(appModule, appComponentImpl.contextProvider));
      this.addBrineTixProvider = DoubleCheck.provider(AddBrineTixFactory.create(appModule, appComponentImpl.ticketsRewardInteractorProvider, appComponentImpl.coinsManagerProvider, appComponentImpl.statsRepositoryProvider, appComponentImpl.collectEventManagerProvider));
      this.medalDataFactoryProvider = DoubleCheck.provider(MedalsInteractorFactory.create(appModule, appComponentImpl.collectEventManagerProvider, appComponentImpl.missionManagerProvider, appComponentImpl.tournamentManagerProvider, appComponentImpl.beldaVexManagerProvider));
      this.vibrationControlProvider = DoubleCheck.provider(VibrationControllerFactory.create(appModule, appComponentImpl.gameSettingsProvider));
      this.analyticsPropertiesProviderProvider = DoubleCheck.provider(HelpshiftMetadataProviderUseCaseFactory.create(appModule, appComponentImpl.levelManagerProvider, appComponentImpl.payerStatusManagerProvider));
      this.adsPopupManagerProvider = DoubleCheck.provider((Provider<AdsPopupManager>) () -> appModule.provideAdsPopupManager(appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.productRepositoryProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.startConditionsCheckerProvider.get()));
      this.notEnoughCoinsViewProvider = DoubleCheck.provider((Provider<NotEnoughCoinsView>) () -> appModule.provideGameHandler(appComponentImpl.appNavigatorProvider.get()));
      this.eventSourceProvider = DoubleCheck.provider(LevelClickEventProviderFactory.create(appModule));
      this.lanviTecTrackerProvider = DoubleCheck.provider((Provider<LanviTecTracker>) () -> appModule.provideAnalyticsHelper(appComponentImpl.contextProvider.get()));
      this.lanviTecClickHandlerProvider = DoubleCheck.provider((Provider<LanviTecClickHandler>) () -> appComponentImpl.di5AppModule2.provideLanviTecStaticInteractor(appComponentImpl.contextProvider.get(), lanviTecTrackerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      this.extraCardInteractorProvider = DoubleCheck.provider(ExtraCardInteractorFactory.create(appModule, appComponentImpl.socialPuzzleStoreProvider, appComponentImpl.apiServersProvider, appComponentImpl.coinsManagerProvider, appComponentImpl.achievementManagerProvider));
      this.gameSoundsProvider = DoubleCheck.provider(RewardSoundProviderFactory.create(appModule, appComponentImpl.musicManager2Provider));
      this.addRewardActionProvider = DoubleCheck.provider(AddCardRewardFactory.create(appModule, appComponentImpl.coinsManagerProvider, appComponentImpl.boostsManagerProvider));
      this.goalsSoundPlayerProvider = DoubleCheck.provider(MissionsSoundManagerFactory.create(appModule, appComponentImpl.musicManager2Provider));
      this.shopTitlesProvider = DoubleCheck.provider(ShopTextProviderFactory.create(appModule));
      this.shopListModelFactoryProvider = DoubleCheck.provider(ShopListManagerFactory.create(appModule, appComponentImpl.statsRepositoryProvider, appComponentImpl.gameSettingsProvider, appComponentImpl.startConditionsCheckerProvider, shopTitlesProvider, appComponentImpl.configFlowRepositoryProvider));
      this.focusManagerProvider = DoubleCheck.provider(FocusManagerFactory.create(appModule));
      this.dailyMonthsManagerProvider = DoubleCheck.provider((Provider<DailyMonthsManager>) () -> appModule.provideDailyPresenter(appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.imageDownloaderProvider.get(), appComponentImpl.adventManagerProvider.get(), appComponentImpl.behaviourConfigProvider.get()));
      this.dailyInteractorProvider = DoubleCheck.provider((Provider<DailyInteractor>) () -> appModule.provideInteractor(appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.packDownloadEventsProvider.get(), appComponentImpl.gameSettingsProvider.get(), appComponentImpl.startConditionsCheckerProvider.get(), appComponentImpl.shopRepositoryProvider.get()));
      this.completedPacksTutorialProvider = DoubleCheck.provider((Provider<CompletedPacksTutorial>) () -> appModule.provideCompletedPackTutorialInteractor(appComponentImpl.completedPacksManagerProvider.get(), focusManagerProvider.get()));
      this.packageDeleterProvider = DoubleCheck.provider(PackagesDeleteManagerFactory.create(appModule, appComponentImpl.socialPuzzleStoreProvider));
    }

    @Override
    public AdDisableOfferComponent createAdDisableOfferComponent(AdDisableOfferModule m) {
      Preconditions.checkNotNull(m);
      return new AdDisableOfferComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BeldaVexStartComponent createBeldaVexStartComponent(BeldaVexStartModule m) {
      Preconditions.checkNotNull(m);
      return new BeldaVexStartComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BeldaVexFinishComponent createBeldaVexFinishComponent(BeldaVexFinishModule m) {
      Preconditions.checkNotNull(m);
      return new BeldaVexFinishComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BeldaVexPurchaseSuccessComponent createBeldaVexPurchaseSuccessComponent(BeldaVexPurchaseSuccessModule m) {
      Preconditions.checkNotNull(m);
      return new BeldaVexPurchaseSuccessComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BeldaVexBuyGoldTicketComponent createBeldaVexBuyGoldTicketComponent(BeldaVexBuyGoldTicketModule m) {
      Preconditions.checkNotNull(m);
      return new BeldaVexBuyGoldTicketComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public app.charity.injection.ShareFragmentInjector createCharityEventShareDialogComponent(CharityShareModule m) {
      Preconditions.checkNotNull(m);
      return new CharityShareFragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public app.recipeevent.di2.RecipeEventComponent createRecipeEventSellAllIngredientsComponent(app.recipeevent.di2.RecipeEventModule m) {
      Preconditions.checkNotNull(m);
      return new RecipeEventSellAllIngredientsComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public app.di.recipeevent3.RecipeEventComponent createRecipeEventMainComponent(app.di.recipeevent3.RecipeEventModule m) {
      Preconditions.checkNotNull(m);
      return new RecipeEventMainComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public GetIngredientsRecipeEventComponent createRecipeEventGetIngredientsComponent(GetIngredientsRecipeEventModule m) {
      Preconditions.checkNotNull(m);
      return new GetIngredientsRecipeEventComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public SollaVexHowToDialogComponent createSollaVexHowToDialogComponent(SollaVexHowToComponentBuilder m) {
      Preconditions.checkNotNull(m);
      return new SollaVexHowToDialogComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public SollaVexRewardDialogComponent createSollaVexRewardDialogComponent(SollaVexRewardModule m) {
      Preconditions.checkNotNull(m);
      return new SollaVexRewardDialogComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public SollaVexRoomDialogComponent createSollaVexRoomDialogComponent(SollaVexRoomDialogModule m) {
      Preconditions.checkNotNull(m);
      return new SollaVexRoomDialogComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public collectevent.CollectEventComponent createCollectEventComponent(injection.melritec.CollectEventModule m) {
      Preconditions.checkNotNull(m);
      return new CollectEventComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public MagnetsShopComponent createDorvoLioComponent(MagnetsShopModule m) {
      Preconditions.checkNotNull(m);
      return new MagnetsShopComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public QualaVanOfferComponent createQualaVanOfferComponent(QualaVanOfferModule m) {
      Preconditions.checkNotNull(m);
      return new QualaVanOfferComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BlackFridayDoubleOfferComponent createBlackFridayDoubleOfferComponent(BlackFridayDoubleOfferModule m) {
      Preconditions.checkNotNull(m);
      return new BlackFridayDoubleOfferComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BlackFridaySubscriptionOfferComponent createBlackFridaySubscriptionOfferComponent(BlackFridaySubscriptionOfferModule m) {
      Preconditions.checkNotNull(m);
      return new BlackFridaySubscriptionOfferComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public TalreTixDoubleOfferComponent createTalreTixDoubleOfferComponent(TalreTixDoubleOfferModule m) {
      Preconditions.checkNotNull(m);
      return new TalreTixDoubleOfferComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public TalreTixSubscriptionOfferComponent createTalreTixSubscriptionOfferComponent(TalreTixSubscriptionOfferModule m) {
      Preconditions.checkNotNull(m);
      return new TalreTixSubscriptionOfferComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public ChristmasAdventProgressComponent createChristmasAdventProgressComponent(ChristmasAdventProgressModule m) {
      Preconditions.checkNotNull(m);
      return new ChristmasAdventProgressComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public ChristmasAdventCongratsComponent createChristmasAdventCongratsComponent(ChristmasAdventCongratsModule m) {
      Preconditions.checkNotNull(m);
      return new ChristmasAdventCongratsComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public ChristmasAdventStartComponent createChristmasAdventStartComponent(ChristmasAdventStartModule m) {
      Preconditions.checkNotNull(m);
      return new ChristmasAdventStartComponentImpl();
    }

    @Override
    public melritec.MelriTecComponent createMelriTecComponent(melritec.MelriTecModule m) {
      Preconditions.checkNotNull(m);
      return new MelriTecComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public SubscriptionNewPlansComponent createSubscriptionNewPlansComponent(SubscriptionNewPlansModule m) {
      Preconditions.checkNotNull(m);
      return new SubscriptionNewPlansComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public DailyComponent createDailyComponent(DailyModule m) {
      Preconditions.checkNotNull(m);
      return new DailyComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BrineTixComponent createBrineTixComponent(BrineTixModule m) {
      Preconditions.checkNotNull(m);
      return new BrineTixComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public CalriLorComponent createCalriLorComponent(CalriLorDependencies m) {
      Preconditions.checkNotNull(m);
      return new CalriLorComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public MissionRewardComponent createMissionRewardComponent(MissionRewardModule m) {
      Preconditions.checkNotNull(m);
      return new MissionRewardComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public MoneyboxOfferRewardComponent createMoneyboxOfferRewardComponent(MoneyboxOfferRewardModule m) {
      Preconditions.checkNotNull(m);
      return new MoneyboxOfferRewardComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public SubscriptionDiscountOfferComponent createSubscriptionDiscountOfferComponent(SubscriptionDiscountOfferModule m) {
      Preconditions.checkNotNull(m);
      return new SubscriptionDiscountOfferComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BraneDorDialogComponent createBraneDorDialogComponent(BraneDorComponentArgs m) {
      Preconditions.checkNotNull(m);
      return new BraneDorDialogComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public CollectionDiscountComponent createCollectionDiscountComponent(CollectionDiscountModule m) {
      Preconditions.checkNotNull(m);
      return new CollectionDiscountComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public CoinRewardToBuyPackComponent createDravaVoComponent(DravaVoPresenterModule m) {
      Preconditions.checkNotNull(m);
      return new CoinRewardToBuyPackComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public GiftMessageComponent createGiftMessageComponent(GiftMessageModule m) {
      Preconditions.checkNotNull(m);
      return new GiftMessageComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public ObdeVikComponent createObdeVikComponent(ObdeVikModule m) {
      Preconditions.checkNotNull(m);
      return new ObdeVikComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public TermsOfUseConfirmationComponent createTermsOfUseConfirmationComponent(TermsOfUseConfirmationModule m) {
      Preconditions.checkNotNull(m);
      return new TermsOfUseConfirmationComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public ConversionNewRewardViewComponent createConversionNewRewardViewComponent(ConversionRewardModule m) {
      Preconditions.checkNotNull(m);
      return new ConversionNewRewardViewComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public LevelsListComponent createLevelsListComponent(LevelsListModule module) {
      Preconditions.checkNotNull(module);
      return new LevelsListComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public DifficultySelectionSubcomponent createDifficultySelectionComponent(DifficultySelectionModule module) {
      Preconditions.checkNotNull(module);
      return new DifficultySelectionSubcomponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public BraneTroComponent createBraneTroComponent(BraneTroModule module) {
      Preconditions.checkNotNull(module);
      return new BraneTroComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public PackagesFragmentComponent createPackagesComponent(PackagesModule module) {
      Preconditions.checkNotNull(module);
      return new PackagesFragmentComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public DranoLiaComponent createDranoLiaComponent(DranoLiaModule module) {
      Preconditions.checkNotNull(module);
      return new DranoLiaComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public ProductFragmentComponent createProductComponent(ProductModule module) {
      Preconditions.checkNotNull(module);
      return new ProductFragmentComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public GameFragmentInjector createGameComponent(GameModule module) {
      Preconditions.checkNotNull(module);
      return new GameFragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public PopupFragmentInjector createPackageSelectorComponent(PackageSelectorModule m, PopupModule p) {
      Preconditions.checkNotNull(m);
      Preconditions.checkNotNull(p);
      return new PopupFragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, m, p);
    }

    @Override
    public PackageSelectorComponent createPuzzleSelectorComponent(PackageSelectorModule2 m, PopupModule p) {
      Preconditions.checkNotNull(m);
      Preconditions.checkNotNull(p);
      return new PackageSelectorComponentImpl(appComponentImpl, mainActivityComponentImpl, m, p);
    }

    @Override
    public AboutComponent createAboutComponent(AboutModule module) {
      Preconditions.checkNotNull(module);
      return new AboutComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public AdLoaderInjector createAdLoaderComponent(AdLoaderModule module) {
      Preconditions.checkNotNull(module);
      return new AdLoaderInjectorImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public app.di.ads.PopupFragmentInjector createAdsComponent(AdsPopupModule module) {
      Preconditions.checkNotNull(module);
      return new PopupFragmentInjectorImpl2(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public BelviBexComponent createBelviBexComponent(app.di.belvibex.BelviBexModule module) {
      Preconditions.checkNotNull(module);
      return new BelviBexComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public TournamentAnnouncementComponent createTournamentAnnouncementComponent(TournamentAnnouncementModule module) {
      Preconditions.checkNotNull(module);
      return new TournamentAnnouncementComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public SupportInjector createSupportComponent(SupportModule module) {
      Preconditions.checkNotNull(module);
      return new SupportInjectorImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public StatisticComponent createStatisticComponent(StatisticModule module) {
      Preconditions.checkNotNull(module);
      return new StatisticComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public TopBarSubcomponent createTopBarComponent(TopBarModule module) {
      Preconditions.checkNotNull(module);
      return new TopBarSubcomponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public TopBarMenuComponent createTopBarMenuComponent(TopBarMenuModule module) {
      Preconditions.checkNotNull(module);
      return new TopBarMenuComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public BuyCoinsComponent createBuyCoinsComponent(BuyCoinsModule module) {
      Preconditions.checkNotNull(module);
      return new BuyCoinsComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public ProductDialogComponent createBuyProductComponent(ProductDialogModule module) {
      Preconditions.checkNotNull(module);
      return new ProductDialogComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public ExitGameComponent createExitGameComponent(ExitGameModule module) {
      Preconditions.checkNotNull(module);
      return new ExitGameComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public SocialFragmentInjector createCommentsComponent(SocialModule module) {
      Preconditions.checkNotNull(module);
      return new SocialFragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public SocialFragmentsComponent createLegacyComponent() {
      return new SocialFragmentsComponentImpl(appComponentImpl, mainActivityComponentImpl);
    }

    @Override
    public ForceUpdateComponent createForceUpdateComponent(ForceUpdateModule module) {
      Preconditions.checkNotNull(module);
      return new ForceUpdateComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public FeedbackComponent createFeedbackComponent(FeedbackModule module) {
      Preconditions.checkNotNull(module);
      return new FeedbackComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public RateItComponent createRateItComponent(RateItModule module) {
      Preconditions.checkNotNull(module);
      return new RateItComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public NotificationsComponent createNotificationsComponent(NotificationsModule module) {
      Preconditions.checkNotNull(module);
      return new NotificationsComponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public DailyBonusComponent createDailyBonusMainComponent(DailyBonusModule m) {
      Preconditions.checkNotNull(m);
      return new DailyBonusComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public DailyDoubleCardInjector createDailyDoubleCardComponent(DailyDoubleCardModule m) {
      Preconditions.checkNotNull(m);
      return new DailyDoubleCardInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public NorsaVelComponent createNorsaVelDialogComponent(NorsaVelModule m) {
      Preconditions.checkNotNull(m);
      return new NorsaVelComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public FeedDetailComponent createFeedDetailComponent(FeedDetailModule m) {
      Preconditions.checkNotNull(m);
      return new FeedDetailComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public TopBarInjector createTournamentRewardComponent(RewardModule m) {
      Preconditions.checkNotNull(m);
      return new TopBarInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public SubscriptionTrialInjector createSubscriptionTrialOfferComponent(SubscriptionTrialModule m) {
      Preconditions.checkNotNull(m);
      return new SubscriptionTrialInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public ExtendedLanviTecPlayableComponent createExtendedLanviTecPlayableComponent(ExtendedLanviTecPlayableModule m) {
      Preconditions.checkNotNull(m);
      return new ExtendedLanviTecPlayableComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public LanviTecFragmentInjector createExtendedLanviTecComponent(LanviTecModule m) {
      Preconditions.checkNotNull(m);
      return new LanviTecFragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public GiftFragmentInjector createGiftProductInfoComponent(LanveFenModule m) {
      Preconditions.checkNotNull(m);
      return new GiftFragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public GiftComponent createGiftProductGettingComponent(GiftModule m) {
      Preconditions.checkNotNull(m);
      return new GiftComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public EmailSentInjector createEmailSentComponent(EmailSentModule m) {
      Preconditions.checkNotNull(m);
      return new EmailSentInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public EmailSubscriptionComponent createEmailSubscriptionComponent(EmailSubscriptionFragmentModule m) {
      Preconditions.checkNotNull(m);
      return new EmailSubscriptionComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public MoneyboxComponent createMoneyboxModuleComponent(MoneyboxModule moneyboxModule) {
      Preconditions.checkNotNull(moneyboxModule);
      return new MoneyboxComponentImpl(appComponentImpl, mainActivityComponentImpl, moneyboxModule);
    }

    @Override
    public DialogInjector createCollectPrizesComponent(CheckpointRewardsModule m) {
      Preconditions.checkNotNull(m);
      return new DialogInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public RandomBoxComponent createRandomBoxComponent(di.rewardbox.RewardModule m) {
      Preconditions.checkNotNull(m);
      return new RandomBoxComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public MoreIngredientsComponent createRecipeEventMoreIngredientsComponent(RecipeEventMoreIngredientsModule m) {
      Preconditions.checkNotNull(m);
      return new MoreIngredientsComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public RewardInjector createRecipeEventRewardComponent(app.recipeevent.di.RewardModule m) {
      Preconditions.checkNotNull(m);
      return new RewardInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public SaveProgressFragmentInjector createSaveProgressComponent(SaveProgressModule m) {
      Preconditions.checkNotNull(m);
      return new SaveProgressFragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public TournamentResultComponent createTournamentResultComponent(TournamentResultModule m) {
      Preconditions.checkNotNull(m);
      return new TournamentResultComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public rewards.di.DialogInjector createSimpleRewardComponent(RewardPresenterModule m) {
      Preconditions.checkNotNull(m);
      return new DialogInjectorImpl2(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public RegisterEmailInjector createRegisterEmailComponent(di.registeremail.RegisterEmailModule m) {
      Preconditions.checkNotNull(m);
      return new RegisterEmailInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public CheckpointFragmentInjector createGameCheckpointComponent(GameCheckpointModule m) {
      Preconditions.checkNotNull(m);
      return new CheckpointFragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public GdprComponent createGdprComponent(GdprModule gdprModule) {
      Preconditions.checkNotNull(gdprModule);
      return new GdprComponentImpl(appComponentImpl, mainActivityComponentImpl, gdprModule);
    }

    @Override
    public app.welcome.WelcomeComponent createWelcomeComponent(WelcomeComponentArgs m) {
      Preconditions.checkNotNull(m);
      return new WelcomeComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public WelcomeComponent createRecipeEventWelcomeComponent(WelcomeModule m) {
      Preconditions.checkNotNull(m);
      return new WelcomeComponentImpl2(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public FragmentInjector createRecipeEventSellRecipeIngredientsComponent(RecipeEventSellModule m) {
      Preconditions.checkNotNull(m);
      return new FragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public RecipeEventInjector createRecipeEventZenvoNixComponent(RecipeEventZenvoNixModule m) {
      Preconditions.checkNotNull(m);
      return new RecipeEventInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public RecipeEventEndSubcomponent createRecipeEventEndComponent(RecipeEventEndModule m) {
      Preconditions.checkNotNull(m);
      return new RecipeEventEndSubcomponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public SollaVexInjector createSollaVexActionDialogComponent(SollaVexModule m) {
      Preconditions.checkNotNull(m);
      return new SollaVexInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public TournamentProfileNameComponent createTournamentProfileNameComponent(TournamentProfileNameModule m) {
      Preconditions.checkNotNull(m);
      return new TournamentProfileNameComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public TournamentProfileEditorComponent createTournamentProfileEditorComponent(TournamentProfileEditorModule m) {
      Preconditions.checkNotNull(m);
      return new TournamentProfileEditorComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public TournamentLeaderboardComponent createTournamentLeaderboardComponent(TournamentLeaderboardModule m) {
      Preconditions.checkNotNull(m);
      return new TournamentLeaderboardComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public ReferralDialogComponent createReferralComponent(ReferralDialogModule m) {
      Preconditions.checkNotNull(m);
      return new ReferralDialogComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BraneVexComponent createBraneVexComponent(BraneVexPresenterModule m) {
      Preconditions.checkNotNull(m);
      return new BraneVexComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BriteVelComponent createBriteVelComponent(DailyBonusComponentBuilder builder) {
      Preconditions.checkNotNull(builder);
      return new BriteVelComponentImpl(appComponentImpl, mainActivityComponentImpl, builder);
    }

    @Override
    public SubscriptionNewInjector createSubscriptionNewComponent(SubscriptionNewModule m) {
      Preconditions.checkNotNull(m);
      return new SubscriptionNewInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public velvodor.SendFragmentInjector createVelvoDorSendComponent(VelvoDorModule m) {
      Preconditions.checkNotNull(m);
      return new SendFragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public GoalsComponent createGoalsComponent(GoalsModule m) {
      Preconditions.checkNotNull(m);
      return new GoalsComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public LevelUpComponent createLevelUpComponent(LevelUpModule m) {
      Preconditions.checkNotNull(m);
      return new LevelUpComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public QaComponent createQaComponent(QaModule m) {
      Preconditions.checkNotNull(m);
      return new QaComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public FeedPuzzlesInjector createFeedPuzzlesComponent(FeedPuzzlesModule m) {
      Preconditions.checkNotNull(m);
      return new FeedPuzzlesInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public UserPuzzlesInjector createFeedUserPuzzlesComponent(UserPuzzlesModule m) {
      Preconditions.checkNotNull(m);
      return new UserPuzzlesInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public ShareFragmentInjector createFeedImagePickerComponent(ShareFragmentModule m) {
      Preconditions.checkNotNull(m);
      return new ShareFragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public PuzzleShareInjector createVelraNoComponent(PuzzleShareModule puzzleShareModule) {
      Preconditions.checkNotNull(puzzleShareModule);
      return new PuzzleShareInjectorImpl(appComponentImpl, mainActivityComponentImpl, puzzleShareModule);
    }

    @Override
    public SyneZaInjector createSyneZaComponent(ForceUpdateProvider puzzleShareModule) {
      Preconditions.checkNotNull(puzzleShareModule);
      return new SyneZaInjectorImpl(appComponentImpl, mainActivityComponentImpl, puzzleShareModule);
    }

    @Override
    public ShareComponent createShareComponent(ShareModule m) {
      Preconditions.checkNotNull(m);
      return new ShareComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public ShowcaseComponent createShowcaseComponent(ShowcasePresenterModule m) {
      Preconditions.checkNotNull(m);
      return new ShowcaseComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public NoAdsPackComponent createNoAdsPackComponent(NoAdsPackModule m) {
      Preconditions.checkNotNull(m);
      return new NoAdsPackComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public NotEnoughCoinsComponent createNotEnoughCoinsComponent(NotEnoughCoinsModule m) {
      Preconditions.checkNotNull(m);
      return new NotEnoughCoinsComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BoostDialogInjector createSyvoRiaComponent(BoostModule m) {
      Preconditions.checkNotNull(m);
      return new BoostDialogInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BoostDialogComponent createSeldeToComponent(SeldeToModule m) {
      Preconditions.checkNotNull(m);
      return new BoostDialogComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public BraneDorNewComponent createBraneDorNewComponent(BraneDorNewPresentationModule m) {
      Preconditions.checkNotNull(m);
      return new BraneDorNewComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public NotificationsGamesInjector createNotificationsGamesComponent(NotificationsGamesModule notificationsGamesModule) {
      Preconditions.checkNotNull(notificationsGamesModule);
      return new NotificationsGamesInjectorImpl(appComponentImpl, mainActivityComponentImpl, notificationsGamesModule);
    }

    @Override
    public AchievementsListComponent createAchievementsListComponent(AchievementsModule achievementsModule) {
      Preconditions.checkNotNull(achievementsModule);
      return new AchievementsListComponentImpl(appComponentImpl, mainActivityComponentImpl, achievementsModule);
    }

    @Override
    public AchievementNotificationComponent createAchievementNotificationComponent(AchievementNotificationModule m) {
      Preconditions.checkNotNull(m);
      return new AchievementNotificationComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public ProductRewardInjector createProductRewardComponent(ProductRewardModule m) {
      Preconditions.checkNotNull(m);
      return new ProductRewardInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public AlreTecComponent createAlreTecComponent(AlreTecModule m) {
      Preconditions.checkNotNull(m);
      return new AlreTecComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public NotificationsNewsInjector createNotificationsNewsComponent(NotificationsNewsModule m) {
      Preconditions.checkNotNull(m);
      return new NotificationsNewsInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public HowToInjector createBeldaVexHowToComponent(InjectorModule injectorModule) {
      Preconditions.checkNotNull(injectorModule);
      return new HowToInjectorImpl(appComponentImpl, mainActivityComponentImpl, injectorModule);
    }

    @Override
    public BeldaVexInjector createBeldaVexMainComponent(beldavex.di.BeldaVexModule beldaVexModule) {
      Preconditions.checkNotNull(beldaVexModule);
      return new BeldaVexInjectorImpl(appComponentImpl, mainActivityComponentImpl, beldaVexModule);
    }

    @Override
    public ObsaVexRewardFragmentInjector createObsaVexRewardComponent(ObsaVexRewardModule beldaVexBuyGoldTicketModule) {
      Preconditions.checkNotNull(beldaVexBuyGoldTicketModule);
      return new ObsaVexRewardFragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, beldaVexBuyGoldTicketModule);
    }

    @Override
    public ShopCategoryComponent createShopCategoryComponent(ShopCategoryModule shopCategoryModule) {
      Preconditions.checkNotNull(shopCategoryModule);
      return new ShopCategoryComponentImpl(appComponentImpl, mainActivityComponentImpl, shopCategoryModule);
    }

    @Override
    public ShopListComponent createShopListComponent(ShopListModule shopListModule) {
      Preconditions.checkNotNull(shopListModule);
      return new ShopListComponentImpl(appComponentImpl, mainActivityComponentImpl, shopListModule);
    }

    @Override
    public MissionsSubcomponent createMissionsComponent(MissionsModule module) {
      Preconditions.checkNotNull(module);
      return new MissionsSubcomponentImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public FocusPresenterInjector createFocusComponent(FocusPresenterModule module) {
      Preconditions.checkNotNull(module);
      return new FocusPresenterInjectorImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public TournamentStartInjector createTournamentStartComponent(TournamentStartModule module) {
      Preconditions.checkNotNull(module);
      return new TournamentStartInjectorImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public app.tournament2.FragmentInjector createTournamentInfoComponent(TournamentInfoModule module) {
      Preconditions.checkNotNull(module);
      return new FragmentInjectorImpl2(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public DescriptionInjector createDescriptionComponent(DescriptionModule descriptionModule) {
      Preconditions.checkNotNull(descriptionModule);
      return new DescriptionInjectorImpl(appComponentImpl, mainActivityComponentImpl, descriptionModule);
    }

    @Override
    public PromoBonusFragmentInjector createGarneViaComponent(PromoBonusModule m) {
      Preconditions.checkNotNull(m);
      return new PromoBonusFragmentInjectorImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public MissionsRulesInjector createMissionsRulesComponent(MissionsRulesModule module) {
      Preconditions.checkNotNull(module);
      return new MissionsRulesInjectorImpl(appComponentImpl, mainActivityComponentImpl, module);
    }

    @Override
    public CongratsComponent createCharityEventCongratsDialogComponent(CharityCongratsModule m) {
      Preconditions.checkNotNull(m);
      return new CongratsComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }

    @Override
    public CharityProgressComponent createCharityEventProgressDialogComponent(CharityProgressModule m) {
      Preconditions.checkNotNull(m);
      return new CharityProgressComponentImpl(appComponentImpl, mainActivityComponentImpl, m);
    }


    @Override
    public app.inject.FragmentInjector createSubscribeEndingComponent(SubscribeEndingModule subscribeEndingModule) {
      Preconditions.checkNotNull(subscribeEndingModule);
      return new FragmentInjectorImpl3(appComponentImpl, mainActivityComponentImpl, subscribeEndingModule);
    }

    @Override
    public app.factory.main.FragmentInjector createCreditedCurrencyComponent(CreditedCurrencyModule creditedCurrencyModule) {
      Preconditions.checkNotNull(creditedCurrencyModule);
      return new FragmentInjectorImpl4(appComponentImpl, mainActivityComponentImpl, creditedCurrencyModule);
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivityMembersInjector.injectMDataController(instance, appComponentImpl.shopRepositoryProvider.get());
      BaseActivityMembersInjector.injectMRoomBdController(instance, appComponentImpl.lanviTecStaticDaoProvider.get());
      BaseActivityMembersInjector.injectMPackagesRepository(instance, appComponentImpl.socialPuzzleStoreProvider.get());
      BaseActivityMembersInjector.injectMBillingSystem(instance, appComponentImpl.billingSystemProvider.get());
      BaseActivityMembersInjector.injectMRateItManager(instance, rateItManagerProvider.get());
      BaseActivityMembersInjector.injectSocialHelper(instance, appComponentImpl.socialNetworkProvider.get());
      BaseActivityMembersInjector.injectLanviTecProvider(instance, appComponentImpl.lanviTecRepositoryProvider.get());
      FragmentLikeActivityMembersInjector.injectMLanviTec(instance, appComponentImpl.lanviTecProvider.get());
      FragmentLikeActivityMembersInjector.injectMNavigation(instance, appComponentImpl.appNavigatorProvider.get());
      FragmentLikeActivityMembersInjector.injectMIntentNavigationHandler(instance, intentNavigationHandlerProvider.get());
      FragmentLikeActivityMembersInjector.injectMLifecycleLogger(instance, lifecycleLoggerProvider.get());
      FragmentLikeActivityMembersInjector.injectHeatmapManager(instance, appComponentImpl.heatmapDataSinkProvider.get());
      MainActivityMembersInjector.injectFileLogger(instance, appComponentImpl.taggedLoggerProvider.get());
      MainActivityMembersInjector.injectAppSettings(instance, appComponentImpl.gameSettingsProvider.get());
      MainActivityMembersInjector.injectBraneDorManager(instance, appComponentImpl.braneDorManagerProvider.get());
      MainActivityMembersInjector.injectMainPresenter(instance, mainActivityViewProvider.get());
      MainActivityMembersInjector.injectIngaAnalytics(instance, appComponentImpl.ingaAnalyticsProvider.get());
      MainActivityMembersInjector.injectGoogleLogin(instance, appComponentImpl.gamesSignInClientProvider.get());
      MainActivityMembersInjector.injectMarketController(instance, marketControllerProvider.get());
      MainActivityMembersInjector.injectRandomboxScheduler(instance, randomboxControllerProvider.get());
      MainActivityMembersInjector.injectPackDownloadWorkManager(instance, appComponentImpl.packDownloadManagerProvider.get());
      MainActivityMembersInjector.injectMaintenanceManager(instance, appComponentImpl.maintenanceManagerProvider.get());
      return instance;
    }
  }

  private static final class LevelsListComponentImpl implements LevelsListComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final LevelsListModule levelsListModule;

    LevelsListComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, LevelsListModule levelsListModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.levelsListModule = levelsListModule;
    }

    @Override
    public void inject(LevelsListDialogFragment fragment) {
      injectLevelsListDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LevelsListDialogFragment injectLevelsListDialogFragment(LevelsListDialogFragment instance) {
      LevelListDialogMembersInjector.injectPresenter(instance, LevelsListPresenterFactory.provideLevelsListPresenter(levelsListModule, appComponentImpl.levelManagerProvider.get(), appComponentImpl.statsRepositoryProvider.get(), LevelsListRouterFactory.provideLevelsListRouter(levelsListModule, appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.gameStarterProvider.get()), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.tournamentManagerProvider.get()));
      return instance;
    }
  }

  private static final class DifficultySelectionSubcomponentImpl implements DifficultySelectionSubcomponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final DifficultySelectionModule difficultySelectionModule;

    DifficultySelectionSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, DifficultySelectionModule difficultySelectionModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.difficultySelectionModule = difficultySelectionModule;
    }

    @Override
    public void inject(DifficultySelectorFragment fragment) {
      injectDifficultySelectorFragment(fragment);
    }

    @CanIgnoreReturnValue
    private DifficultySelectorFragment injectDifficultySelectorFragment(DifficultySelectorFragment instance) {
      DifficultySelectionDialogMembersInjector.injectPresenter(instance, difficultySelectionModule.providePresenter(difficultySelectionModule.provideRouter(appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.gameStarterProvider.get(), mainActivityComponentImpl.notEnoughCoinsViewProvider.get(), appComponentImpl.rewardCallbackProvider.get()), appComponentImpl.legalLinksProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), mainActivityComponentImpl.gameModelFactoryProvider.get(), appComponentImpl.adSettingsProvider.get(), appComponentImpl.gameSettingsProvider.get(), appComponentImpl.asyncSettingsProvider.get(), mainActivityComponentImpl.adDisableOfferEventProviderProvider.get(), appComponentImpl.difficultyDataSourceProvider.get(), appComponentImpl.collectEventManagerProvider.get(), appComponentImpl.offersManagerProvider.get(), appComponentImpl.ticketsRewardInteractorProvider.get(), appComponentImpl.rewardCalculatorProvider2.get(), appComponentImpl.tutorialInteractorProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.behaviourConfigProvider.get(), appComponentImpl.recipeEventServiceProvider.get(), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.configFlowRepositoryProvider.get(), appComponentImpl.rewardCalculatorProvider.get(), appComponentImpl.showcaseManagerProvider.get(), appComponentImpl.talmeTroManagerProvider.get(), appComponentImpl.sollaVexControllerProvider.get(), appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.beldaVexManagerProvider.get(), appComponentImpl.startFlowAbTestProvider.get(), difficultySelectionModule.provideGetSourceStartPuzzleUseCase(difficultySelectionModule.provideDifficultyPopupLocationMapper())));
      return instance;
    }
  }

  private static final class BraneTroComponentImpl implements BraneTroComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BraneTroModule braneTroModule;

    BraneTroComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BraneTroModule braneTroModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.braneTroModule = braneTroModule;
    }

    @Override
    public void inject(BraneTroFragment fragment) {
      injectBraneTroFragment(fragment);
    }

    @CanIgnoreReturnValue
    private BraneTroFragment injectBraneTroFragment(BraneTroFragment instance) {
      instance.presenter = BraneTroPresenterFactory.provideBraneTroPresenter(braneTroModule, appComponentImpl.socialPuzzleStoreProvider.get(), BraneTroRouterFactory.provideBraneTroRouter(braneTroModule, appComponentImpl.appNavigatorProvider.get()), mainActivityComponentImpl.puzzleShareManagerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get());
      instance.initPermissionInteractor = appComponentImpl.permissionCheckerProvider.get();
      return instance;
    }
  }

  private static final class PackagesFragmentComponentImpl implements PackagesFragmentComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final PackagesModule packagesModule;

    PackagesFragmentComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, PackagesModule packagesModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.packagesModule = packagesModule;
    }

    @Override
    public void inject(PackagesFragment fragment) {
      injectPackagesFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PackagesFragment injectPackagesFragment(PackagesFragment instance) {
      PackagesFragmentMembersInjector.injectPresenter(instance, packagesModule.providePackagesPresenter(appComponentImpl.collectionSettingsStoreProvider.get(), packagesModule.providePackagesRouter(appComponentImpl.appNavigatorProvider.get()), appComponentImpl.billingSystemProvider.get(), appComponentImpl.failedDownloadRepositoryProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), mainActivityComponentImpl.completedPacksTutorialProvider.get(), appComponentImpl.subscriptionProviderProvider.get(), appComponentImpl.imageDownloaderProvider.get(), appComponentImpl.cloudImageManagerProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), appComponentImpl.lanviTecProvider.get(), mainActivityComponentImpl.packageDeleterProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), packagesModule.provideMainPackagesDataSource(appComponentImpl.basePackagesInteractorProvider.get(), appComponentImpl.packageElementFactoryProvider.get(), packagesModule.provideAdPackagesCollectionInteractor(appComponentImpl.behaviourConfigProvider.get(), appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.packageElementFactoryProvider.get()), appComponentImpl.vipAccountCheckerProvider.get(), appComponentImpl.imageDownloaderProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.failedDownloadRepositoryProvider.get(), appComponentImpl.activationCheckerProvider.get(), appComponentImpl.subscriptionOfferManagerProvider.get(), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.adProviderProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.startFlowAbTestProvider.get()), packagesModule.provideAssembledPackagesDataSource(appComponentImpl.basePackagesInteractorProvider.get(), appComponentImpl.packageElementFactoryProvider.get(), appComponentImpl.imageDownloaderProvider.get()), appComponentImpl.packagesViewStateProvider.get(), packagesModule.providePackageSelectorTutorialPresenter(appComponentImpl.tutorialInteractorProvider.get(), appComponentImpl.packagesViewStateProvider.get()), appComponentImpl.behaviourConfigProvider.get(), appComponentImpl.adProviderProvider.get(), packagesModule.providePackagesTextProvider(appComponentImpl.contextProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), appComponentImpl.startFlowAbTestProvider.get())));
      return instance;
    }
  }

  private static final class DranoLiaComponentImpl implements DranoLiaComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final DranoLiaModule dranoLiaModule;

    DranoLiaComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, DranoLiaModule dranoLiaModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.dranoLiaModule = dranoLiaModule;
    }

    @Override
    public void inject(DranoLiaDialog fragment) {
      injectDranoLiaDialog(fragment);
    }

    @CanIgnoreReturnValue
    private DranoLiaDialog injectDranoLiaDialog(DranoLiaDialog instance) {
      DranoLiaDialogMembersInjector.injectMPresenter(instance, dranoLiaModule.provideDranoLiaPresenter(dranoLiaModule.provideProductInfoLoader(appComponentImpl.productRepositoryProvider.get())));
      return instance;
    }
  }

  private static final class ProductFragmentComponentImpl implements ProductFragmentComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ProductModule productModule;

    ProductFragmentComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ProductModule productModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.productModule = productModule;
    }

    @Override
    public void inject(PackFragment fragment) {
      injectPackFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PackFragment injectPackFragment(PackFragment instance) {
      ProductFragment_MembersInjector.injectPresenter(instance, ProductPresenterFactory.provideProductPresenter(productModule, ProductRouterFactory.provideProductRouter(productModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.productRepositoryProvider.get(), appComponentImpl.braneDorManagerProvider.get(), appComponentImpl.gameSettingsProvider.get(), appComponentImpl.offersManagerProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.fileLoggerProvider.get(), mainActivityComponentImpl.marketControllerProvider.get(), appComponentImpl.userDataRepositoryProvider.get(), appComponentImpl.gamePreferencesProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), appComponentImpl.deviceInfoProvider.get(), new ExtendedActionTrigger(appComponentImpl.lanviTecProvider.get()), appComponentImpl.startupManagerProvider.get(), appComponentImpl.buyProductForCoinsUseCaseProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class GameFragmentInjectorImpl implements GameFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final GameModule gameModule;

    GameFragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, GameModule gameModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.gameModule = gameModule;
    }

    @Override
    public void inject(GameFragment fragment) {
      injectGameFragment(fragment);
    }

    @CanIgnoreReturnValue
    private GameFragment injectGameFragment(GameFragment instance) {
      GameMembersInjector.injectMPresenter(instance, GamePresenterFactory.provideGamePresenter(gameModule, GameRouterProvider.provideGameRouter(gameModule, appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.popupQueueProvider.get(), appComponentImpl.dialogNavigatorProvider.get()), appComponentImpl.braneDorManagerProvider.get(), mainActivityComponentImpl.rateItManagerProvider.get(), appComponentImpl.rewardStateStoreProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.completedPacksManagerProvider.get(), mainActivityComponentImpl.puzzleContinueStoreProvider.get(), mainActivityComponentImpl.adDisableOfferEventProviderProvider.get(), appComponentImpl.cloudImageManagerProvider.get(), mainActivityComponentImpl.recentImagesInteractorProvider.get(), appComponentImpl.imageDownloaderProvider.get(), appComponentImpl.lanviTecProvider.get(), appComponentImpl.adProviderProvider.get(), appComponentImpl.belviBexProviderProvider.get(), appComponentImpl.startConditionsCheckerProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), gameModule.provideAnalyticsGameInteractor(appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.gameSettingsProvider.get(), appComponentImpl.baseAnalyticsManagerProvider.get()), appComponentImpl.gameSettingsProvider.get(), appComponentImpl.asyncSettingsProvider.get(), PermissionInteractorProvider.providePermissionInteractor(gameModule, mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.appNavigatorProvider.get(), appComponentImpl.permissionCheckerProvider.get()), appComponentImpl.collectEventManagerProvider.get(), appComponentImpl.offersManagerProvider.get(), appComponentImpl.levelManagerProvider.get(), appComponentImpl.ticketsRewardInteractorProvider.get(), appComponentImpl.missionManagerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), SettingsMenuAnalyticsTrackerProvider.provideSettingsMenuAnalyticsTracker(gameModule, appComponentImpl.gameSettingsProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()), appComponentImpl.rewardCalculatorProvider2.get(), appComponentImpl.brineTixCalculatorProvider.get(), GameTutorialManagerProvider.provideGameTutorialManager(gameModule, appComponentImpl.gameSettingsProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.tutorialInteractorProvider.get()), appComponentImpl.tutorialInteractorProvider.get(), appComponentImpl.puzzleSaverProvider.get(), appComponentImpl.recipeEventServiceProvider.get(), appComponentImpl.rewardCalculatorProvider.get(), appComponentImpl.behaviourConfigProvider.get(), mainActivityComponentImpl.addBrineTixProvider.get(), mainActivityComponentImpl.medalDataFactoryProvider.get(), GameSoundManagerProvider.provideGameSoundManager(gameModule, appComponentImpl.musicManager2Provider.get()), gameModule.provideAdBannerHelper(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.gameConfigsManagerProvider.get()), GameTrackProvider.provideGameTrack(gameModule, appComponentImpl.levelManagerProvider.get(), appComponentImpl.achievementManagerProvider.get()), appComponentImpl.puzzleSubjectProviderProvider.get(), appComponentImpl.plansEventChannelProvider.get(), appComponentImpl.checkpointManagerProvider.get(), appComponentImpl.cutoutRepositoryProvider.get(), mainActivityComponentImpl.vibrationControlProvider.get(), appComponentImpl.musicManager2Provider.get(), appComponentImpl.moneyboxOfferProvider.get(), appComponentImpl.tournamentManagerProvider.get(), appComponentImpl.emailSubscriptionInteractorProvider.get(), appComponentImpl.achievementManagerProvider.get(), appComponentImpl.adventManagerProvider.get(), appComponentImpl.boostsManagerProvider.get(), appComponentImpl.boostsAnalyticsManagerProvider.get(), appComponentImpl.adSettingsProvider.get(), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.installTimeProviderProvider.get(), appComponentImpl.piecesSortingDataFactoryProvider.get(), appComponentImpl.conversionCallbackProvider.get(), appComponentImpl.sollaVexControllerProvider.get(), appComponentImpl.beldaVexManagerProvider.get(), appComponentImpl.backgroundsRepositoryProvider.get(), appComponentImpl.audioAdPlayerProvider.get(), appComponentImpl.difficultyCheckProvider.get()));
      GameMembersInjector.injectBelviBexControllerFactory(instance, appComponentImpl.belviBexViewFactoryProvider.get());
      GameMembersInjector.injectAudioAdManager(instance, appComponentImpl.audioAdPlayerProvider.get());
      return instance;
    }
  }

  private static final class PopupFragmentInjectorImpl implements PopupFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final PackageSelectorModule packageSelectorModule;
    private final PopupModule popupModule;

    PopupFragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, PackageSelectorModule packageSelectorModule, PopupModule popupModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.packageSelectorModule = packageSelectorModule;
      this.popupModule = popupModule;
    }

    @Override
    public void inject(PackageSelectorFragment fragment) {
      injectPackageSelectorFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PackageSelectorFragment injectPackageSelectorFragment(PackageSelectorFragment instance) {
      PackageSelectorMembersInjector.injectPresenter(instance, packageSelectorModule.providePackageSelectorPresenter(packageSelectorModule.providePackageSelectorRouter(appComponentImpl.appNavigatorProvider.get(), popupModule.providePopupProvider(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.braneDorManagerProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), mainActivityComponentImpl.popupQueueProvider.get(), appComponentImpl.dialogNavigatorProvider.get(), mainActivityComponentImpl.dailyInteractorProvider.get(), appComponentImpl.collectEventManagerProvider.get(), appComponentImpl.offersManagerProvider.get(), appComponentImpl.referralManagerProvider.get(), mainActivityComponentImpl.adsPopupManagerProvider.get(), appComponentImpl.adProviderProvider.get(), appComponentImpl.missionManagerProvider.get(), mainActivityComponentImpl.randomboxControllerProvider.get(), appComponentImpl.gameConfigsManagerProvider.get(), appComponentImpl.recipeEventServiceProvider.get(), appComponentImpl.adventManagerProvider.get(), appComponentImpl.tournamentManagerProvider.get(), appComponentImpl.subscriptionOfferManagerProvider.get(), appComponentImpl.startupManagerProvider.get(), appComponentImpl.braneVexRepositoryProvider.get(), appComponentImpl.blackFridayManagerProvider.get(), appComponentImpl.talreTixManagerProvider.get(), appComponentImpl.charityEventManagerProvider.get(), appComponentImpl.packGiftInteractorProvider.get(), appComponentImpl.weldeDexRepositoryProvider.get(), appComponentImpl.sollaVexControllerProvider.get(), appComponentImpl.getMelriTecDataProvider.get(), appComponentImpl.qualaVanManagerProvider.get(), appComponentImpl.dailyBonusRepositoryProvider.get(), appComponentImpl.beldaVexManagerProvider.get(), appComponentImpl.deviceInfoProvider.get()), appComponentImpl.dialogNavigatorProvider.get()), mainActivityComponentImpl.dailyInteractorProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), mainActivityComponentImpl.randomboxControllerProvider.get(), packageSelectorModule.providePopupHelper(), packageSelectorModule.providePackageSelectorEventsIconsPresenter(appComponentImpl.offersManagerProvider.get(), appComponentImpl.braneDorManagerProvider.get(), packageSelectorModule.providePackageSelectorRouter(appComponentImpl.appNavigatorProvider.get(), popupModule.providePopupProvider(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.braneDorManagerProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), mainActivityComponentImpl.popupQueueProvider.get(), appComponentImpl.dialogNavigatorProvider.get(), mainActivityComponentImpl.dailyInteractorProvider.get(), appComponentImpl.collectEventManagerProvider.get(), appComponentImpl.offersManagerProvider.get(), appComponentImpl.referralManagerProvider.get(), mainActivityComponentImpl.adsPopupManagerProvider.get(), appComponentImpl.adProviderProvider.get(), appComponentImpl.missionManagerProvider.get(), mainActivityComponentImpl.randomboxControllerProvider.get(), appComponentImpl.gameConfigsManagerProvider.get(), appComponentImpl.recipeEventServiceProvider.get(), appComponentImpl.adventManagerProvider.get(), appComponentImpl.tournamentManagerProvider.get(), appComponentImpl.subscriptionOfferManagerProvider.get(), appComponentImpl.startupManagerProvider.get(), appComponentImpl.braneVexRepositoryProvider.get(), appComponentImpl.blackFridayManagerProvider.get(), appComponentImpl.talreTixManagerProvider.get(), appComponentImpl.charityEventManagerProvider.get(), appComponentImpl.packGiftInteractorProvider.get(), appComponentImpl.weldeDexRepositoryProvider.get(), appComponentImpl.sollaVexControllerProvider.get(), appComponentImpl.getMelriTecDataProvider.get(), appComponentImpl.qualaVanManagerProvider.get(), appComponentImpl.dailyBonusRepositoryProvider.get(), appComponentImpl.beldaVexManagerProvider.get(), appComponentImpl.deviceInfoProvider.get()), appComponentImpl.dialogNavigatorProvider.get()), appComponentImpl.recipeEventServiceProvider.get(), appComponentImpl.collectEventManagerProvider.get(), mainActivityComponentImpl.randomboxControllerProvider.get(), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.behaviourConfigProvider.get(), appComponentImpl.adPolicyProvider.get(), appComponentImpl.gameInteractorProvider.get(), appComponentImpl.adventManagerProvider.get(), appComponentImpl.conversionNewOffersRepositoryProvider.get(), appComponentImpl.tournamentManagerProvider.get(), appComponentImpl.charityEventManagerProvider.get(), appComponentImpl.sollaVexControllerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.beldaVexManagerProvider.get()), packageSelectorModule.providePackageSelectorNavigationTabsPresenterImpl(packageSelectorModule.providePSBottomNavigationRouter(appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.dailyRouterProvider.get()), mainActivityComponentImpl.randomboxControllerProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), appComponentImpl.saleProductsInteractorProvider.get(), appComponentImpl.adSettingsProvider.get(), mainActivityComponentImpl.dailyInteractorProvider.get(), mainActivityComponentImpl.dailyMonthsManagerProvider.get(), appComponentImpl.missionManagerProvider.get(), appComponentImpl.achievementManagerProvider.get(), mainActivityComponentImpl.shopListModelFactoryProvider.get(), appComponentImpl.activationGateProvider.get(), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.startFlowAbTestProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()), mainActivityComponentImpl.notificationManager2Provider.get(), appComponentImpl.activationCheckerProvider.get(), appComponentImpl.offersManagerProvider.get(), appComponentImpl.behaviourConfigProvider.get(), packageSelectorModule.providePermissionInteractor(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.appNavigatorProvider.get(), appComponentImpl.permissionCheckerProvider.get()), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.accountDeleteManagerProvider.get(), mainActivityComponentImpl.eventSourceProvider.get(), appComponentImpl.flagSourceProvider.get(), appComponentImpl.packagesViewStateProvider.get(), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.packGiftInteractorProvider.get(), appComponentImpl.giftSchedulerProvider.get(), appComponentImpl.weldeDexRepositoryProvider.get(), appComponentImpl.sollaVexControllerProvider.get(), appComponentImpl.melriTecDataHolderProvider.get(), appComponentImpl.beldaVexManagerProvider.get()));
      return instance;
    }
  }

  private static final class PackageSelectorComponentImpl implements PackageSelectorComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final PackageSelectorModule2 packageSelectorModule2;
    private final PopupModule popupModule;

    PackageSelectorComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, PackageSelectorModule2 packageSelectorModule2, PopupModule popupModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.packageSelectorModule2 = packageSelectorModule2;
      this.popupModule = popupModule;
    }

    @Override
    public void inject(PuzzleSelectorFragment fragment) {
      injectPuzzleSelectorFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PuzzleSelectorFragment injectPuzzleSelectorFragment(PuzzleSelectorFragment instance) {
      PuzzleSelectorMembersInjector.injectMPresenter(instance, packageSelectorModule2.provideListPuzzleSelectorPresenter(packageSelectorModule2.providePuzzleSelectorRouter(appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.notEnoughCoinsViewProvider.get(), popupModule.providePopupProvider(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.braneDorManagerProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), mainActivityComponentImpl.popupQueueProvider.get(), appComponentImpl.dialogNavigatorProvider.get(), mainActivityComponentImpl.dailyInteractorProvider.get(), appComponentImpl.collectEventManagerProvider.get(), appComponentImpl.offersManagerProvider.get(), appComponentImpl.referralManagerProvider.get(), mainActivityComponentImpl.adsPopupManagerProvider.get(), appComponentImpl.adProviderProvider.get(), appComponentImpl.missionManagerProvider.get(), mainActivityComponentImpl.randomboxControllerProvider.get(), appComponentImpl.gameConfigsManagerProvider.get(), appComponentImpl.recipeEventServiceProvider.get(), appComponentImpl.adventManagerProvider.get(), appComponentImpl.tournamentManagerProvider.get(), appComponentImpl.subscriptionOfferManagerProvider.get(), appComponentImpl.startupManagerProvider.get(), appComponentImpl.braneVexRepositoryProvider.get(), appComponentImpl.blackFridayManagerProvider.get(), appComponentImpl.talreTixManagerProvider.get(), appComponentImpl.charityEventManagerProvider.get(), appComponentImpl.packGiftInteractorProvider.get(), appComponentImpl.weldeDexRepositoryProvider.get(), appComponentImpl.sollaVexControllerProvider.get(), appComponentImpl.getMelriTecDataProvider.get(), appComponentImpl.qualaVanManagerProvider.get(), appComponentImpl.dailyBonusRepositoryProvider.get(), appComponentImpl.beldaVexManagerProvider.get(), appComponentImpl.deviceInfoProvider.get())), appComponentImpl.apiServersProvider.get(), appComponentImpl.loadProductPictureWithAnalyticsProvider.get(), appComponentImpl.loadProductPicturePuzzleProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.picturePackageModelsLoaderProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.behaviourConfigProvider.get(), mainActivityComponentImpl.puzzleContinueStoreProvider.get(), packageSelectorModule2.provideListPuzzleItemsFactory(appComponentImpl.subscribeManagerProvider.get()), appComponentImpl.imageDownloaderProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), appComponentImpl.cloudImageManagerProvider.get(), appComponentImpl.adSettingsProvider.get(), appComponentImpl.collectEventManagerProvider.get(), appComponentImpl.adPolicyProvider.get(), appComponentImpl.offersManagerProvider.get(), mainActivityComponentImpl.marketControllerProvider.get(), appComponentImpl.configFlowRepositoryProvider.get(), appComponentImpl.tutorialInteractorProvider.get(), popupModule.providePackageDeleteRouter(appComponentImpl.appNavigatorProvider.get()), mainActivityComponentImpl.packageDeleterProvider.get(), appComponentImpl.coinsManagerProvider.get(), appComponentImpl.packGiftInteractorProvider.get(), appComponentImpl.maintenanceManagerProvider.get()));
      return instance;
    }
  }

  private static final class AboutComponentImpl implements AboutComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final AboutModule aboutModule;

    AboutComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, AboutModule aboutModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.aboutModule = aboutModule;
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      AboutViewMembersInjector.injectPresenter(instance, aboutModule.provideAboutPresenter(aboutModule.provideAboutRouter(appComponentImpl.legalLinksProvider.get(), mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.appNavigatorProvider.get()), mainActivityComponentImpl.consentSynchronizerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.gameSettingsProvider.get(), appComponentImpl.fileLoggerProvider.get(), appComponentImpl.socialNetworkProvider.get(), mainActivityComponentImpl.analyticsPropertiesProviderProvider.get(), appComponentImpl.confirmationGateProvider.get()));
      return instance;
    }
  }

  private static final class AdLoaderInjectorImpl implements AdLoaderInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final AdLoaderModule adLoaderModule;

    AdLoaderInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, AdLoaderModule adLoaderModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.adLoaderModule = adLoaderModule;
    }

    @Override
    public void inject(AdLoaderDialog fragment) {
      injectAdLoaderDialog(fragment);
    }

    @CanIgnoreReturnValue
    private AdLoaderDialog injectAdLoaderDialog(AdLoaderDialog instance) {
      AdLoaderDialog_MembersInjector.injectMPresenter(instance, adLoaderModule.provideAdLoaderPresenter(appComponentImpl.adProviderProvider.get(), appComponentImpl.gameConfigsManagerProvider.get()));
      return instance;
    }
  }

  private static final class PopupFragmentInjectorImpl2 implements app.di.ads.PopupFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final AdsPopupModule adsPopupModule;

    PopupFragmentInjectorImpl2(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, AdsPopupModule adsPopupModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.adsPopupModule = adsPopupModule;
    }

    @Override
    public void inject(AdsPopupDialog fragment) {
      injectAdsPopupDialog(fragment);
    }

    @CanIgnoreReturnValue
    private AdsPopupDialog injectAdsPopupDialog(AdsPopupDialog instance) {
      AdsDialogMembersInjector.injectPresenter(instance, AdsPopupPresenterFactory.provideAdsPopupPresenter(adsPopupModule, mainActivityComponentImpl.adsPopupManagerProvider.get(), AdsPopupRouterFactory.provideAdsPopupRouter(adsPopupModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.billingSystemProvider.get()));
      return instance;
    }
  }

  private static final class BelviBexComponentImpl implements BelviBexComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final app.di.belvibex.BelviBexModule belviBexModule;

    BelviBexComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, app.di.belvibex.BelviBexModule belviBexModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.belviBexModule = belviBexModule;
    }

    @Override
    public void inject(BelviBexFragment2 fragment) {
      injectBelviBexFragment2(fragment);
    }

    @CanIgnoreReturnValue
    private BelviBexFragment2 injectBelviBexFragment2(BelviBexFragment2 instance) {
      BelviBexViewMembersInjector.injectMPresenter(instance, BelviBexPresenterFactory.provideBelviBexPresenter(belviBexModule, BelviBexRouterFactory.provideBelviBexDialogRouter(belviBexModule, appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.gameStarterProvider.get()), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.adPolicyProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.feedPuzzleHelperProvider.get(), appComponentImpl.offersManagerProvider.get(), appComponentImpl.loadProductPictureWithAnalyticsProvider.get(), mainActivityComponentImpl.gameModelFactoryProvider.get(), appComponentImpl.deviceInfoProvider.get()));
      BelviBexViewMembersInjector.injectMNextOfferFactory(instance, appComponentImpl.nextOfferFactoryProvider.get());
      return instance;
    }
  }

  private static final class TournamentAnnouncementComponentImpl implements TournamentAnnouncementComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final TournamentAnnouncementModule tournamentAnnouncementModule;

    TournamentAnnouncementComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, TournamentAnnouncementModule tournamentAnnouncementModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.tournamentAnnouncementModule = tournamentAnnouncementModule;
    }

    @Override
    public void inject(TournamentAnnouncementDialog fragment) {
      injectTournamentAnnouncementDialog(fragment);
    }

    @CanIgnoreReturnValue
    private TournamentAnnouncementDialog injectTournamentAnnouncementDialog(TournamentAnnouncementDialog instance) {
      instance.presenter = TournamentAnnouncementPresenterFactory.provideTournamentAnnouncementPresenter(tournamentAnnouncementModule, appComponentImpl.tournamentManagerProvider.get());
      return instance;
    }
  }

  private static final class SupportInjectorImpl implements SupportInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SupportModule supportModule;

    SupportInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SupportModule supportModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.supportModule = supportModule;
    }

    @Override
    public void inject(HelpPageFragment fragment) {
      injectHelpPageFragment(fragment);
    }

    @CanIgnoreReturnValue
    private HelpPageFragment injectHelpPageFragment(HelpPageFragment instance) {
      instance.presenter = SupportPresenterFactory.provideSupportPresenter(supportModule);
      return instance;
    }
  }

  private static final class StatisticComponentImpl implements StatisticComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final StatisticModule statisticModule;

    StatisticComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, StatisticModule statisticModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.statisticModule = statisticModule;
    }

    @Override
    public void inject(MyAccountFragment fragment) {
      injectMyAccountFragment(fragment);
    }

    @CanIgnoreReturnValue
    private MyAccountFragment injectMyAccountFragment(MyAccountFragment instance) {
      MyAccountFragment_MembersInjector.injectMPresenter(instance, StatisticPresenterFactory.provideStatisticPresenter(statisticModule, appComponentImpl.billingSystemProvider.get(), appComponentImpl.socialNetworkProvider.get(), appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.levelManagerProvider.get(), appComponentImpl.apiServersProvider.get(), StatisticRouterFactory.provideStatisticRouter(statisticModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.authProviderProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.registerEmailRepositoryProvider.get(), appComponentImpl.tournamentManagerProvider.get(), appComponentImpl.accountDeleteManagerProvider.get(), appComponentImpl.loginDataStorageProvider.get()));
      return instance;
    }
  }

  private static final class TopBarSubcomponentImpl implements TopBarSubcomponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final TopBarModule topBarModule;

    TopBarSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, TopBarModule topBarModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.topBarModule = topBarModule;
    }

    @Override
    public void inject(TopBarView fragment) {
      injectTopBarView(fragment);
    }

    @CanIgnoreReturnValue
    private TopBarView injectTopBarView(TopBarView instance) {
      TopBarViewMembersInjector.injectMPresenter(instance, topBarModule.provideTopBarPresenter(mainActivityComponentImpl.notificationManager2Provider.get(), topBarModule.provideTopBarRouter(appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.notEnoughCoinsViewProvider.get()), appComponentImpl.levelManagerProvider.get(), mainActivityComponentImpl.randomboxControllerProvider.get(), appComponentImpl.coinsManagerProvider.get(), mainActivityComponentImpl.eventSourceProvider.get(), appComponentImpl.talmeTroManagerProvider.get(), appComponentImpl.musicManager2Provider.get(), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.flagSourceProvider.get(), appComponentImpl.referralManagerProvider.get(), appComponentImpl.gameConfigsManagerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.beldaVexManagerProvider.get()));
      return instance;
    }
  }

  private static final class TopBarMenuComponentImpl implements TopBarMenuComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final TopBarMenuModule topBarMenuModule;

    TopBarMenuComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, TopBarMenuModule topBarMenuModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.topBarMenuModule = topBarMenuModule;
    }

    @Override
    public void inject(TopBarMenuFragment fragment) {
      injectTopBarMenuFragment(fragment);
    }

    @CanIgnoreReturnValue
    private TopBarMenuFragment injectTopBarMenuFragment(TopBarMenuFragment instance) {
      MenuPresenterMembersInjector.injectPresenter(instance, topBarMenuModule.provideTopBarMenuPresenter(TopBarMenuRouterFactory.provideTopBarMenuRouter(topBarMenuModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.christmasUtilsProvider.get(), appComponentImpl.gameSettingsProvider.get(), appComponentImpl.asyncSettingsProvider.get(), appComponentImpl.musicManagerProvider.get(), SettingsMenuAnalyticsTrackerFactory.provideSettingsMenuAnalyticsTracker(topBarMenuModule, appComponentImpl.gameSettingsProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()), appComponentImpl.offersManagerProvider.get(), appComponentImpl.adProviderProvider.get(), mainActivityComponentImpl.analyticsPropertiesProviderProvider.get(), appComponentImpl.referralManagerProvider.get(), appComponentImpl.behaviourConfigProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class BuyCoinsComponentImpl implements BuyCoinsComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BuyCoinsModule buyCoinsModule;

    BuyCoinsComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BuyCoinsModule buyCoinsModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.buyCoinsModule = buyCoinsModule;
    }

    @Override
    public void inject(BuyCoinsFragment fragment) {
      injectBuyCoinsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private BuyCoinsFragment injectBuyCoinsFragment(BuyCoinsFragment instance) {
      instance.presenter = buyCoinsModule.provideBuyCoinsPresenter(buyCoinsModule.provideBuyCoinsRouter(appComponentImpl.appNavigatorProvider.get(), appComponentImpl.rewardCallbackProvider.get()), appComponentImpl.billingSystemProvider.get(), appComponentImpl.offersManagerProvider.get(), appComponentImpl.rewardCalculatorProvider2.get(), appComponentImpl.coinsManagerProvider.get(), appComponentImpl.velnoNixStateProvider.get(), appComponentImpl.deviceInfoProvider.get());
      return instance;
    }
  }

  private static final class ProductDialogComponentImpl implements ProductDialogComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ProductDialogModule productDialogModule;

    ProductDialogComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ProductDialogModule productDialogModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.productDialogModule = productDialogModule;
    }

    @Override
    public void inject(BuyProductDialogFragment fragment) {
      injectBuyProductDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private BuyProductDialogFragment injectBuyProductDialogFragment(BuyProductDialogFragment instance) {
      ProductMembersInjector.injectMDialogPresenter(instance, productDialogModule.provideBuyProductPresenter(appComponentImpl.contextProvider.get(), appComponentImpl.productRepositoryProvider.get(), productDialogModule.provideBuyProductRouter(appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.notEnoughCoinsViewProvider.get(), appComponentImpl.coinsManagerProvider.get(), appComponentImpl.buyProductForCoinsUseCaseProvider.get()), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.offersManagerProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.packGiftInteractorProvider.get(), appComponentImpl.giftAnalyticsProvider.get(), appComponentImpl.beldaVexManagerProvider.get(), appComponentImpl.calcBeldaVexPointsUsdProductUseCaseProvider.get()));
      return instance;
    }
  }

  private static final class ExitGameComponentImpl implements ExitGameComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ExitGameModule exitGameModule;

    ExitGameComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ExitGameModule exitGameModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.exitGameModule = exitGameModule;
    }

    @Override
    public void inject(ExitGameDialog fragment) {
      injectExitGameDialog(fragment);
    }

    @CanIgnoreReturnValue
    private ExitGameDialog injectExitGameDialog(ExitGameDialog instance) {
      BasePresenterInjector.injectPresenter(instance, ExitGamePresenterFactory.provideExitgamePresenter(exitGameModule, mainActivityComponentImpl.notificationManager2Provider.get(), appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.lanviTecClickHandlerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class SocialFragmentInjectorImpl implements SocialFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SocialModule socialModule;

    SocialFragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SocialModule socialModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.socialModule = socialModule;
    }

    @Override
    public void inject(CommentsDialogFragment fragment) {
      injectCommentsDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CommentsDialogFragment injectCommentsDialogFragment(CommentsDialogFragment instance) {
      SocialFeedMembersInjector.injectPresenter(instance, PresenterFactory.providePresenter(socialModule, RouterFactory.provideRouter(socialModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.socialNetworkProvider.get(), appComponentImpl.apiServersProvider.get(), appComponentImpl.socialFeedServiceProvider.get()));
      return instance;
    }
  }

  private static final class SocialFragmentsComponentImpl implements SocialFragmentsComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final FeedModule feedModule = new FeedModule();

    SocialFragmentsComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
    }

    @Override
    public void inject(FeedFragment fragment) {
      injectFeedFragment(fragment);
    }

    @Override
    public void inject(FriendsFeedFragment fragment) {
      injectFriendsFeedFragment(fragment);
    }

    @Override
    public void inject(VelraNoSucceededDialog fragment) {
      injectVelraNoSucceededDialog(fragment);
    }

    @Override
    public void inject(SocialLoginDialogFragment fragment) {
      injectSocialLoginDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private FeedFragment injectFeedFragment(FeedFragment instance) {
      PackagesRepositoryInjector.injectMPackagesRepository(instance, appComponentImpl.socialPuzzleStoreProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FriendsFeedFragment injectFriendsFeedFragment(FriendsFeedFragment instance) {
      FriendsFeedFragmentMembersInjector.injectSocialHelper(instance, appComponentImpl.socialNetworkProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VelraNoSucceededDialog injectVelraNoSucceededDialog(VelraNoSucceededDialog instance) {
      instance.socialHelper = appComponentImpl.socialNetworkProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SocialLoginDialogFragment injectSocialLoginDialogFragment(SocialLoginDialogFragment instance) {
      SocialLoginDialogInjector.injectSocialHelper(instance, appComponentImpl.socialNetworkProvider.get());
      SocialLoginDialogInjector.injectAnalyticsManager(instance, appComponentImpl.evritoAnalyticsManagerProvider.get());
      return instance;
    }
  }

  private static final class ForceUpdateComponentImpl implements ForceUpdateComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ForceUpdateModule forceUpdateModule;

    ForceUpdateComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ForceUpdateModule forceUpdateModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.forceUpdateModule = forceUpdateModule;
    }

    @Override
    public void inject(ForceUpdateDialog fragment) {
      injectForceUpdateDialog(fragment);
    }

    @CanIgnoreReturnValue
    private ForceUpdateDialog injectForceUpdateDialog(ForceUpdateDialog instance) {
      PresenterMembersInjector.injectPresenter(instance, forceUpdateModule.provideForceUpdatePresenter(forceUpdateModule.provideForceUpdateRouter(mainActivityComponentImpl.openStoreStrategyFactoryProvider.get(), appComponentImpl.appNavigatorProvider.get())));
      return instance;
    }
  }

  private static final class FeedbackComponentImpl implements FeedbackComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final FeedbackModule feedbackModule;

    FeedbackComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, FeedbackModule feedbackModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.feedbackModule = feedbackModule;
    }

    @Override
    public void inject(FeedbackDialog fragment) {
      injectFeedbackDialog(fragment);
    }

    @CanIgnoreReturnValue
    private FeedbackDialog injectFeedbackDialog(FeedbackDialog instance) {
      instance.feedbackPresenter = feedbackModule.provideFeedbackDialogPresenter(appComponentImpl.apiServersProvider.get());
      return instance;
    }
  }

  private static final class RateItComponentImpl implements RateItComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final RateItModule rateItModule;

    RateItComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, RateItModule rateItModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.rateItModule = rateItModule;
    }

    @Override
    public void inject(RateItDialogFragment fragment) {
      injectRateItDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private RateItDialogFragment injectRateItDialogFragment(RateItDialogFragment instance) {
      RateItDialogMembersInjector.injectRateItDialogPresenter(instance, rateItModule.provideRateItDialogPresenter(mainActivityComponentImpl.rateItManagerProvider.get(), rateItModule.provideRateItRouter(mainActivityComponentImpl.openStoreStrategyFactoryProvider.get(), rateItModule.provideInAppReviewStrategy(rateItModule.provideReviewManager(mainActivityComponentImpl.mainActivityProvider.get()), mainActivityComponentImpl.mainActivityProvider.get())), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class NotificationsComponentImpl implements NotificationsComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final NotificationsModule notificationsModule;

    NotificationsComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, NotificationsModule notificationsModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.notificationsModule = notificationsModule;
    }

    @Override
    public void inject(NotificationsDialogFragment fragment) {
      injectNotificationsDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private NotificationsDialogFragment injectNotificationsDialogFragment(NotificationsDialogFragment instance) {
      NotificationsDialogMembersInjector.injectMPresenter(instance, notificationsModule.provideNotificationsPresenter(mainActivityComponentImpl.notificationManager2Provider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class DailyBonusComponentImpl implements DailyBonusComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final DailyBonusModule dailyBonusModule;

    DailyBonusComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, DailyBonusModule dailyBonusModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.dailyBonusModule = dailyBonusModule;
    }

    @Override
    public void inject(DailyBonusMainDialog fragment) {
      injectDailyBonusMainDialog(fragment);
    }

    @CanIgnoreReturnValue
    private DailyBonusMainDialog injectDailyBonusMainDialog(DailyBonusMainDialog instance) {
      DailyBonusFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory(DailyBonusMainViewModel.class, DailyBonusPresenterFactory.create(appComponentImpl.dailyBonusRepositoryProvider, appComponentImpl.loadProductPictureWithAnalyticsProvider, mainActivityComponentImpl.gameModelFactoryProvider, appComponentImpl.gameInteractorProvider, appComponentImpl.evritoAnalyticsManagerProvider)));
      DailyBonusFragmentMembersInjector.injectRouter(instance, dailyBonusModule.provideDailyBonusMainRouter(appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.gameStarterProvider.get()));
      return instance;
    }
  }

  private static final class DailyDoubleCardInjectorImpl implements DailyDoubleCardInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final DailyDoubleCardModule dailyDoubleCardModule;

    DailyDoubleCardInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, DailyDoubleCardModule dailyDoubleCardModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.dailyDoubleCardModule = dailyDoubleCardModule;
    }

    @Override
    public void inject(DoubleCardDialog fragment) {
      injectDoubleCardDialog(fragment);
    }

    @CanIgnoreReturnValue
    private DoubleCardDialog injectDoubleCardDialog(DoubleCardDialog instance) {
      DoubleCardDialog_MembersInjector.injectMPresenter(instance, dailyDoubleCardModule.provideDailyDoubleCardPresenter(dailyDoubleCardModule.provideDailyDoubleCardRouter(appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.notEnoughCoinsViewProvider.get()), mainActivityComponentImpl.extraCardInteractorProvider.get(), appComponentImpl.adSettingsProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.adPolicyProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.maintenanceManagerProvider.get()));
      return instance;
    }
  }

  private static final class NorsaVelComponentImpl implements NorsaVelComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final NorsaVelModule norsaVelModule;

    NorsaVelComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, NorsaVelModule norsaVelModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.norsaVelModule = norsaVelModule;
    }

    @Override
    public void inject(NorsaVelDialog fragment) {
      injectNorsaVelDialog(fragment);
    }

    @CanIgnoreReturnValue
    private NorsaVelDialog injectNorsaVelDialog(NorsaVelDialog instance) {
      NorsaVelDialogMembersInjector.injectPresenter(instance, NorsaVelPresenterFactory.provideNorsaVelPresenter(norsaVelModule, mainActivityComponentImpl.gameSoundsProvider.get(), TopBarHelperFactory.provideTopBarHelper(norsaVelModule, mainActivityComponentImpl.mainActivityProvider.get()), appComponentImpl.coinsManagerProvider.get(), appComponentImpl.weldeDexRepositoryProvider.get()));
      return instance;
    }
  }

  private static final class FeedDetailComponentImpl implements FeedDetailComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final FeedDetailModule feedDetailModule;

    FeedDetailComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, FeedDetailModule feedDetailModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.feedDetailModule = feedDetailModule;
    }

    @Override
    public void inject(DetailFeedFragment fragment) {
      injectDetailFeedFragment(fragment);
    }

    @CanIgnoreReturnValue
    private DetailFeedFragment injectDetailFeedFragment(DetailFeedFragment instance) {
      FeedDetailMembersInjector.injectPresenter(instance, FeedDetailPresenterFactory.provideFeedDetailPresenter(feedDetailModule, FeedDetailRouterFactory.provideFeedDetailRouter(feedDetailModule, appComponentImpl.appNavigatorProvider.get()), FeedLoaderFactory.provideFeedLoader(feedDetailModule, appComponentImpl.coroutineScopeProvider.get(), appComponentImpl.socialNetworkProvider.get(), appComponentImpl.socialFeedServiceProvider.get()), appComponentImpl.socialNetworkProvider.get(), appComponentImpl.apiServersProvider.get(), appComponentImpl.feedPuzzleHelperProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.socialFeedServiceProvider.get(), appComponentImpl.adPolicyProvider.get()));
      return instance;
    }
  }

  private static final class TopBarInjectorImpl implements TopBarInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final RewardModule rewardModule;

    TopBarInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, RewardModule rewardModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.rewardModule = rewardModule;
    }

    @Override
    public void inject(TournamentRewardDialog fragment) {
      injectTournamentRewardDialog(fragment);
    }

    @CanIgnoreReturnValue
    private TournamentRewardDialog injectTournamentRewardDialog(TournamentRewardDialog instance) {
      PresenterInjector.injectPresenter(instance, rewardModule.provideTournamentRewardPresenter(mainActivityComponentImpl.gameSoundsProvider.get(), rewardModule.provideTopBarHelper(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get())));
      return instance;
    }
  }

  private static final class SubscriptionTrialInjectorImpl implements SubscriptionTrialInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SubscriptionTrialModule subscriptionTrialModule;

    SubscriptionTrialInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SubscriptionTrialModule subscriptionTrialModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.subscriptionTrialModule = subscriptionTrialModule;
    }

    @Override
    public void inject(SubscriptionTrialOfferDialog target) {
      injectSubscriptionTrialOfferDialog(target);
    }

    @CanIgnoreReturnValue
    private SubscriptionTrialOfferDialog injectSubscriptionTrialOfferDialog(SubscriptionTrialOfferDialog instance) {
      TrialMembersInjector.injectPresenter(instance, TrialOfferPresenterFactory.provideSubscriptionTrialOfferPresenter(subscriptionTrialModule, appComponentImpl.subscriptionOfferManagerProvider.get(), appComponentImpl.subscriptionProviderProvider.get(), appComponentImpl.maintenanceManagerProvider.get(), TrialOfferRouterFactory.provideSubscriptionTrialOfferRouter(subscriptionTrialModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.billingSystemProvider.get(), appComponentImpl.deviceInfoProvider.get()));
      return instance;
    }
  }

  private static final class ExtendedLanviTecPlayableComponentImpl implements ExtendedLanviTecPlayableComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ExtendedLanviTecPlayableModule extendedLanviTecPlayableModule;

    ExtendedLanviTecPlayableComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ExtendedLanviTecPlayableModule extendedLanviTecPlayableModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.extendedLanviTecPlayableModule = extendedLanviTecPlayableModule;
    }

    @Override
    public void inject(LanviTecPlayableDialog fragment) {
      injectLanviTecPlayableDialog(fragment);
    }

    @CanIgnoreReturnValue
    private LanviTecPlayableDialog injectLanviTecPlayableDialog(LanviTecPlayableDialog instance) {
      PlayableLanviTecDialogMembersInjector.injectPresenter(instance, extendedLanviTecPlayableModule.provideExtendedLanviTecPlayablePresenter(appComponentImpl.evritoAnalyticsManagerProvider.get(), mainActivityComponentImpl.lanviTecTrackerProvider.get(), appComponentImpl.lanviTecProvider.get()));
      return instance;
    }
  }

  private static final class LanviTecFragmentInjectorImpl implements LanviTecFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final LanviTecModule lanviTecModule;

    LanviTecFragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, LanviTecModule lanviTecModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.lanviTecModule = lanviTecModule;
    }

    @Override
    public void inject(LanviTecDialogFragment fragment) {
      injectLanviTecDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LanviTecDialogFragment injectLanviTecDialogFragment(LanviTecDialogFragment instance) {
      LanviTecDialogMembersInjector.injectPresenter(instance, lanviTecModule.provideExtendedLanviTecPresenter(appComponentImpl.billingSystemProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.lanviTecProvider.get(), mainActivityComponentImpl.lanviTecTrackerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.coinsManagerProvider.get(), lanviTecModule.provideTopbarHelper(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get()), appComponentImpl.musicManager2Provider.get()));
      return instance;
    }
  }

  private static final class GiftFragmentInjectorImpl implements GiftFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final LanveFenModule lanveFenModule;

    GiftFragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, LanveFenModule lanveFenModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.lanveFenModule = lanveFenModule;
    }

    @Override
    public void inject(LanveFenDialog fragment) {
      injectLanveFenDialog(fragment);
    }

    @CanIgnoreReturnValue
    private LanveFenDialog injectLanveFenDialog(LanveFenDialog instance) {
      GenericPresenterMembersInjector.injectPresenter(instance, LanveFenPresenterFactory.provideLanveFenPresenter(lanveFenModule, appComponentImpl.socialPuzzleStoreProvider.get(), LanveFenRouterFactory.provideLanveFenRouter(lanveFenModule, mainActivityComponentImpl.dailyRouterProvider.get()), mainActivityComponentImpl.dailyInteractorProvider.get()));
      return instance;
    }
  }

  private static final class GiftComponentImpl implements GiftComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final GiftModule giftModule;

    GiftComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, GiftModule giftModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.giftModule = giftModule;
    }

    @Override
    public void inject(GiftProductGettingDialog fragment) {
      injectGiftProductGettingDialog(fragment);
    }

    @CanIgnoreReturnValue
    private GiftProductGettingDialog injectGiftProductGettingDialog(GiftProductGettingDialog instance) {
      GenericPresenterMembersInjector.injectPresenter(instance, giftModule.provideGiftProductPresenter(appComponentImpl.giftProductRepositoryProvider.get(), appComponentImpl.giftProductCacheProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get()));
      GiftCacheInjector.injectGiftProductCache(instance, appComponentImpl.giftProductCacheProvider.get());
      return instance;
    }
  }

  private static final class EmailSentInjectorImpl implements EmailSentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final EmailSentModule emailSentModule;

    EmailSentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, EmailSentModule emailSentModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.emailSentModule = emailSentModule;
    }

    @Override
    public void inject(EmailSentDialog fragment) {
      injectEmailSentDialog(fragment);
    }

    @CanIgnoreReturnValue
    private EmailSentDialog injectEmailSentDialog(EmailSentDialog instance) {
      EmailSentPresenterInjector.injectPresenter(instance, EmailSentPresenterFactory.providePresenter(emailSentModule, appComponentImpl.registerEmailRepositoryProvider.get()));
      return instance;
    }
  }

  private static final class EmailSubscriptionComponentImpl implements EmailSubscriptionComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final EmailSubscriptionFragmentModule emailSubscriptionFragmentModule;

    EmailSubscriptionComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, EmailSubscriptionFragmentModule emailSubscriptionFragmentModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.emailSubscriptionFragmentModule = emailSubscriptionFragmentModule;
    }

    @Override
    public void inject(EmailSubscriptionDialogFragment service) {
      injectEmailSubscriptionDialogFragment(service);
    }

    @CanIgnoreReturnValue
    private EmailSubscriptionDialogFragment injectEmailSubscriptionDialogFragment(EmailSubscriptionDialogFragment instance) {
      app.emailsubscription2.PresenterMembersInjector.injectPresenter(instance, emailSubscriptionFragmentModule.provideEmailSubscriptionPresenter(appComponentImpl.emailSubscriptionInteractorProvider.get(), emailSubscriptionFragmentModule.provideEmailSubscriptionRouter(appComponentImpl.appNavigatorProvider.get()), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class MoneyboxComponentImpl implements MoneyboxComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final MoneyboxModule moneyboxModule;

    MoneyboxComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, MoneyboxModule moneyboxModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.moneyboxModule = moneyboxModule;
    }

    @Override
    public void inject(MoneyboxPopup service) {
      injectMoneyboxPopup(service);
    }

    @CanIgnoreReturnValue
    private MoneyboxPopup injectMoneyboxPopup(MoneyboxPopup instance) {
      app.animation2.PresenterMembersInjector.injectPresenter(instance, MoneyboxPresenterFactory.provideMoneyboxPresenter(moneyboxModule, MoneyboxRouterFactory.provideMoneyboxRouter(moneyboxModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.moneyboxOfferProvider.get(), MoneyboxSoundsProviderFactory.provideMoneyboxSoundsProvider(moneyboxModule, appComponentImpl.musicManager2Provider.get()), appComponentImpl.billingSystemProvider.get()));
      return instance;
    }
  }

  private static final class DialogInjectorImpl implements DialogInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final CheckpointRewardsModule checkpointRewardsModule;

    DialogInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, CheckpointRewardsModule checkpointRewardsModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.checkpointRewardsModule = checkpointRewardsModule;
    }

    @Override
    public void inject(CollectPrizesFragment dialog) {
      injectCollectPrizesFragment(dialog);
    }

    @CanIgnoreReturnValue
    private CollectPrizesFragment injectCollectPrizesFragment(CollectPrizesFragment instance) {
      app.checkpoints.PresenterMembersInjector.injectPresenter(instance, checkpointRewardsModule.providePresenter(appComponentImpl.giftProductRepositoryProvider.get(), appComponentImpl.collectEventManagerProvider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.musicManager2Provider.get(), appComponentImpl.coinsManagerProvider.get(), appComponentImpl.rewardCalculatorProvider2.get(), checkpointRewardsModule.provideTopBarHelper(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get())));
      return instance;
    }
  }

  private static final class RandomBoxComponentImpl implements RandomBoxComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final di.rewardbox.RewardModule rewardModule;

    RandomBoxComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, di.rewardbox.RewardModule rewardModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.rewardModule = rewardModule;
    }

    @Override
    public void inject(RandomBoxFragment fragment) {
      injectRandomBoxFragment(fragment);
    }

    @CanIgnoreReturnValue
    private RandomBoxFragment injectRandomBoxFragment(RandomBoxFragment instance) {
      RandomBoxFragment_MembersInjector.injectMPresenter(instance, RandomBoxPresenterFactory.provideRandomBoxPresenter(rewardModule, mainActivityComponentImpl.addRewardActionProvider.get(), MagicCardProviderFactory.provideRandomboxMagicCardProvider(rewardModule), BonusRewardProviderFactory.provideBonusRewardProvider(rewardModule, appComponentImpl.rewardCalculatorProvider2.get()), di.rewardbox.TopBarHelperFactory.provideTopBarHelper(rewardModule, mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get()), appComponentImpl.gameSettingsProvider.get(), appComponentImpl.rewardCalculatorProvider2.get(), mainActivityComponentImpl.randomboxControllerProvider.get(), appComponentImpl.coinsManagerProvider.get()));
      return instance;
    }
  }

  private static final class MoreIngredientsComponentImpl implements MoreIngredientsComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final RecipeEventMoreIngredientsModule recipeEventMoreIngredientsModule;

    MoreIngredientsComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, RecipeEventMoreIngredientsModule recipeEventMoreIngredientsModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.recipeEventMoreIngredientsModule = recipeEventMoreIngredientsModule;
    }

    @Override
    public void inject(MoreIngredientsDialog fragment) {
      injectMoreIngredientsDialog(fragment);
    }

    @CanIgnoreReturnValue
    private MoreIngredientsDialog injectMoreIngredientsDialog(MoreIngredientsDialog instance) {
      MoreIngredientsMembersInjector.injectPresenter(instance, recipeEventMoreIngredientsModule.provideRecipeEventMoreIngredientsPresenter(appComponentImpl.startConditionsCheckerProvider.get()));
      return instance;
    }
  }

  private static final class RewardInjectorImpl implements RewardInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final app.recipeevent.di.RewardModule rewardModule;

    RewardInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, app.recipeevent.di.RewardModule rewardModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.rewardModule = rewardModule;
    }

    @Override
    public void inject(RecipeEventRewardDialogFragment fragment) {
      injectRecipeEventRewardDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private RecipeEventRewardDialogFragment injectRecipeEventRewardDialogFragment(RecipeEventRewardDialogFragment instance) {
      PresenterFieldInjector.injectPresenter(instance, RecipeEventRewardPresenterFactory.provideRecipeEventRewardPresenter(rewardModule, appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), RecipeEventRewardTopBarHelperFactory.provideRecipeEventRewardTopBarHelper(rewardModule, mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get()), appComponentImpl.musicManager2Provider.get(), appComponentImpl.coinsManagerProvider.get()));
      return instance;
    }
  }

  private static final class SaveProgressFragmentInjectorImpl implements SaveProgressFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SaveProgressModule saveProgressModule;

    SaveProgressFragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SaveProgressModule saveProgressModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.saveProgressModule = saveProgressModule;
    }

    @Override
    public void inject(SaveProgressDialog fragment) {
      injectSaveProgressDialog(fragment);
    }

    @CanIgnoreReturnValue
    private SaveProgressDialog injectSaveProgressDialog(SaveProgressDialog instance) {
      SaveProgressPresenterInjector.injectPresenter(instance, SaveProgressPresenter_Factory.providePresenter(saveProgressModule, appComponentImpl.socialNetworkProvider.get(), appComponentImpl.registerEmailRepositoryProvider.get(), appComponentImpl.authProviderProvider.get(), appComponentImpl.appNavigatorProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class TournamentResultComponentImpl implements TournamentResultComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final TournamentResultModule tournamentResultModule;

    TournamentResultComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, TournamentResultModule tournamentResultModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.tournamentResultModule = tournamentResultModule;
    }

    @Override
    public void inject(TournamentResultDialog fragment) {
      injectTournamentResultDialog(fragment);
    }

    @CanIgnoreReturnValue
    private TournamentResultDialog injectTournamentResultDialog(TournamentResultDialog instance) {
      instance.presenter = tournamentResultModule.provideTournamentResultPresenter(appComponentImpl.tournamentManagerProvider.get(), tournamentResultModule.provideTournamentResultRouter(appComponentImpl.appNavigatorProvider.get()), appComponentImpl.coinsManagerProvider.get(), appComponentImpl.boostsManagerProvider.get());
      return instance;
    }
  }

  private static final class DialogInjectorImpl2 implements rewards.di.DialogInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final RewardPresenterModule rewardPresenterModule;

    DialogInjectorImpl2(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, RewardPresenterModule rewardPresenterModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.rewardPresenterModule = rewardPresenterModule;
    }

    @Override
    public void inject(SimpleRewardDialogFragment dialog) {
      injectSimpleRewardDialogFragment(dialog);
    }

    @CanIgnoreReturnValue
    private SimpleRewardDialogFragment injectSimpleRewardDialogFragment(SimpleRewardDialogFragment instance) {
      app.injection4.PresenterMembersInjector.injectPresenter(instance, rewardPresenterModule.provideAchievementRewardPresenter(appComponentImpl.achievementManagerProvider.get(), appComponentImpl.coinsManagerProvider.get(), mainActivityComponentImpl.gameSoundsProvider.get(), rewardPresenterModule.provideTopBarHelper(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get())));
      return instance;
    }
  }

  private static final class RegisterEmailInjectorImpl implements RegisterEmailInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final di.registeremail.RegisterEmailModule registerEmailModule;

    RegisterEmailInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, di.registeremail.RegisterEmailModule registerEmailModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.registerEmailModule = registerEmailModule;
    }

    @Override
    public void inject(RegisterEmailDialog fragment) {
      injectRegisterEmailDialog(fragment);
    }

    @CanIgnoreReturnValue
    private RegisterEmailDialog injectRegisterEmailDialog(RegisterEmailDialog instance) {
      RegisterEmailPresenterInjector.injectPresenter(instance, RegistrationPresenterFactory.provideRegistrationPresenter(registerEmailModule, appComponentImpl.legalLinksProvider.get(), appComponentImpl.registerEmailRepositoryProvider.get(), appComponentImpl.apiServersProvider.get(), appComponentImpl.advertisingIdProviderProvider.get(), appComponentImpl.appNavigatorProvider.get()));
      return instance;
    }
  }

  private static final class CheckpointFragmentInjectorImpl implements CheckpointFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final GameCheckpointModule gameCheckpointModule;

    CheckpointFragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, GameCheckpointModule gameCheckpointModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.gameCheckpointModule = gameCheckpointModule;
    }

    @Override
    public void inject(GameCheckpointFragment fragment) {
      injectGameCheckpointFragment(fragment);
    }

    @CanIgnoreReturnValue
    private GameCheckpointFragment injectGameCheckpointFragment(GameCheckpointFragment instance) {
      GameCheckpointDialogMembersInjector.injectPresenter(instance, gameCheckpointModule.provideGameCheckpointPresenter(gameCheckpointModule.provideGameCheckpointRouter(appComponentImpl.appNavigatorProvider.get(), appComponentImpl.rewardCallbackProvider.get()), appComponentImpl.adProviderProvider.get(), appComponentImpl.behaviourConfigProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.adSettingsProvider.get(), appComponentImpl.startConditionsCheckerProvider.get(), appComponentImpl.boostsManagerProvider.get(), gameCheckpointModule.provideTopBarHelper(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get()), appComponentImpl.coinsManagerProvider.get(), appComponentImpl.offersManagerProvider.get()));
      return instance;
    }
  }

  private static final class GdprComponentImpl implements GdprComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final GdprModule gdprModule;

    GdprComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, GdprModule gdprModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.gdprModule = gdprModule;
    }

    @Override
    public void inject(GdprDialog fragment) {
      injectGdprDialog(fragment);
    }

    @CanIgnoreReturnValue
    private GdprDialog injectGdprDialog(GdprDialog instance) {
      ViewPresenterInjector.injectPresenter(instance, GdprPresenterFactory.provideGdprPresenter(gdprModule, appComponentImpl.apiServersProvider.get()));
      return instance;
    }
  }

  private static final class WelcomeComponentImpl implements app.welcome.WelcomeComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final WelcomeComponentArgs welcomeComponentArgs;

    WelcomeComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, WelcomeComponentArgs welcomeComponentArgs) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.welcomeComponentArgs = welcomeComponentArgs;
    }

    private com.rentania.mpuzzle.android.game.fragments.welcome.WelcomePresenter welcomePresenter() {
      return app.welcome.WelcomePresenterFactory.provideWelcomePresenter(welcomeComponentArgs,
          app.welcome.WelcomeRouterFactory.provideWelcomeRouter(welcomeComponentArgs, appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.mainActivityProvider.get()),
          appComponentImpl.legalLinksProvider.get(), mainActivityComponentImpl.recentImagesInteractorProvider.get(),
          appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.gameSettingsProvider.get(),
          appComponentImpl.socialNetworkProvider.get(), appComponentImpl.authProviderProvider.get(),
          appComponentImpl.registerEmailRepositoryProvider.get(), appComponentImpl.behaviourConfigProvider.get(),
          appComponentImpl.confirmationGateProvider.get(),
          app.welcome.MotivationsProviderFactory.provideMotivationsProvider(welcomeComponentArgs, appComponentImpl.contextProvider.get()),
          appComponentImpl.asyncSettingsProvider.get(), appComponentImpl.consentVisibilityProviderProvider.get(),
          appComponentImpl.advertisingProviderProvider.get());
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    @CanIgnoreReturnValue
    private com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment injectWelcomeFragment(com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment instance) {
      com.rentania.mpuzzle.android.game.fragments.welcome.WelcomePresenterMembersInjector.injectPresenter(instance, welcomePresenter());
      return instance;
    }
  }

  private static final class WelcomeComponentImpl2 implements WelcomeComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final WelcomeModule welcomeModule;

    WelcomeComponentImpl2(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, WelcomeModule welcomeModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.welcomeModule = welcomeModule;
    }

    @Override
    public void inject(RecipeEventWelcomeDialogFragment fragment) {
      injectRecipeEventWelcomeDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private RecipeEventWelcomeDialogFragment injectRecipeEventWelcomeDialogFragment(RecipeEventWelcomeDialogFragment instance) {
      WelcomeMembersInjector.injectPresenter(instance, welcomeModule.provideRecipeEventWelcomePresenter(appComponentImpl.recipeEventServiceProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class FragmentInjectorImpl implements FragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final RecipeEventSellModule recipeEventSellModule;

    FragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, RecipeEventSellModule recipeEventSellModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.recipeEventSellModule = recipeEventSellModule;
    }

    @Override
    public void inject(SellIngredientsDialog fragment) {
      injectSellIngredientsDialog(fragment);
    }

    @CanIgnoreReturnValue
    private SellIngredientsDialog injectSellIngredientsDialog(SellIngredientsDialog instance) {
      app.di.injectors.PresenterInjector.injectPresenter(instance, RecipeEventSellPresenterFactory.provideRecipeEventSellRecipeIngredientsPresenter(recipeEventSellModule, RecipeEventSellRouterFactory.provideRecipeEventSellIngredientsRouter(recipeEventSellModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.recipeEventServiceProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class RecipeEventInjectorImpl implements RecipeEventInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final RecipeEventZenvoNixModule recipeEventZenvoNixModule;

    RecipeEventInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, RecipeEventZenvoNixModule recipeEventZenvoNixModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.recipeEventZenvoNixModule = recipeEventZenvoNixModule;
    }

    @Override
    public void inject(RecipeEventZenvoNixFragment fragment) {
      injectRecipeEventZenvoNixFragment(fragment);
    }

    @CanIgnoreReturnValue
    private RecipeEventZenvoNixFragment injectRecipeEventZenvoNixFragment(RecipeEventZenvoNixFragment instance) {
      GamePresenterMembersInjector.injectPresenter(instance, recipeEventZenvoNixModule.provideRecipeEventZenvoNixPresenter(appComponentImpl.appNavigatorProvider.get(), appComponentImpl.giftProductRepositoryProvider.get()));
      return instance;
    }
  }

  private static final class RecipeEventEndSubcomponentImpl implements RecipeEventEndSubcomponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final RecipeEventEndModule recipeEventEndModule;

    RecipeEventEndSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, RecipeEventEndModule recipeEventEndModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.recipeEventEndModule = recipeEventEndModule;
    }

    @Override
    public void inject(RecipeEventEndDialog fragment) {
      injectRecipeEventEndDialog(fragment);
    }

    @CanIgnoreReturnValue
    private RecipeEventEndDialog injectRecipeEventEndDialog(RecipeEventEndDialog instance) {
      instance.presenter = recipeEventEndModule.provideRecipeEventEndPresenter(recipeEventEndModule.provideRecipeEventEndRouter(appComponentImpl.appNavigatorProvider.get()), appComponentImpl.recipeEventServiceProvider.get());
      return instance;
    }
  }

  private static final class SollaVexInjectorImpl implements SollaVexInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SollaVexModule sollaVexModule;

    SollaVexInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SollaVexModule sollaVexModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.sollaVexModule = sollaVexModule;
    }

    @Override
    public void inject(SollaVexActionDialogFragment fragment) {
      injectSollaVexActionDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SollaVexActionDialogFragment injectSollaVexActionDialogFragment(SollaVexActionDialogFragment instance) {
      ActionFragmentInjector.injectPresenter(instance, sollaVexModule.provideSollaVexActionPresenter(sollaVexModule.provideSollaVexActionRouter(appComponentImpl.appNavigatorProvider.get()), appComponentImpl.sollaVexControllerProvider.get()));
      return instance;
    }
  }

  private static final class TournamentProfileNameComponentImpl implements TournamentProfileNameComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final TournamentProfileNameModule tournamentProfileNameModule;

    TournamentProfileNameComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, TournamentProfileNameModule tournamentProfileNameModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.tournamentProfileNameModule = tournamentProfileNameModule;
    }

    @Override
    public void inject(TournamentProfileNameDialog fragment) {
      injectTournamentProfileNameDialog(fragment);
    }

    @CanIgnoreReturnValue
    private TournamentProfileNameDialog injectTournamentProfileNameDialog(TournamentProfileNameDialog instance) {
      instance.presenter = tournamentProfileNameModule.provideTournamentProfileNamePresenter(appComponentImpl.tournamentManagerProvider.get());
      return instance;
    }
  }

  private static final class TournamentProfileEditorComponentImpl implements TournamentProfileEditorComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final TournamentProfileEditorModule tournamentProfileEditorModule;

    TournamentProfileEditorComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, TournamentProfileEditorModule tournamentProfileEditorModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.tournamentProfileEditorModule = tournamentProfileEditorModule;
    }

    @Override
    public void inject(ProfileEditorDialog fragment) {
      injectProfileEditorDialog(fragment);
    }

    @CanIgnoreReturnValue
    private ProfileEditorDialog injectProfileEditorDialog(ProfileEditorDialog instance) {
      instance.presenter = TournamentEditorPresenterFactory.provideTournamentProfileEditorPresenter(tournamentProfileEditorModule, appComponentImpl.tournamentManagerProvider.get(), TournamentEditorRouterFactory.provideTournamentProfileEditorRouter(tournamentProfileEditorModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.vipAccountCheckerProvider.get(), appComponentImpl.socialNetworkProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.startupManagerProvider.get());
      return instance;
    }
  }

  private static final class TournamentLeaderboardComponentImpl implements TournamentLeaderboardComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final TournamentLeaderboardModule tournamentLeaderboardModule;

    TournamentLeaderboardComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, TournamentLeaderboardModule tournamentLeaderboardModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.tournamentLeaderboardModule = tournamentLeaderboardModule;
    }

    @Override
    public void inject(LeaderboardDialog fragment) {
      injectLeaderboardDialog(fragment);
    }

    @CanIgnoreReturnValue
    private LeaderboardDialog injectLeaderboardDialog(LeaderboardDialog instance) {
      leaderboard2.PresenterMembersInjector.injectPresenter(instance, TournamentLeaderboardPresenterFactory.provideTournamentLeaderboardPresenter(tournamentLeaderboardModule, appComponentImpl.tournamentManagerProvider.get(), TournamentLeaderboardRouterFactory.provideTournamentLeaderboardRouter(tournamentLeaderboardModule, appComponentImpl.appNavigatorProvider.get())));
      return instance;
    }
  }

  private static final class ReferralDialogComponentImpl implements ReferralDialogComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ReferralDialogModule referralDialogModule;

    ReferralDialogComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ReferralDialogModule referralDialogModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.referralDialogModule = referralDialogModule;
    }

    @Override
    public void inject(ReferralPopupFragment service) {
      injectReferralPopupFragment(service);
    }

    @CanIgnoreReturnValue
    private ReferralPopupFragment injectReferralPopupFragment(ReferralPopupFragment instance) {
      ReferralDialogMembersInjector.injectPresenter(instance, ReferralInvitePresenterFactory.provideReferralInvitePresenter(referralDialogModule, ReferralRouterFactory.provideReferralRouter(referralDialogModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.referralManagerProvider.get()));
      return instance;
    }
  }

  private static final class BraneVexComponentImpl implements BraneVexComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BraneVexPresenterModule braneVexPresenterModule;

    BraneVexComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BraneVexPresenterModule braneVexPresenterModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.braneVexPresenterModule = braneVexPresenterModule;
    }

    @Override
    public void inject(BraneVexDialog fragment) {
      injectBraneVexDialog(fragment);
    }

    @CanIgnoreReturnValue
    private BraneVexDialog injectBraneVexDialog(BraneVexDialog instance) {
      com.rentania.presentation.PresenterInjector.injectPresenter(instance, BraneVexPresenterFactory.provideBraneVexPresenter(braneVexPresenterModule, appComponentImpl.coroutineScopeProvider.get(), appComponentImpl.braneVexRepositoryProvider.get(), appComponentImpl.weldeDexRepositoryProvider.get(), appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.billingSystemProvider.get()));
      return instance;
    }
  }

  private static final class BriteVelComponentImpl implements BriteVelComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final DailyBonusComponentBuilder dailyBonusComponentBuilder;

    BriteVelComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, DailyBonusComponentBuilder dailyBonusComponentBuilder) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.dailyBonusComponentBuilder = dailyBonusComponentBuilder;
    }

    @Override
    public void inject(BriteVelDialog fragment) {
      injectBriteVelDialog(fragment);
    }

    @CanIgnoreReturnValue
    private BriteVelDialog injectBriteVelDialog(BriteVelDialog instance) {
      BriteVelFragmentInjector.injectViewModelFactory(instance, viewModelFactory(com.evrito.feature.britevel.presentation.RewardViewModel.class, BriteVelPresenterFactory.create()));
      return instance;
    }
  }

  private static final class SubscriptionNewInjectorImpl implements SubscriptionNewInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SubscriptionNewModule subscriptionNewModule;

    SubscriptionNewInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SubscriptionNewModule subscriptionNewModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.subscriptionNewModule = subscriptionNewModule;
    }

    @Override
    public void inject(SubscribeNewFragment fragment) {
      injectSubscribeNewFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SubscribeNewFragment injectSubscribeNewFragment(SubscribeNewFragment instance) {
      DescriptionPresenterInjector.injectPresenter(instance, subscriptionNewModule.provideSubscribeNewPresenter(appComponentImpl.subscriptionProviderProvider.get(), subscriptionNewModule.provideSubscribeNewRouter$app_marketNormalRelease(appComponentImpl.appNavigatorProvider.get()), appComponentImpl.offersManagerProvider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.startupManagerProvider.get(), appComponentImpl.behaviourConfigProvider.get(), appComponentImpl.maintenanceManagerProvider.get(), appComponentImpl.subscriptionEventSenderProvider.get()));
      return instance;
    }
  }

  private static final class SendFragmentInjectorImpl implements velvodor.SendFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final VelvoDorModule velvoDorModule;

    SendFragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, VelvoDorModule velvoDorModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.velvoDorModule = velvoDorModule;
    }

    @Override
    public void inject(VelvoDorSendFragment fragment) {
      injectVelvoDorSendFragment(fragment);
    }

    @CanIgnoreReturnValue
    private VelvoDorSendFragment injectVelvoDorSendFragment(VelvoDorSendFragment instance) {
      SendFragmentInjector.injectPresenter(instance, VelvoDorPresenterFactory.provideVelvoDorPresenter(velvoDorModule, appComponentImpl.packGiftInteractorProvider.get(), VelvoDorRouterFactory.provideVelvoDorRouter(velvoDorModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.coinsManagerProvider.get()));
      return instance;
    }
  }

  private static final class GoalsComponentImpl implements GoalsComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final GoalsModule goalsModule;

    GoalsComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, GoalsModule goalsModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.goalsModule = goalsModule;
    }

    @Override
    public void inject(GoalsFragment fragment) {
      injectGoalsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private GoalsFragment injectGoalsFragment(GoalsFragment instance) {
      app.goals.PresenterMembersInjector.injectPresenter(instance, goalsModule.provideGoalsPresenter(appComponentImpl.missionManagerProvider.get(), appComponentImpl.achievementManagerProvider.get()));
      return instance;
    }
  }

  private static final class LevelUpComponentImpl implements LevelUpComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final LevelUpModule levelUpModule;

    LevelUpComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, LevelUpModule levelUpModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.levelUpModule = levelUpModule;
    }

    @Override
    public void inject(LevelUpFragment levelUpFragment) {
      injectLevelUpFragment(levelUpFragment);
    }

    @CanIgnoreReturnValue
    private LevelUpFragment injectLevelUpFragment(LevelUpFragment instance) {
      LevelUpDialogMembersInjector.injectPresenter(instance, LevelUpPresenterFactory.provideLevelUpPresenter(levelUpModule, appComponentImpl.coinsManagerProvider.get(), appComponentImpl.boostsManagerProvider.get(), mainActivityComponentImpl.gameSoundsProvider.get(), app.di.ui.TopBarHelperFactory.provideTopBarHelper(levelUpModule, mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get())));
      return instance;
    }
  }

  private static final class QaComponentImpl implements QaComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final QaModule qaModule;

    QaComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, QaModule qaModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.qaModule = qaModule;
    }

    @Override
    public void inject(QaFragment fragment) {
      injectQaFragment(fragment);
    }

    @CanIgnoreReturnValue
    private QaFragment injectQaFragment(QaFragment instance) {
      QaFragmentMembersInjector.injectMPresenter(instance, qaModule.provideQaPresenter(appComponentImpl.contextProvider.get(), appComponentImpl.billingSystemProvider.get(), QaRouterFactory.provideQaRouter(qaModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.braneDorManagerProvider.get(), appComponentImpl.socialNetworkProvider.get(), appComponentImpl.collectEventManagerProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.offersManagerProvider.get(), appComponentImpl.lanviTecProvider.get(), appComponentImpl.goldPackStorageProvider.get(), appComponentImpl.adProviderProvider.get(), appComponentImpl.completedPacksManagerProvider.get(), appComponentImpl.permissionCheckerProvider.get(), appComponentImpl.logsManagerProvider.get(), appComponentImpl.fileLoggerProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.shopRepositoryProvider.get(), mainActivityComponentImpl.vibrationControlProvider.get(), appComponentImpl.missionManagerProvider.get(), appComponentImpl.subscriptionOfferManagerProvider.get(), appComponentImpl.conversionNewOffersRepositoryProvider.get(), appComponentImpl.rewardCalculatorProvider.get(), appComponentImpl.ticketsRewardInteractorProvider.get(), appComponentImpl.brineTixCalculatorProvider.get(), mainActivityComponentImpl.addBrineTixProvider.get(), appComponentImpl.beldaVexManagerProvider.get()));
      return instance;
    }
  }

  private static final class FeedPuzzlesInjectorImpl implements FeedPuzzlesInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final FeedPuzzlesModule feedPuzzlesModule;

    FeedPuzzlesInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, FeedPuzzlesModule feedPuzzlesModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.feedPuzzlesModule = feedPuzzlesModule;
    }

    @Override
    public void inject(FragmentFeedPuzzles fragment) {
      injectFragmentFeedPuzzles(fragment);
    }

    @CanIgnoreReturnValue
    private FragmentFeedPuzzles injectFragmentFeedPuzzles(FragmentFeedPuzzles instance) {
      PuzzleFeedMembersInjector.injectPresenter(instance, feedPuzzlesModule.provideFeedPuzzlesPresenter(feedPuzzlesModule.provideFeedPuzzlesRouter(appComponentImpl.appNavigatorProvider.get()), feedPuzzlesModule.provideFeedLoader(appComponentImpl.coroutineScopeProvider.get(), appComponentImpl.socialFeedServiceProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.socialNetworkProvider.get()), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.socialNetworkProvider.get(), appComponentImpl.apiServersProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.adPolicyProvider.get()));
      return instance;
    }
  }

  private static final class UserPuzzlesInjectorImpl implements UserPuzzlesInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final UserPuzzlesModule userPuzzlesModule;

    UserPuzzlesInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, UserPuzzlesModule userPuzzlesModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.userPuzzlesModule = userPuzzlesModule;
    }

    @Override
    public void inject(UserPuzzlesFragment fragment) {
      injectUserPuzzlesFragment(fragment);
    }

    @CanIgnoreReturnValue
    private UserPuzzlesFragment injectUserPuzzlesFragment(UserPuzzlesFragment instance) {
      PuzzleFeedMembersInjector.injectPresenter(instance, FeedPuzzlesPresenterFactory.provideFeedPuzzlesPresenter(userPuzzlesModule, FeedPuzzlesRouterFactory.provideFeedPuzzlesRouter(userPuzzlesModule, appComponentImpl.appNavigatorProvider.get()), app.feed.di.FeedLoaderFactory.provideFeedLoader(userPuzzlesModule, appComponentImpl.coroutineScopeProvider.get(), appComponentImpl.socialNetworkProvider.get(), appComponentImpl.socialFeedServiceProvider.get()), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.socialNetworkProvider.get(), appComponentImpl.apiServersProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.adPolicyProvider.get()));
      return instance;
    }
  }

  private static final class ShareFragmentInjectorImpl implements ShareFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ShareFragmentModule shareFragmentModule;

    ShareFragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ShareFragmentModule shareFragmentModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.shareFragmentModule = shareFragmentModule;
    }

    @Override
    public void inject(FeedImagePickerFragment fragment) {
      injectFeedImagePickerFragment(fragment);
    }

    @CanIgnoreReturnValue
    private FeedImagePickerFragment injectFeedImagePickerFragment(FeedImagePickerFragment instance) {
      FragmentMembersInjector.injectPresenter(instance, shareFragmentModule.provideFeedPuzzlesPresenter(appComponentImpl.socialPuzzleStoreProvider.get(), shareFragmentModule.provideFeedImagePickerRouter(appComponentImpl.appNavigatorProvider.get()), mainActivityComponentImpl.puzzleShareManagerProvider.get()));
      return instance;
    }
  }

  private static final class PuzzleShareInjectorImpl implements PuzzleShareInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final PuzzleShareModule puzzleShareModule;

    PuzzleShareInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, PuzzleShareModule puzzleShareModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.puzzleShareModule = puzzleShareModule;
    }

    @Override
    public void inject(VelraNoPuzzleDialog fragment) {
      injectVelraNoPuzzleDialog(fragment);
    }

    @CanIgnoreReturnValue
    private VelraNoPuzzleDialog injectVelraNoPuzzleDialog(VelraNoPuzzleDialog instance) {
      instance.presenter = puzzleShareModule.provideVelraNoPresenter(puzzleShareModule.provideVelraNoRouter(appComponentImpl.appNavigatorProvider.get()), appComponentImpl.apiServersProvider.get(), appComponentImpl.socialNetworkProvider.get());
      instance.socialHelper = appComponentImpl.socialNetworkProvider.get();
      return instance;
    }
  }

  private static final class SyneZaInjectorImpl implements SyneZaInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ForceUpdateProvider forceUpdateProvider;

    SyneZaInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ForceUpdateProvider forceUpdateProvider) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.forceUpdateProvider = forceUpdateProvider;
    }

    @Override
    public void inject(SyneZa fragment) {
      injectSyneZa(fragment);
    }

    @CanIgnoreReturnValue
    private SyneZa injectSyneZa(SyneZa instance) {
      SyneZaFragmentMembersInjector.injectFactory(instance, viewModelFactory(SyneZaViewModel.class, SyneZaPresenterFactory.create(appComponentImpl.gameConfigsManagerProvider, appComponentImpl.billingSystemProvider)));
      SyneZaFragmentMembersInjector.injectNavigationListener(instance, appComponentImpl.appNavigatorProvider.get());
      return instance;
    }
  }

  private static final class ShareComponentImpl implements ShareComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ShareModule shareModule;

    ShareComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ShareModule shareModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.shareModule = shareModule;
    }

    @Override
    public void inject(ShareDialogFragment fragment) {
      injectShareDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ShareDialogFragment injectShareDialogFragment(ShareDialogFragment instance) {
      ShareDialogMembersInjector.injectMShareDialogPresenter(instance, shareModule.provideShareDialogPresenter(appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), shareModule.providePermissionInteractor(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.appNavigatorProvider.get(), appComponentImpl.permissionCheckerProvider.get())));
      ShareDialogMembersInjector.injectSocialHelper(instance, appComponentImpl.socialNetworkProvider.get());
      return instance;
    }
  }

  private static final class ShowcaseComponentImpl implements ShowcaseComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ShowcasePresenterModule showcasePresenterModule;

    ShowcaseComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ShowcasePresenterModule showcasePresenterModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.showcasePresenterModule = showcasePresenterModule;
    }

    @Override
    public void inject(ShowcaseFragment fragment) {
      injectShowcaseFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ShowcaseFragment injectShowcaseFragment(ShowcaseFragment instance) {
      ShowcasePresenterInjector.injectPresenter(instance, showcasePresenterModule.provideShowcasePresenter(appComponentImpl.showcaseManagerProvider.get(), appComponentImpl.behaviourConfigProvider.get(), appComponentImpl.loadProductPictureWithAnalyticsProvider.get(), showcasePresenterModule.provideShowcaseRouter(appComponentImpl.appNavigatorProvider.get()), appComponentImpl.tutorialInteractorProvider.get(), appComponentImpl.packagesViewStateProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.failedDownloadRepositoryProvider.get(), appComponentImpl.feedPuzzleHelperProvider.get(), appComponentImpl.configFlowRepositoryProvider.get(), appComponentImpl.adPolicyProvider.get(), appComponentImpl.adProviderProvider.get(), appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.asyncSettingsProvider.get()));
      return instance;
    }
  }

  private static final class NoAdsPackComponentImpl implements NoAdsPackComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final NoAdsPackModule noAdsPackModule;

    NoAdsPackComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, NoAdsPackModule noAdsPackModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.noAdsPackModule = noAdsPackModule;
    }

    @Override
    public void inject(VelnoNixDialog service) {
      injectVelnoNixDialog(service);
    }

    @CanIgnoreReturnValue
    private VelnoNixDialog injectVelnoNixDialog(VelnoNixDialog instance) {
      VelnoNixDialogMembersInjector.injectPresenter(instance, NoAdsPackPresenterFactory.provideNoAdsPackPresenter(noAdsPackModule, appComponentImpl.offersManagerProvider.get(), appComponentImpl.velnoNixStateProvider.get(), appComponentImpl.billingSystemProvider.get()));
      return instance;
    }
  }

  private static final class NotEnoughCoinsComponentImpl implements NotEnoughCoinsComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final NotEnoughCoinsModule notEnoughCoinsModule;

    NotEnoughCoinsComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, NotEnoughCoinsModule notEnoughCoinsModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.notEnoughCoinsModule = notEnoughCoinsModule;
    }

    @Override
    public void inject(NotEnoughCoinsDialogFragment fragment) {
      injectNotEnoughCoinsDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private NotEnoughCoinsDialogFragment injectNotEnoughCoinsDialogFragment(NotEnoughCoinsDialogFragment instance) {
      app.notenoughcoins.PresenterInjector.injectPresenter(instance, notEnoughCoinsModule.provideNotEnoughCoinsPresenter(notEnoughCoinsModule.provideNotEnoughCoinsRouter(appComponentImpl.appNavigatorProvider.get()), mainActivityComponentImpl.randomboxControllerProvider.get(), appComponentImpl.deviceInfoProvider.get()));
      return instance;
    }
  }

  private static final class BoostDialogInjectorImpl implements BoostDialogInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BoostModule boostModule;

    BoostDialogInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BoostModule boostModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.boostModule = boostModule;
    }

    @Override
    public void inject(EventBoostersDialog boostDialog) {
      injectEventBoostersDialog(boostDialog);
    }

    @CanIgnoreReturnValue
    private EventBoostersDialog injectEventBoostersDialog(EventBoostersDialog instance) {
      app.syvoria.dialog.PresenterMembersInjector.injectPresenter(instance, BoostPresenterFactory.provideBoostPresenter(boostModule, appComponentImpl.collectEventManagerProvider.get(), appComponentImpl.billingSystemProvider.get(), BoostRouterFactory.provideBoostRouter(boostModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class BoostDialogComponentImpl implements BoostDialogComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SeldeToModule seldeToModule;

    BoostDialogComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SeldeToModule seldeToModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.seldeToModule = seldeToModule;
    }

    @Override
    public void inject(SeldeToDialog boostDialog) {
      injectSeldeToDialog(boostDialog);
    }

    @CanIgnoreReturnValue
    private SeldeToDialog injectSeldeToDialog(SeldeToDialog instance) {
      seldeto.PresenterMembersInjector.injectPresenter(instance, seldeToModule.provideBoostPresenter(appComponentImpl.collectEventManagerProvider.get(), appComponentImpl.musicManager2Provider.get(), seldeToModule.provideSeldeToRouter(appComponentImpl.appNavigatorProvider.get())));
      return instance;
    }
  }

  private static final class BraneDorNewComponentImpl implements BraneDorNewComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BraneDorNewPresentationModule braneDorNewPresentationModule;

    BraneDorNewComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BraneDorNewPresentationModule braneDorNewPresentationModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.braneDorNewPresentationModule = braneDorNewPresentationModule;
    }

    @Override
    public void inject(BraneDorNewFragment fragment) {
      injectBraneDorNewFragment(fragment);
    }

    @CanIgnoreReturnValue
    private BraneDorNewFragment injectBraneDorNewFragment(BraneDorNewFragment instance) {
      ConversionNewFragmentInjector.injectPresenter(instance, BraneDorNewPresenterFactory.provideBraneDorNewPresenter(braneDorNewPresentationModule, appComponentImpl.braneDorNewInteractorProvider.get(), appComponentImpl.conversionNewOffersRepositoryProvider.get(), appComponentImpl.deviceInfoProvider.get(), BraneDorNewRouterFactory.provideBraneDorNewRouter(braneDorNewPresentationModule, appComponentImpl.appNavigatorProvider.get())));
      return instance;
    }
  }

  private static final class NotificationsGamesInjectorImpl implements NotificationsGamesInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final NotificationsGamesModule notificationsGamesModule;

    NotificationsGamesInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, NotificationsGamesModule notificationsGamesModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.notificationsGamesModule = notificationsGamesModule;
    }

    @Override
    public void inject(GamesNotificationsFragment fragment) {
      injectGamesNotificationsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private GamesNotificationsFragment injectGamesNotificationsFragment(GamesNotificationsFragment instance) {
      NotificationsHolderMembersInjector.injectPresenter(instance, notificationsGamesModule.provideNotificationsGamesPresenter(mainActivityComponentImpl.notificationManager2Provider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), mainActivityComponentImpl.lanviTecClickHandlerProvider.get()));
      return instance;
    }
  }

  private static final class AchievementsListComponentImpl implements AchievementsListComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final AchievementsModule achievementsModule;

    AchievementsListComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, AchievementsModule achievementsModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.achievementsModule = achievementsModule;
    }

    @Override
    public void inject(AchievementsFragment fragment) {
      injectAchievementsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AchievementsFragment injectAchievementsFragment(AchievementsFragment instance) {
      instance.presenter = AchievementsListPresenterFactory.provideAchievementsListPresenter(achievementsModule, appComponentImpl.achievementManagerProvider.get(), AchievementsListRouterFactory.provideAchievementsListRouter(achievementsModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.soundPlayerProvider.get(), appComponentImpl.achievementAnalyticsSenderProvider.get());
      return instance;
    }
  }

  private static final class AchievementNotificationComponentImpl implements AchievementNotificationComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final AchievementNotificationModule achievementNotificationModule;

    AchievementNotificationComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, AchievementNotificationModule achievementNotificationModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.achievementNotificationModule = achievementNotificationModule;
    }

    @Override
    public void inject(AchievementNotificationDialog dialog) {
      injectAchievementNotificationDialog(dialog);
    }

    @CanIgnoreReturnValue
    private AchievementNotificationDialog injectAchievementNotificationDialog(AchievementNotificationDialog instance) {
      instance.presenter = AchievementNotificationPresenterFactory.provideAchievementNotificationPresenter(achievementNotificationModule, appComponentImpl.achievementManagerProvider.get(), appComponentImpl.achievementEventSourceProvider.get(), appComponentImpl.soundPlayerProvider.get(), AchievementNotificationRouterFactory.provideAchievementNotificationRouter(achievementNotificationModule, appComponentImpl.appNavigatorProvider.get()));
      return instance;
    }
  }

  private static final class ProductRewardInjectorImpl implements ProductRewardInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ProductRewardModule productRewardModule;

    ProductRewardInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ProductRewardModule productRewardModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.productRewardModule = productRewardModule;
    }

    @Override
    public void inject(ProductRewardDialog dialog) {
      injectProductRewardDialog(dialog);
    }

    @CanIgnoreReturnValue
    private ProductRewardDialog injectProductRewardDialog(ProductRewardDialog instance) {
      ProductRewardFragmentInjector.injectPresenter(instance, ProductRewardPresenterFactory.provideProductRewardPresenter(productRewardModule, appComponentImpl.shopRepositoryProvider.get()));
      return instance;
    }
  }

  private static final class AlreTecComponentImpl implements AlreTecComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final AlreTecModule alreTecModule;

    AlreTecComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, AlreTecModule alreTecModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.alreTecModule = alreTecModule;
    }

    @Override
    public void inject(AlreTecDialog fragment) {
      injectAlreTecDialog(fragment);
    }

    @CanIgnoreReturnValue
    private AlreTecDialog injectAlreTecDialog(AlreTecDialog instance) {
      AlreTecDialogMembersInjector.injectPresenter(instance, AlreTecPresenterFactory.provideAlreTecPresenter(alreTecModule, appComponentImpl.adProviderProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), mainActivityComponentImpl.adDisableOfferEventProviderProvider.get(), appComponentImpl.startConditionsCheckerProvider.get()));
      return instance;
    }
  }

  private static final class NotificationsNewsInjectorImpl implements NotificationsNewsInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final NotificationsNewsModule notificationsNewsModule;

    NotificationsNewsInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, NotificationsNewsModule notificationsNewsModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.notificationsNewsModule = notificationsNewsModule;
    }

    @Override
    public void inject(NewsNotificationsFragment fragment) {
      injectNewsNotificationsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private NewsNotificationsFragment injectNewsNotificationsFragment(NewsNotificationsFragment instance) {
      NotificationsPresenterMembersInjector.injectPresenter(instance, NotificationsNewsPresenterFactory.provideNotificationsNewsPresenter(notificationsNewsModule, mainActivityComponentImpl.notificationManager2Provider.get(), NotificationsNewsRouterFactory.provideNotificationsNewsRouter(notificationsNewsModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.socialNetworkProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class HowToInjectorImpl implements HowToInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final InjectorModule injectorModule;

    HowToInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, InjectorModule injectorModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.injectorModule = injectorModule;
    }

    @Override
    public void inject(BeldaVexHowToDialog fragment) {
      injectBeldaVexHowToDialog(fragment);
    }

    @CanIgnoreReturnValue
    private BeldaVexHowToDialog injectBeldaVexHowToDialog(BeldaVexHowToDialog instance) {
      HowToFragmentInjector.injectViewModelFactory(instance, viewModelFactory(com.evrito.feature.beldavex.presentation.howto.HowToViewModel.class, com.evrito.feature.beldavex.presentation.howto.HowToPresenterFactory.create(appComponentImpl.beldaVexManagerProvider)));
      return instance;
    }
  }

  private static final class BeldaVexInjectorImpl implements BeldaVexInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final beldavex.di.BeldaVexModule beldaVexModule;

    BeldaVexInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, beldavex.di.BeldaVexModule beldaVexModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.beldaVexModule = beldaVexModule;
    }

    @Override
    public void inject(BeldaVexMainDialog fragment) {
      injectBeldaVexMainDialog(fragment);
    }

    @CanIgnoreReturnValue
    private BeldaVexMainDialog injectBeldaVexMainDialog(BeldaVexMainDialog instance) {
      MainFragmentInjector.injectViewModelFactory(instance, savedStateViewModelFactory(com.evrito.feature.beldavex.presentation.main.MainPresenter.class, MainAssistedFactoryImpl.create(com.evrito.feature.beldavex.presentation.main.MainPresenterFactory.create(appComponentImpl.beldaVexManagerProvider, (Provider<HoursProvider>) () -> beldaVexModule.provideStringsProvider(appComponentImpl.contextProvider.get()), appComponentImpl.musicManager2Provider)).get()::create));
      MainFragmentInjector.injectNavigationListener(instance, appComponentImpl.appNavigatorProvider.get());
      return instance;
    }
  }

  private static final class ObsaVexRewardFragmentInjectorImpl implements ObsaVexRewardFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ObsaVexRewardModule obsaVexRewardModule;

    ObsaVexRewardFragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ObsaVexRewardModule obsaVexRewardModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.obsaVexRewardModule = obsaVexRewardModule;
    }

    @Override
    public void inject(ObsaVexRewardDialogFragment fragment) {
      injectObsaVexRewardDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ObsaVexRewardDialogFragment injectObsaVexRewardDialogFragment(ObsaVexRewardDialogFragment instance) {
      instance.presenter = obsaVexRewardModule.provideObsaVexRewardPresenter(mainActivityComponentImpl.gameSoundsProvider.get(), mainActivityComponentImpl.goalsSoundPlayerProvider.get(), obsaVexRewardModule.provideTopBarHelper(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get()));
      return instance;
    }
  }

  private static final class ShopCategoryComponentImpl implements ShopCategoryComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ShopCategoryModule shopCategoryModule;

    ShopCategoryComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ShopCategoryModule shopCategoryModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.shopCategoryModule = shopCategoryModule;
    }

    @Override
    public void inject(CategoryFragment fragment) {
      injectCategoryFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
      CategoryPresenterMembersInjector.injectPresenter(instance, shopCategoryModule.provideShopCategoryPresenter(mainActivityComponentImpl.mainActivityProvider.get(), shopCategoryModule.provideShopCategoryRepository(appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.apiServersProvider.get(), appComponentImpl.userDataRepositoryProvider.get(), appComponentImpl.configFlowRepositoryProvider.get(), mainActivityComponentImpl.marketControllerProvider.get(), appComponentImpl.saleProductsInteractorProvider.get(), appComponentImpl.charityEventManagerProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.basePackagesInteractorProvider.get(), appComponentImpl.startFlowAbTestProvider.get()), appComponentImpl.behaviourConfigProvider.get(), shopCategoryModule.provideShopListRouter(appComponentImpl.appNavigatorProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), mainActivityComponentImpl.mainActivityProvider.get(), mainActivityComponentImpl.dailyRouterProvider.get()), shopCategoryModule.provideShopListProductLoader(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.billingSystemProvider.get()), shopCategoryModule.provideShopForceUpdateProvider(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.subscribeManagerProvider.get()), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.offersManagerProvider.get(), mainActivityComponentImpl.shopListModelFactoryProvider.get(), appComponentImpl.coinsManagerProvider.get(), mainActivityComponentImpl.marketControllerProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.showcaseManagerProvider.get(), appComponentImpl.loadProductPictureWithAnalyticsProvider.get(), appComponentImpl.showcaseDataProviderProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.statsRepositoryProvider.get(), appComponentImpl.basePackagesInteractorProvider.get(), appComponentImpl.collectEventManagerProvider.get()));
      return instance;
    }
  }

  private static final class ShopListComponentImpl implements ShopListComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ShopListModule shopListModule;

    ShopListComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ShopListModule shopListModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.shopListModule = shopListModule;
    }

    @Override
    public void inject(ShopListFragment fragment) {
      injectShopListFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ShopListFragment injectShopListFragment(ShopListFragment instance) {
      ShopListPresenterMembersInjector.injectPresenter(instance, ShopListPresenterFactory.provideShopListPresenter(shopListModule, mainActivityComponentImpl.mainActivityProvider.get(), ShopListRepositoryFactory.provideShopListRepository(shopListModule, appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.saleProductsInteractorProvider.get(), appComponentImpl.offersManagerProvider.get(), mainActivityComponentImpl.marketControllerProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.gameConfigsManagerProvider.get(), appComponentImpl.packGiftInteractorProvider.get(), appComponentImpl.configFlowRepositoryProvider.get()), appComponentImpl.behaviourConfigProvider.get(), ShopListRouterFactory.provideShopListRouter(shopListModule, appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), mainActivityComponentImpl.dailyRouterProvider.get()), ShopListProductLoaderFactory.provideShopListProductLoader(shopListModule, mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.billingSystemProvider.get()), ShopForceUpdateProviderFactory.provideShopForceUpdateProvider(shopListModule, mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.subscribeManagerProvider.get()), SubscribeProviderFactory.provideSubscribeProvider(shopListModule, appComponentImpl.gameSettingsProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.startConditionsCheckerProvider.get(), appComponentImpl.vipAccountCheckerProvider.get()), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.braneDorManagerProvider.get(), appComponentImpl.gameSettingsProvider.get(), appComponentImpl.offersManagerProvider.get(), mainActivityComponentImpl.shopListModelFactoryProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.packGiftInteractorProvider.get(), appComponentImpl.conversionCallbackProvider.get()));
      return instance;
    }
  }

  private static final class MissionsSubcomponentImpl implements MissionsSubcomponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final MissionsModule missionsModule;

    MissionsSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, MissionsModule missionsModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.missionsModule = missionsModule;
    }

    @Override
    public void inject(WeeklyMissionsFragment fragment) {
      injectWeeklyMissionsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private WeeklyMissionsFragment injectWeeklyMissionsFragment(WeeklyMissionsFragment instance) {
      instance.presenter = missionsModule.provideMissionsPresenter(MissionsRouterFactory.provideMissionsRouter(missionsModule, appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.gameStarterProvider.get(), mainActivityComponentImpl.dailyRouterProvider.get(), appComponentImpl.rewardCallbackProvider.get()), appComponentImpl.missionManagerProvider.get(), appComponentImpl.missionPuzzleFactoryProvider.get(), MissionItemFactoryFactory.provideMissionItemFactory(missionsModule, MissionDescriptionProviderFactory.provideMissionDescriptionProvider(missionsModule, appComponentImpl.lanviTecProvider.get()), appComponentImpl.packDownloadManager3Provider.get()), mainActivityComponentImpl.goalsSoundPlayerProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), mainActivityComponentImpl.gameModelFactoryProvider.get(), appComponentImpl.missionListenerProvider.get(), appComponentImpl.coinsManagerProvider.get(), appComponentImpl.boostsManagerProvider.get(), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.billingSystemProvider.get(), mainActivityComponentImpl.marketControllerProvider.get(), appComponentImpl.packDownloadEventsProvider.get(), MissionDescriptionProviderFactory.provideMissionDescriptionProvider(missionsModule, appComponentImpl.lanviTecProvider.get()), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.socialNetworkProvider.get(), appComponentImpl.lanviTecProvider.get(), mainActivityComponentImpl.lanviTecTrackerProvider.get(), appComponentImpl.referralManagerProvider.get());
      return instance;
    }
  }

  private static final class FocusPresenterInjectorImpl implements FocusPresenterInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final FocusPresenterModule focusPresenterModule;

    FocusPresenterInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, FocusPresenterModule focusPresenterModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.focusPresenterModule = focusPresenterModule;
    }

    @Override
    public void inject(FocusDialogFragment fragment) {
      injectFocusDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private FocusDialogFragment injectFocusDialogFragment(FocusDialogFragment instance) {
      app.focus.PresenterMembersInjector.injectPresenter(instance, FocusPresenterFactory.provideFocusPresenter(focusPresenterModule, mainActivityComponentImpl.focusManagerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class TournamentStartInjectorImpl implements TournamentStartInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final TournamentStartModule tournamentStartModule;

    TournamentStartInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, TournamentStartModule tournamentStartModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.tournamentStartModule = tournamentStartModule;
    }

    @Override
    public void inject(TournamentStartDialog fragment) {
      injectTournamentStartDialog(fragment);
    }

    @CanIgnoreReturnValue
    private TournamentStartDialog injectTournamentStartDialog(TournamentStartDialog instance) {
      instance.presenter = tournamentStartModule.provideTournamentStartPresenter(appComponentImpl.tournamentManagerProvider.get(), TournamentStartRouterFactory.provideTournamentStartRouter(tournamentStartModule, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.gameInteractorProvider.get(), appComponentImpl.adPolicyProvider.get());
      return instance;
    }
  }

  private static final class FragmentInjectorImpl2 implements app.tournament2.FragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final TournamentInfoModule tournamentInfoModule;

    FragmentInjectorImpl2(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, TournamentInfoModule tournamentInfoModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.tournamentInfoModule = tournamentInfoModule;
    }

    @Override
    public void inject(ChampionshipRulesDialog fragment) {
      injectChampionshipRulesDialog(fragment);
    }

    @CanIgnoreReturnValue
    private ChampionshipRulesDialog injectChampionshipRulesDialog(ChampionshipRulesDialog instance) {
      instance.presenter = TournamentInfoPresenterFactory.provideTournamentInfoPresenter(tournamentInfoModule, appComponentImpl.tournamentManagerProvider.get());
      return instance;
    }
  }

  private static final class DescriptionInjectorImpl implements DescriptionInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final DescriptionModule descriptionModule;

    DescriptionInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, DescriptionModule descriptionModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.descriptionModule = descriptionModule;
    }

    @Override
    public void inject(DescriptionDialogFragment fragment) {
      injectDescriptionDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private DescriptionDialogFragment injectDescriptionDialogFragment(DescriptionDialogFragment instance) {
      return instance;
    }

    @Override
    public void inject(DescriptionCarouselDialog dialog) {
      DescriptionDialogMembersInjector.injectMPresenter(dialog, descriptionModule.providePresenter(descriptionModule.provideRouter(appComponentImpl.appNavigatorProvider.get()), appComponentImpl.tutorialInteractorProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.adPolicyProvider.get()));
    }
  }

  private static final class PromoBonusFragmentInjectorImpl implements PromoBonusFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final PromoBonusModule promoBonusModule;

    PromoBonusFragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, PromoBonusModule promoBonusModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.promoBonusModule = promoBonusModule;
    }

    @Override
    public void inject(GarneViaFragment fragment) {
      injectGarneViaFragment(fragment);
    }

    @CanIgnoreReturnValue
    private GarneViaFragment injectGarneViaFragment(GarneViaFragment instance) {
      GenericPresenterMembersInjector.injectPresenter(instance, promoBonusModule.provideGarneViaPresenter(promoBonusModule.provideTopBarHelper(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get())));
      return instance;
    }
  }

  private static final class MissionsRulesInjectorImpl implements MissionsRulesInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final MissionsRulesModule missionsRulesModule;

    MissionsRulesInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, MissionsRulesModule missionsRulesModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.missionsRulesModule = missionsRulesModule;
    }

    @Override
    public void inject(MissionTutorialDialog fragment) {
      injectMissionTutorialDialog(fragment);
    }

    @CanIgnoreReturnValue
    private MissionTutorialDialog injectMissionTutorialDialog(MissionTutorialDialog instance) {
      app.injection2.PresenterInjector.injectPresenter(instance, MissionsRulesPresenterFactory.provideMissionsRulesPresenter(missionsRulesModule));
      return instance;
    }
  }

  private static final class CongratsComponentImpl implements CongratsComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final CharityCongratsModule charityCongratsModule;

    CongratsComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, CharityCongratsModule charityCongratsModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.charityCongratsModule = charityCongratsModule;
    }

    @Override
    public void inject(CharityEventCongratsDialog fragment) {
      injectCharityEventCongratsDialog(fragment);
    }

    @CanIgnoreReturnValue
    private CharityEventCongratsDialog injectCharityEventCongratsDialog(CharityEventCongratsDialog instance) {
      CongratsPresenterInjector.injectPresenter(instance, CongratsPresenterFactory.provideCharityEventCongratsPresenter(charityCongratsModule, appComponentImpl.charityEventManagerProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), CharityShareHelperFactory.provideCharityShareHelper(charityCongratsModule, mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.socialNetworkProvider.get())));
      return instance;
    }
  }

  private static final class CharityProgressComponentImpl implements CharityProgressComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final CharityProgressModule charityProgressModule;

    CharityProgressComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, CharityProgressModule charityProgressModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.charityProgressModule = charityProgressModule;
    }

    @Override
    public void inject(CharityEventProgressDialog fragment) {
      injectCharityEventProgressDialog(fragment);
    }

    @CanIgnoreReturnValue
    private CharityEventProgressDialog injectCharityEventProgressDialog(CharityEventProgressDialog instance) {
      ProgressPresenterInjector.injectPresenter(instance, charityProgressModule.provideCharityEventProgressPresenter(appComponentImpl.charityEventManagerProvider.get(), charityProgressModule.provideCharityEventProgressRouter(appComponentImpl.appNavigatorProvider.get())));
      return instance;
    }
  }

  private static final class FragmentInjectorImpl3 implements app.inject.FragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SubscribeEndingModule subscribeEndingModule;

    FragmentInjectorImpl3(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SubscribeEndingModule subscribeEndingModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.subscribeEndingModule = subscribeEndingModule;
    }

    @Override
    public void inject(SubscribeEndingDialog fragment) {
      injectSubscribeEndingDialog(fragment);
    }

    @CanIgnoreReturnValue
    private SubscribeEndingDialog injectSubscribeEndingDialog(SubscribeEndingDialog instance) {
      SubscribeEndingDialogInjector.injectMPresenter(instance, SubscribeEndingPresenterFactory.provideSubscribeEndingPresenter(subscribeEndingModule, SubscribeEndingRouterFactory.provideSubscribeEndingRouter(subscribeEndingModule, appComponentImpl.appNavigatorProvider.get(), appComponentImpl.billingSystemProvider.get(), mainActivityComponentImpl.notEnoughCoinsViewProvider.get(), appComponentImpl.coinsManagerProvider.get(), appComponentImpl.buyProductForCoinsUseCaseProvider.get()), ProductInfoLoaderFactory.provideProductInfoLoader(subscribeEndingModule, appComponentImpl.productRepositoryProvider.get()), appComponentImpl.behaviourConfigProvider.get()));
      return instance;
    }
  }

  private static final class FragmentInjectorImpl4 implements app.factory.main.FragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final CreditedCurrencyModule creditedCurrencyModule;

    FragmentInjectorImpl4(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, CreditedCurrencyModule creditedCurrencyModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.creditedCurrencyModule = creditedCurrencyModule;
    }

    @Override
    public void inject(CreditedCurrencyDialog fragment) {
      injectCreditedCurrencyDialog(fragment);
    }

    @CanIgnoreReturnValue
    private CreditedCurrencyDialog injectCreditedCurrencyDialog(CreditedCurrencyDialog instance) {
      CreditedCurrencyDialog_MembersInjector.injectMPresenter(instance, creditedCurrencyModule.provideCreditedCurrencyPresenter(creditedCurrencyModule.provideTopBarHelper(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get()), creditedCurrencyModule.provideCreditedCurrencyRouter(appComponentImpl.rewardCallbackProvider.get()), appComponentImpl.coinsManagerProvider.get()));
      return instance;
    }
  }

  private static final class LocalNotificationComponentImpl implements LocalNotificationComponent {
    private final AppComponentImpl appComponentImpl;
    private final LocalNotifierModule localNotifierModule;

    LocalNotificationComponentImpl(AppComponentImpl appComponentImpl, LocalNotifierModule localNotifierModule) {
      this.appComponentImpl = appComponentImpl;
      this.localNotifierModule = localNotifierModule;
    }

    @Override
    public void inject(LocalNotificationBroadcastReceiver broadcastReceiver) {
      injectLocalNotificationBroadcastReceiver(broadcastReceiver);
    }

    @CanIgnoreReturnValue
    private LocalNotificationBroadcastReceiver injectLocalNotificationBroadcastReceiver(LocalNotificationBroadcastReceiver instance) {
      LocalNotificationBroadcastReceiver_MembersInjector.injectLocalNotificationNotifierPresenter(instance, localNotifierModule.provideLocalNotificationNotifierPresenter(appComponentImpl.contextProvider.get(), appComponentImpl.coroutineScopeProvider.get(), localNotifierModule.provideNotifyCheckStrategyFactory(), localNotifierModule.provideLocalNotificationBuilderFactory(NotificationBuilderHelperFactory.provideLocalNotificationBuilderHelper(localNotifierModule, appComponentImpl.localNotificationSettingsProvider.get()), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.gameInteractorProvider.get(), appComponentImpl.charityEventManagerProvider.get(), appComponentImpl.sollaVexControllerProvider.get(), appComponentImpl.localNotificationSettingsProvider.get()), appComponentImpl.localNotificationSettingsProvider.get(), appComponentImpl.localNotificationLoggerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      LocalNotificationBroadcastReceiver_MembersInjector.injectLocalNotificationScheduler(instance, appComponentImpl.localNotificationSchedulerProvider.get());
      return instance;
    }
  }

  private static final class AdDisableOfferComponentImpl implements AdDisableOfferComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final AdDisableOfferModule adDisableOfferModule;

    AdDisableOfferComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, AdDisableOfferModule adDisableOfferModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.adDisableOfferModule = adDisableOfferModule;
    }

    @Override
    public void inject(AdDisableOfferDialog fragment) {
      injectAdDisableOfferDialog(fragment);
    }

    @CanIgnoreReturnValue
    private AdDisableOfferDialog injectAdDisableOfferDialog(AdDisableOfferDialog instance) {
      AddDisableOfferDialogMembersInjector.injectPresenter(instance, adDisableOfferModule.provideAdDisableOfferPresenter(appComponentImpl.billingSystemProvider.get(), appComponentImpl.velnoNixStateProvider.get(), appComponentImpl.behaviourConfigProvider.get(), appComponentImpl.subscriptionProviderProvider.get(), mainActivityComponentImpl.adDisableOfferEventProviderProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class BeldaVexStartComponentImpl implements BeldaVexStartComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BeldaVexStartModule beldaVexStartModule;

    BeldaVexStartComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BeldaVexStartModule beldaVexStartModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.beldaVexStartModule = beldaVexStartModule;
    }

    @Override
    public void inject(BeldaVexStartDialog fragment) {
      injectBeldaVexStartDialog(fragment);
    }

    @CanIgnoreReturnValue
    private BeldaVexStartDialog injectBeldaVexStartDialog(BeldaVexStartDialog instance) {
      StartFragmentInjector.injectViewModelFactory(instance, savedStateViewModelFactory(StartViewModel.class, StartAssistedFactoryImpl.create(StartPresenterFactory.create(appComponentImpl.beldaVexManagerProvider)).get()::create));
      StartFragmentInjector.injectNavigationListener(instance, appComponentImpl.appNavigatorProvider.get());
      return instance;
    }
  }

  private static final class BeldaVexFinishComponentImpl implements BeldaVexFinishComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BeldaVexFinishModule beldaVexFinishModule;

    BeldaVexFinishComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BeldaVexFinishModule beldaVexFinishModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.beldaVexFinishModule = beldaVexFinishModule;
    }

    @Override
    public void inject(BeldaVexFinishDialog fragment) {
      injectBeldaVexFinishDialog(fragment);
    }

    @CanIgnoreReturnValue
    private BeldaVexFinishDialog injectBeldaVexFinishDialog(BeldaVexFinishDialog instance) {
      FinishFragmentInjector.injectViewModelFactory(instance, viewModelFactory(FinishViewModel.class, FinishPresenterFactory.create(appComponentImpl.beldaVexManagerProvider)));
      return instance;
    }
  }

  private static final class BeldaVexPurchaseSuccessComponentImpl implements BeldaVexPurchaseSuccessComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BeldaVexPurchaseSuccessModule beldaVexPurchaseSuccessModule;

    BeldaVexPurchaseSuccessComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BeldaVexPurchaseSuccessModule beldaVexPurchaseSuccessModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.beldaVexPurchaseSuccessModule = beldaVexPurchaseSuccessModule;
    }

    @Override
    public void inject(BeldaVexPurchaseSuccessDialog fragment) {
      injectBeldaVexPurchaseSuccessDialog(fragment);
    }

    @CanIgnoreReturnValue
    private BeldaVexPurchaseSuccessDialog injectBeldaVexPurchaseSuccessDialog(BeldaVexPurchaseSuccessDialog instance) {
      PurchasedFragmentInjector.injectViewModelFactory(instance, viewModelFactory(PurchaseSuccessViewModel.class, PurchasedPresenterFactory.create(appComponentImpl.beldaVexManagerProvider)));
      return instance;
    }
  }

  private static final class BeldaVexBuyGoldTicketComponentImpl implements BeldaVexBuyGoldTicketComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BeldaVexBuyGoldTicketModule beldaVexBuyGoldTicketModule;

    BeldaVexBuyGoldTicketComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BeldaVexBuyGoldTicketModule beldaVexBuyGoldTicketModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.beldaVexBuyGoldTicketModule = beldaVexBuyGoldTicketModule;
    }

    @Override
    public void inject(BeldaVexBuyGoldTicketDialog fragment) {
      injectBeldaVexBuyGoldTicketDialog(fragment);
    }

    @CanIgnoreReturnValue
    private BeldaVexBuyGoldTicketDialog injectBeldaVexBuyGoldTicketDialog(BeldaVexBuyGoldTicketDialog instance) {
      BuyTicketFragmentInjector.injectViewModelFactory(instance, savedStateViewModelFactory(BuyGoldTicketViewModel.class, BuyTicketAssistedFactoryImpl.create(BuyTicketPresenterFactory.create(appComponentImpl.beldaVexManagerProvider, appComponentImpl.deviceInfoProvider, appComponentImpl.billingSystemProvider)).get()::create));
      BuyTicketFragmentInjector.injectNavigationListener(instance, appComponentImpl.appNavigatorProvider.get());
      return instance;
    }
  }

  private static final class CharityShareFragmentInjectorImpl implements app.charity.injection.ShareFragmentInjector {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final CharityShareModule charityShareModule;

    CharityShareFragmentInjectorImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, CharityShareModule charityShareModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.charityShareModule = charityShareModule;
    }

    @Override
    public void inject(ShareDialog fragment) {
      injectShareDialog(fragment);
    }

    @CanIgnoreReturnValue
    private ShareDialog injectShareDialog(ShareDialog instance) {
      SharePresenterInjector.injectPresenter(instance, CharityEventSharePresenterFactory.provideCharityEventSharePresenter(charityShareModule, appComponentImpl.charityEventManagerProvider.get(), app.charity.injection.CharityShareHelperFactory.provideCharityShareHelper(charityShareModule, mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.socialNetworkProvider.get())));
      return instance;
    }
  }

  private static final class RecipeEventSellAllIngredientsComponentImpl implements app.recipeevent.di2.RecipeEventComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final app.recipeevent.di2.RecipeEventModule sellAllIngredientsModule;

    RecipeEventSellAllIngredientsComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, app.recipeevent.di2.RecipeEventModule sellAllIngredientsModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.sellAllIngredientsModule = sellAllIngredientsModule;
    }

    @Override
    public void inject(SellAllIngredientsDialogFragment fragment) {
      injectSellAllIngredientsDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SellAllIngredientsDialogFragment injectSellAllIngredientsDialogFragment(SellAllIngredientsDialogFragment instance) {
      presenter.PresenterMembersInjector.injectPresenter(instance, sellAllIngredientsModule.provideRecipeEventSellAllIngredientsPresenter(appComponentImpl.recipeEventServiceProvider.get(), sellAllIngredientsModule.provideRecipeEventSellAllIngredientsRouter(appComponentImpl.appNavigatorProvider.get())));
      return instance;
    }
  }

  private static final class RecipeEventMainComponentImpl implements app.di.recipeevent3.RecipeEventComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final app.di.recipeevent3.RecipeEventModule recipeEventMainModule;

    RecipeEventMainComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, app.di.recipeevent3.RecipeEventModule recipeEventMainModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.recipeEventMainModule = recipeEventMainModule;
    }

    @Override
    public void inject(RecipeEventMainDialogFragment fragment) {
      injectRecipeEventMainDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private RecipeEventMainDialogFragment injectRecipeEventMainDialogFragment(RecipeEventMainDialogFragment instance) {
      ScreenPresenterInjector.injectPresenter(instance, recipeEventMainModule.provideRecipeEventMainPresenter(appComponentImpl.recipeEventServiceProvider.get(), recipeEventMainModule.provideRecipeEventMainRouter(appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.gameStarterProvider.get()), appComponentImpl.gameInteractorProvider.get(), mainActivityComponentImpl.gameModelFactoryProvider.get(), appComponentImpl.gamePreferencesProvider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.deviceInfoProvider.get()));
      return instance;
    }
  }

  private static final class GetIngredientsRecipeEventComponentImpl implements GetIngredientsRecipeEventComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final GetIngredientsRecipeEventModule getIngredientsRecipeEventModule;

    GetIngredientsRecipeEventComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, GetIngredientsRecipeEventModule getIngredientsRecipeEventModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.getIngredientsRecipeEventModule = getIngredientsRecipeEventModule;
    }

    @Override
    public void inject(RecipeEventGetIngredientsDialogFragment fragment) {
      injectRecipeEventGetIngredientsDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private RecipeEventGetIngredientsDialogFragment injectRecipeEventGetIngredientsDialogFragment(RecipeEventGetIngredientsDialogFragment instance) {
      instance.presenter = getIngredientsRecipeEventModule.provideRecipeEventGetIngredientsPresenter();
      return instance;
    }
  }

  private static final class SollaVexHowToDialogComponentImpl implements SollaVexHowToDialogComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SollaVexHowToComponentBuilder sollaVexHowToComponentBuilder;

    SollaVexHowToDialogComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SollaVexHowToComponentBuilder sollaVexHowToComponentBuilder) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.sollaVexHowToComponentBuilder = sollaVexHowToComponentBuilder;
    }

    @Override
    public void inject(SollaVexHowToDialogFragment fragment) {
      injectSollaVexHowToDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SollaVexHowToDialogFragment injectSollaVexHowToDialogFragment(SollaVexHowToDialogFragment instance) {
      instance.factory = viewModelFactory(SollaVexHowToViewModel.class, () -> new SollaVexHowToViewModel(appComponentImpl.deviceInfoProvider.get(), appComponentImpl.sollaVexControllerProvider.get()));
      return instance;
    }
  }

  private static final class SollaVexRewardDialogComponentImpl implements SollaVexRewardDialogComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SollaVexRewardModule sollaVexRewardModule;

    SollaVexRewardDialogComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SollaVexRewardModule sollaVexRewardModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.sollaVexRewardModule = sollaVexRewardModule;
    }

    @Override
    public void inject(SollaVexRewardDialogFragment fragment) {
      injectSollaVexRewardDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SollaVexRewardDialogFragment injectSollaVexRewardDialogFragment(SollaVexRewardDialogFragment instance) {
      RewardFragmentInjector.injectFactory(instance, viewModelFactory(SollaVexRewardViewModel.class, () -> new SollaVexRewardViewModel(appComponentImpl.sollaVexControllerProvider.get(), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.musicManager2Provider.get())));
      return instance;
    }
  }

  private static final class SollaVexRoomDialogComponentImpl implements SollaVexRoomDialogComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SollaVexRoomDialogModule sollaVexRoomDialogModule;

    SollaVexRoomDialogComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SollaVexRoomDialogModule sollaVexRoomDialogModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.sollaVexRoomDialogModule = sollaVexRoomDialogModule;
    }

    @Override
    public void inject(SollaVexRoomDialog fragment) {
      injectSollaVexRoomDialog(fragment);
    }

    @CanIgnoreReturnValue
    private SollaVexRoomDialog injectSollaVexRoomDialog(SollaVexRoomDialog instance) {
      RoomFragmentInjector.injectPresenter(instance, sollaVexRoomDialogModule.provideSollaVexRoomPresenter(sollaVexRoomDialogModule.provideSollaVexRoomRouter(appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.gameStarterProvider.get()), appComponentImpl.sollaVexControllerProvider.get(), mainActivityComponentImpl.gameModelFactoryProvider.get(), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.musicManager2Provider.get()));
      return instance;
    }
  }

  private static final class CollectEventComponentImpl implements collectevent.CollectEventComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final injection.melritec.CollectEventModule collectEventDialogModule;

    CollectEventComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, injection.melritec.CollectEventModule collectEventDialogModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.collectEventDialogModule = collectEventDialogModule;
    }

    @Override
    public void inject(CollectEventDialog fragment) {
      injectCollectEventDialog(fragment);
    }

    @CanIgnoreReturnValue
    private CollectEventDialog injectCollectEventDialog(CollectEventDialog instance) {
      CollectEventDialogMembersInjector.injectPresenter(instance, collectEventDialogModule.provideCollectEventPresenter(appComponentImpl.collectEventManagerProvider.get(), appComponentImpl.musicManager2Provider.get(), collectEventDialogModule.provideCollectEventRouter(mainActivityComponentImpl.gameStarterProvider.get(), appComponentImpl.appNavigatorProvider.get()), appComponentImpl.gameInteractorProvider.get(), mainActivityComponentImpl.gameModelFactoryProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.subscribeManagerProvider.get()));
      return instance;
    }
  }

  private static final class MagnetsShopComponentImpl implements MagnetsShopComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final MagnetsShopModule magnetsShopModule;

    MagnetsShopComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, MagnetsShopModule magnetsShopModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.magnetsShopModule = magnetsShopModule;
    }

    @Override
    public void inject(DorvoLioDialog fragment) {
      injectDorvoLioDialog(fragment);
    }

    @CanIgnoreReturnValue
    private DorvoLioDialog injectDorvoLioDialog(DorvoLioDialog instance) {
      DorvoLioFragmentInjector.injectPresenter(instance, magnetsShopModule.provideDorvoLioPresenter(magnetsShopModule.provideBoostItemsSource(appComponentImpl.boostsManagerProvider.get(), appComponentImpl.vipAccountCheckerProvider.get()), appComponentImpl.boostsManagerProvider.get(), magnetsShopModule.provideDorvoLioRouter(appComponentImpl.appNavigatorProvider.get(), appComponentImpl.rewardCallbackProvider.get()), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.coinsManagerProvider.get(), mainActivityComponentImpl.notEnoughCoinsViewProvider.get(), appComponentImpl.billingSystemProvider.get()));
      return instance;
    }
  }

  private static final class QualaVanOfferComponentImpl implements QualaVanOfferComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final QualaVanOfferModule qualaVanOfferModule;

    QualaVanOfferComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, QualaVanOfferModule qualaVanOfferModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.qualaVanOfferModule = qualaVanOfferModule;
    }

    @Override
    public void inject(QualaVanOfferDialog fragment) {
      injectQualaVanOfferDialog(fragment);
    }

    @CanIgnoreReturnValue
    private QualaVanOfferDialog injectQualaVanOfferDialog(QualaVanOfferDialog instance) {
      OfferFragmentMembersInjector.injectViewModelFactory(instance, savedStateViewModelFactory(OfferViewModel.class, OfferViewModelFactory.create(appComponentImpl.qualaVanManagerProvider, appComponentImpl.billingSystemProvider, appComponentImpl.subscribeManagerProvider)::get));
      return instance;
    }
  }

  private static final class BlackFridayDoubleOfferComponentImpl implements BlackFridayDoubleOfferComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BlackFridayDoubleOfferModule blackFridayDoubleOfferModule;

    BlackFridayDoubleOfferComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BlackFridayDoubleOfferModule blackFridayDoubleOfferModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.blackFridayDoubleOfferModule = blackFridayDoubleOfferModule;
    }

    @Override
    public void inject(BlackFridayDoubleOfferDialog fragment) {
      injectBlackFridayDoubleOfferDialog(fragment);
    }

    @CanIgnoreReturnValue
    private BlackFridayDoubleOfferDialog injectBlackFridayDoubleOfferDialog(BlackFridayDoubleOfferDialog instance) {

      return instance;
    }
  }

  private static final class BlackFridaySubscriptionOfferComponentImpl implements BlackFridaySubscriptionOfferComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BlackFridaySubscriptionOfferModule blackFridaySubscriptionOfferModule;

    BlackFridaySubscriptionOfferComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BlackFridaySubscriptionOfferModule blackFridaySubscriptionOfferModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.blackFridaySubscriptionOfferModule = blackFridaySubscriptionOfferModule;
    }

    @Override
    public void inject(BlackFridaySubscriptionOfferDialog fragment) {
      injectBlackFridaySubscriptionOfferDialog(fragment);
    }

    @CanIgnoreReturnValue
    private BlackFridaySubscriptionOfferDialog injectBlackFridaySubscriptionOfferDialog(BlackFridaySubscriptionOfferDialog instance) {

      return instance;
    }
  }

  private static final class TalreTixDoubleOfferComponentImpl implements TalreTixDoubleOfferComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final TalreTixDoubleOfferModule talreTixDoubleOfferModule;

    TalreTixDoubleOfferComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, TalreTixDoubleOfferModule talreTixDoubleOfferModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.talreTixDoubleOfferModule = talreTixDoubleOfferModule;
    }

    @Override
    public void inject(TalreTixDoubleOfferDialog fragment) {
      injectTalreTixDoubleOfferDialog(fragment);
    }

    @CanIgnoreReturnValue
    private TalreTixDoubleOfferDialog injectTalreTixDoubleOfferDialog(TalreTixDoubleOfferDialog instance) {

      return instance;
    }
  }

  private static final class TalreTixSubscriptionOfferComponentImpl implements TalreTixSubscriptionOfferComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final TalreTixSubscriptionOfferModule talreTixSubscriptionOfferModule;

    TalreTixSubscriptionOfferComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, TalreTixSubscriptionOfferModule talreTixSubscriptionOfferModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.talreTixSubscriptionOfferModule = talreTixSubscriptionOfferModule;
    }

    @Override
    public void inject(TalreTixSubscriptionOfferDialog fragment) {
      injectTalreTixSubscriptionOfferDialog(fragment);
    }

    @CanIgnoreReturnValue
    private TalreTixSubscriptionOfferDialog injectTalreTixSubscriptionOfferDialog(TalreTixSubscriptionOfferDialog instance) {

      return instance;
    }
  }

  private static final class ChristmasAdventProgressComponentImpl implements ChristmasAdventProgressComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ChristmasAdventProgressModule christmasAdventProgressModule;

    ChristmasAdventProgressComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ChristmasAdventProgressModule christmasAdventProgressModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.christmasAdventProgressModule = christmasAdventProgressModule;
    }

    @Override
    public void inject(AdventProgressDialog fragment) {
      injectAdventProgressDialog(fragment);
    }

    @CanIgnoreReturnValue
    private AdventProgressDialog injectAdventProgressDialog(AdventProgressDialog instance) {

      return instance;
    }
  }

  private static final class ChristmasAdventCongratsComponentImpl implements ChristmasAdventCongratsComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ChristmasAdventCongratsModule christmasAdventCongratsModule;

    ChristmasAdventCongratsComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ChristmasAdventCongratsModule christmasAdventCongratsModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.christmasAdventCongratsModule = christmasAdventCongratsModule;
    }

    @Override
    public void inject(ChristmasAdventCongratsDialog fragment) {
      injectChristmasAdventCongratsDialog(fragment);
    }

    @CanIgnoreReturnValue
    private ChristmasAdventCongratsDialog injectChristmasAdventCongratsDialog(ChristmasAdventCongratsDialog instance) {

      return instance;
    }
  }

  private static final class ChristmasAdventStartComponentImpl implements ChristmasAdventStartComponent {
  }

  private static final class MelriTecComponentImpl implements melritec.MelriTecComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final melritec.MelriTecModule melriTecInfoModule;

    MelriTecComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, melritec.MelriTecModule melriTecInfoModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.melriTecInfoModule = melriTecInfoModule;
    }

    @Override
    public void inject(MelriTecInfoDialog fragment) {
      injectMelriTecInfoDialog(fragment);
    }

    @CanIgnoreReturnValue
    private MelriTecInfoDialog injectMelriTecInfoDialog(MelriTecInfoDialog instance) {
      MelriTecFragmentInjector.injectViewModelFactory(instance, savedStateViewModelFactory(MelriTecInfoViewModel.class, MelriTecInfoPresenterFactory.create((Provider<PuzzleSelectorNavigator>) () -> melriTecInfoModule.providePuzzleSelectorNavigator(appComponentImpl.appNavigatorProvider.get(), appComponentImpl.activityProviderProvider.get()), appComponentImpl.loadProductPictureWithAnalyticsProvider, appComponentImpl.loadProductPicturePuzzleProvider, appComponentImpl.resetMelriTecInfoProvider)::get));
      return instance;
    }
  }

  private static final class SubscriptionNewPlansComponentImpl implements SubscriptionNewPlansComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SubscriptionNewPlansModule subscriptionNewPlansModule;

    SubscriptionNewPlansComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SubscriptionNewPlansModule subscriptionNewPlansModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.subscriptionNewPlansModule = subscriptionNewPlansModule;
    }

    @Override
    public void inject(SubscriptionNewPlansFragment fragment) {
      injectSubscriptionNewPlansFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SubscriptionNewPlansFragment injectSubscriptionNewPlansFragment(SubscriptionNewPlansFragment instance) {
      PlansPresenterInjector.injectPresenter(instance, subscriptionNewPlansModule.provideSubscriptionNewPlansPresenter(subscriptionNewPlansModule.provideSubscriptionNewPlansRouter(appComponentImpl.appNavigatorProvider.get()), appComponentImpl.subscriptionProviderProvider.get(), appComponentImpl.offersManagerProvider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.maintenanceManagerProvider.get(), appComponentImpl.subscriptionEventSenderProvider.get(), appComponentImpl.plansEventChannelProvider.get()));
      return instance;
    }
  }

  private static final class DailyComponentImpl implements DailyComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final DailyModule dailyModule;

    DailyComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, DailyModule dailyModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.dailyModule = dailyModule;
    }

    @Override
    public void inject(DailyFragment fragment) {
      injectDailyFragment(fragment);
    }

    @CanIgnoreReturnValue
    private DailyFragment injectDailyFragment(DailyFragment instance) {
      DailyFragmentBinder.setPresenter(instance, new DailyPresenter2(dailyModule.getCoroutineScope(), mainActivityComponentImpl.dailyMonthsManagerProvider.get(), appComponentImpl.shopRepositoryProvider.get(), new DailyNavigatorImpl(appComponentImpl.appNavigatorProvider.get(), mainActivityComponentImpl.notEnoughCoinsViewProvider.get(), dailyModule.getFragment()), appComponentImpl.imageDownloaderProvider.get(), appComponentImpl.cloudImageManagerProvider.get(), appComponentImpl.vipAccountCheckerProvider.get(), mainActivityComponentImpl.dailyInteractorProvider.get(), appComponentImpl.socialPuzzleStoreProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.gameSettingsProvider.get(), appComponentImpl.coinsManagerProvider.get(), mainActivityComponentImpl.marketControllerProvider.get(), dailyModule.getStartDailyId(), dailyModule.getStartDailyDay(), dailyModule.getMonthIconSize(), dailyModule.getHalfScreenWidth(), dailyModule.isOpenedFromDeepLink(), appComponentImpl.adventManagerProvider.get(), appComponentImpl.subscribeManagerProvider.get(), appComponentImpl.buyProductForCoinsUseCaseProvider.get()));
      return instance;
    }
  }

  private static final class BrineTixComponentImpl implements BrineTixComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BrineTixModule brineTixModule;

    BrineTixComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BrineTixModule brineTixModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.brineTixModule = brineTixModule;
    }

    @Override
    public void inject(BrineTixDialogFragment fragment) {
      injectBrineTixDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private BrineTixDialogFragment injectBrineTixDialogFragment(BrineTixDialogFragment instance) {
      BrineTixDialogMembersInjector.injectPresenter(instance, brineTixModule.provideBrineTixPresenter(appComponentImpl.coroutineScopeProvider.get(), brineTixModule.provideBrineTixRouter(appComponentImpl.appNavigatorProvider.get(), appComponentImpl.rewardCallbackProvider.get()), brineTixModule.provideBonusRewardProvider(appComponentImpl.rewardCalculatorProvider2.get()), brineTixModule.provideAddBonusBrineTix(appComponentImpl.coroutineScopeProvider.get(), appComponentImpl.coinsManagerProvider.get(), appComponentImpl.boostsManagerProvider.get(), appComponentImpl.talmeTroManagerProvider.get(), appComponentImpl.showcaseItemProvider.get(), appComponentImpl.loadProductPictureWithAnalyticsProvider.get()), appComponentImpl.collectEventManagerProvider.get(), brineTixModule.provideTopBarHelper(mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get()), brineTixModule.provideBrineTixSoundProvider(appComponentImpl.musicManager2Provider.get()), mainActivityComponentImpl.gameSoundsProvider.get(), appComponentImpl.deviceInfoProvider.get(), appComponentImpl.adSettingsProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get(), appComponentImpl.startConditionsCheckerProvider.get(), appComponentImpl.tournamentManagerProvider.get(), appComponentImpl.beldaVexManagerProvider.get(), appComponentImpl.brilaLorManagerProvider.get()));
      return instance;
    }
  }

  private static final class CalriLorComponentImpl implements CalriLorComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final CalriLorDependencies calriLorDependencies;

    CalriLorComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, CalriLorDependencies calriLorDependencies) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.calriLorDependencies = calriLorDependencies;
    }

    @Override
    public void inject(CalriLorDialog fragment) {
      injectCalriLorDialog(fragment);
    }

    @CanIgnoreReturnValue
    private CalriLorDialog injectCalriLorDialog(CalriLorDialog instance) {
      RandomBoxPresenterInjector.injectPresenter(instance, CalriLorPresenterFactory.provideDialogCalriLorPresenter(calriLorDependencies, mainActivityComponentImpl.randomboxControllerProvider.get(), CalriLorRouterFactory.provideCalriLorRouter(calriLorDependencies, appComponentImpl.appNavigatorProvider.get()), appComponentImpl.deviceInfoProvider.get()));
      return instance;
    }
  }

  private static final class MissionRewardComponentImpl implements MissionRewardComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final MissionRewardModule missionRewardModule;

    MissionRewardComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, MissionRewardModule missionRewardModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.missionRewardModule = missionRewardModule;
    }

    @Override
    public void inject(MissionRewardDialog fragment) {
      injectMissionRewardDialog(fragment);
    }

    @CanIgnoreReturnValue
    private MissionRewardDialog injectMissionRewardDialog(MissionRewardDialog instance) {
      instance.presenter = MissionRewardPresenterFactory.provideMissionRewardPresenter(missionRewardModule, mainActivityComponentImpl.gameSoundsProvider.get(), mainActivityComponentImpl.goalsSoundPlayerProvider.get(), app.game.factory.TopBarHelperFactory.provideTopBarHelper(missionRewardModule, mainActivityComponentImpl.mainActivityProvider.get(), appComponentImpl.coinsManagerProvider.get()));
      return instance;
    }
  }

  private static final class MoneyboxOfferRewardComponentImpl implements MoneyboxOfferRewardComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final MoneyboxOfferRewardModule moneyboxOfferRewardModule;

    MoneyboxOfferRewardComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, MoneyboxOfferRewardModule moneyboxOfferRewardModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.moneyboxOfferRewardModule = moneyboxOfferRewardModule;
    }

    @Override
    public void inject(MoneyboxOfferRewardDialogFragment fragment) {
      injectMoneyboxOfferRewardDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private MoneyboxOfferRewardDialogFragment injectMoneyboxOfferRewardDialogFragment(MoneyboxOfferRewardDialogFragment instance) {
      MoneyBoxRewardMembersInjector.injectPresenter(instance, MoneyboxOfferRewardPresenterFactory.provideMoneyboxOfferRewardPresenter(moneyboxOfferRewardModule, appComponentImpl.moneyboxOfferProvider.get(), app.offers.moneybox.MoneyboxSoundsProviderFactory.providerMoneyboxSoundsProvider(moneyboxOfferRewardModule, appComponentImpl.musicManager2Provider.get())));
      return instance;
    }
  }

  private static final class SubscriptionDiscountOfferComponentImpl implements SubscriptionDiscountOfferComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final SubscriptionDiscountOfferModule subscriptionDiscountOfferModule;

    SubscriptionDiscountOfferComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, SubscriptionDiscountOfferModule subscriptionDiscountOfferModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.subscriptionDiscountOfferModule = subscriptionDiscountOfferModule;
    }

    @Override
    public void inject(SubscriptionDiscountOfferDialog fragment) {
      injectSubscriptionDiscountOfferDialog(fragment);
    }

    @CanIgnoreReturnValue
    private SubscriptionDiscountOfferDialog injectSubscriptionDiscountOfferDialog(SubscriptionDiscountOfferDialog instance) {
      DiscountMembersInjector.injectPresenter(instance, subscriptionDiscountOfferModule.provideSubscriptionDiscountOfferPresenter(appComponentImpl.subscriptionOfferManagerProvider.get(), appComponentImpl.subscriptionProviderProvider.get(), appComponentImpl.maintenanceManagerProvider.get(), subscriptionDiscountOfferModule.provideSubscriptionDiscountOfferRouter(appComponentImpl.appNavigatorProvider.get()), appComponentImpl.billingSystemProvider.get(), appComponentImpl.deviceInfoProvider.get()));
      return instance;
    }
  }

  private static final class BraneDorDialogComponentImpl implements BraneDorDialogComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final BraneDorComponentArgs braneDorComponentArgs;

    BraneDorDialogComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, BraneDorComponentArgs braneDorComponentArgs) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.braneDorComponentArgs = braneDorComponentArgs;
    }

    @Override
    public void inject(BraneDorDialogFragment fragment) {
      injectBraneDorDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private BraneDorDialogFragment injectBraneDorDialogFragment(BraneDorDialogFragment instance) {
      MPresenterMembersInjector.injectMPresenter(instance, braneDorComponentArgs.provideBraneDorPresenter(appComponentImpl.billingSystemProvider.get(), appComponentImpl.shopRepositoryProvider.get(), appComponentImpl.braneDorManagerProvider.get(), appComponentImpl.belvaDorManagerProvider.get(), appComponentImpl.conversionCallbackProvider.get()));
      return instance;
    }
  }

  private static final class CollectionDiscountComponentImpl implements CollectionDiscountComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final CollectionDiscountModule collectionDiscountModule;

    CollectionDiscountComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, CollectionDiscountModule collectionDiscountModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.collectionDiscountModule = collectionDiscountModule;
    }

    @Override
    public void inject(BraneDorDialog fragment) {
      injectBraneDorDialog(fragment);
    }

    @CanIgnoreReturnValue
    private BraneDorDialog injectBraneDorDialog(BraneDorDialog instance) {
      instance.presenter = presentation.PresenterFactory.providePresenter(collectionDiscountModule, appComponentImpl.appNavigatorProvider.get(), appComponentImpl.nonPayedDiscountOfferProvider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.offersManagerProvider.get());
      return instance;
    }
  }

  private static final class CoinRewardToBuyPackComponentImpl implements CoinRewardToBuyPackComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final DravaVoPresenterModule dravaVoPresenterModule;

    CoinRewardToBuyPackComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, DravaVoPresenterModule dravaVoPresenterModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.dravaVoPresenterModule = dravaVoPresenterModule;
    }

    @Override
    public void inject(DravaVoFragment fragment) {
      injectDravaVoFragment(fragment);
    }

    @CanIgnoreReturnValue
    private DravaVoFragment injectDravaVoFragment(DravaVoFragment instance) {
      DravaVoMembersInjector.injectPresenter(instance, DravaVoPresenterFactory.provideDravaVoPresenter(dravaVoPresenterModule, appComponentImpl.appNavigatorProvider.get(), appComponentImpl.rewardStateStoreProvider.get(), appComponentImpl.coinsManagerProvider.get(), appComponentImpl.evritoAnalyticsManagerProvider.get()));
      return instance;
    }
  }

  private static final class GiftMessageComponentImpl implements GiftMessageComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final GiftMessageModule giftMessageModule;

    GiftMessageComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, GiftMessageModule giftMessageModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.giftMessageModule = giftMessageModule;
    }

    @Override
    public void inject(GiftMessageDialog fragment) {
      injectGiftMessageDialog(fragment);
    }

    @CanIgnoreReturnValue
    private GiftMessageDialog injectGiftMessageDialog(GiftMessageDialog instance) {
      GiftMessageFragmentInjector.injectPresenter(instance, giftMessageModule.provideGiftMessagePresenter(appComponentImpl.packGiftInteractorProvider.get(), appComponentImpl.giftSchedulerProvider.get(), appComponentImpl.packDownloadManager3Provider.get(), appComponentImpl.billingSystemProvider.get(), appComponentImpl.tutorialInteractorProvider.get()));
      return instance;
    }
  }

  private static final class ObdeVikComponentImpl implements ObdeVikComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ObdeVikModule obdeVikModule;

    ObdeVikComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ObdeVikModule obdeVikModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.obdeVikModule = obdeVikModule;
    }

    @Override
    public void inject(ObdeVikDialog fragment) {
      injectObdeVikDialog(fragment);
    }

    @CanIgnoreReturnValue
    private ObdeVikDialog injectObdeVikDialog(ObdeVikDialog instance) {
      obdevik.BraneTroMembersInjector.injectPresenter(instance, obdeVikModule.provideObdeVikPresenter(appComponentImpl.offersManagerProvider.get(), appComponentImpl.obdeVikProvider.get(), appComponentImpl.billingSystemProvider.get()));
      return instance;
    }
  }

  private static final class TermsOfUseConfirmationComponentImpl implements TermsOfUseConfirmationComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final TermsOfUseConfirmationModule termsOfUseConfirmationModule;

    TermsOfUseConfirmationComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, TermsOfUseConfirmationModule termsOfUseConfirmationModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.termsOfUseConfirmationModule = termsOfUseConfirmationModule;
    }

    @Override
    public void inject(TermsOfUseConfirmationFragment fragment) {
      injectTermsOfUseConfirmationFragment(fragment);
    }

    @CanIgnoreReturnValue
    private TermsOfUseConfirmationFragment injectTermsOfUseConfirmationFragment(TermsOfUseConfirmationFragment instance) {
      ConfirmationPresenterInjector.injectPresenter(instance, termsOfUseConfirmationModule.provideTermsOfUseConfirmationPresenter(termsOfUseConfirmationModule.provideTermsOfUseConfirmationRouter(appComponentImpl.legalLinksProvider.get()), appComponentImpl.confirmationGateProvider.get()));
      return instance;
    }
  }

  private static final class ConversionNewRewardViewComponentImpl implements ConversionNewRewardViewComponent {
    private final AppComponentImpl appComponentImpl;
    private final MainActivityComponentImpl mainActivityComponentImpl;
    private final ConversionRewardModule conversionRewardModule;

    ConversionNewRewardViewComponentImpl(AppComponentImpl appComponentImpl, MainActivityComponentImpl mainActivityComponentImpl, ConversionRewardModule conversionRewardModule) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
      this.conversionRewardModule = conversionRewardModule;
    }

    @Override
    public void inject(ConversionNewRewardFragment fragment) {
      injectConversionNewRewardFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ConversionNewRewardFragment injectConversionNewRewardFragment(ConversionNewRewardFragment instance) {
      conversion.reward.PresenterMembersInjector.injectPresenter(instance, conversionRewardModule.provideConversionNewRewardPresenter(mainActivityComponentImpl.gameSoundsProvider.get()));
      return instance;
    }
  }
}
