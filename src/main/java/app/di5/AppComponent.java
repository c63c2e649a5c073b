/*
 * Declares the entry points that hand out per-feature object graphs. Most methods take one module,
 * args or builder object that the caller constructs and return a component or injector for that
 * feature. inject(MainActivity) is the single method that returns nothing and works on an existing
 * instance. Several types share a simple name across packages, such as FragmentInjector,
 * RecipeEventComponent, PopupFragmentInjector, DialogInjector and RewardModule. Signatures write
 * those with their full package so each points at exactly one type. Method names do not always
 * match their return types, so find an entry by its types rather than by its name.
 */
package app.di5;

import app.about.di.AboutComponent;
import app.about.di.AboutModule;
import app.achievements.di.AchievementNotificationComponent;
import app.achievements.di.AchievementNotificationModule;
import app.achievements.injection.AchievementsListComponent;
import app.achievements.injection.AchievementsModule;
import app.alretec.di.AlreTecComponent;
import app.alretec.di.AlreTecModule;
import addisable.AdDisableOfferComponent;
import addisable.AdDisableOfferModule;
import app.adloader.AdLoaderModule;
import app.di.ads.AdsPopupModule;
import adventcongrats.ChristmasAdventCongratsComponent;
import adventcongrats.ChristmasAdventCongratsModule;
import adventprogress.ChristmasAdventProgressComponent;
import adventprogress.ChristmasAdventProgressModule;
import adventstart.ChristmasAdventStartComponent;
import adventstart.ChristmasAdventStartModule;
import app.di.norsavel.NorsaVelComponent;
import app.di.norsavel.NorsaVelModule;
import blackfridaydouble.BlackFridayDoubleOfferComponent;
import blackfridaydouble.BlackFridayDoubleOfferModule;
import blackfridaysubscription.BlackFridaySubscriptionOfferComponent;
import blackfridaysubscription.BlackFridaySubscriptionOfferModule;
import app.buycoins.BuyCoinsComponent;
import app.buycoins.BuyCoinsModule;
import app.di.productdialog.ProductDialogComponent;
import app.di.productdialog.ProductDialogModule;
import app.charity.CharityCongratsModule;
import app.charity.CongratsComponent;
import app.factory.charity.CharityProgressComponent;
import app.factory.charity.CharityProgressModule;
import app.charity.injection.CharityShareModule;
import app.checkpoint3.CheckpointFragmentInjector;
import app.checkpoint3.GameCheckpointModule;
import obdevik.ObdeVikComponent;
import app.offers.codes.ObdeVikModule;
import coinreward.CoinRewardToBuyPackComponent;
import app.dravavo.di.DravaVoPresenterModule;
import boost.BoostDialogInjector;
import boost.BoostModule;
import collectevent.CollectEventComponent;
import injection.melritec.CollectEventModule;
import collectiondiscount.CollectionDiscountComponent;
import collectiondiscount.CollectionDiscountModule;
import app.di.main.CheckpointRewardsModule;
import collect.boost.di.BoostDialogComponent;
import collect.boost.di.SeldeToModule;
import app.social.di.SocialFragmentInjector;
import app.social.di.SocialModule;
import syneza.SyneZaInjector;
import app.di.conversionnew.BraneDorNewComponent;
import app.di.conversionnew.BraneDorNewPresentationModule;
import branedor.BraneDorComponentArgs;
import branedor.BraneDorDialogComponent;
import conversionreward.ConversionNewRewardViewComponent;
import app.rewards.di.ConversionRewardModule;
import app.factory.main.CreditedCurrencyModule;
import app.injection.lanvitec.LanviTecFragmentInjector;
import app.injection.lanvitec.LanviTecModule;
import app.di.bratazo.ExtendedLanviTecPlayableComponent;
import app.di.bratazo.ExtendedLanviTecPlayableModule;
import daily.DailyComponent;
import daily.DailyModule;
import dailybonus.DailyBonusComponent;
import britevel.DailyBonusComponentBuilder;
import britevel.BriteVelComponent;
import app.di.dailydouble.DailyDoubleCardInjector;
import app.di.dailydouble.DailyDoubleCardModule;
import feature.sollavex.di.SollaVexModule;
import howto.SollaVexHowToComponentBuilder;
import decorhowto.SollaVexHowToDialogComponent;
import decorreward.SollaVexRewardDialogComponent;
import decorreward.SollaVexRewardModule;
import decorroom.SollaVexRoomDialogComponent;
import sollavex.di2.SollaVexRoomDialogModule;
import app.injection3.DescriptionInjector;
import app.injection3.DescriptionModule;
import app.injection3.SubscriptionNewInjector;
import app.injection3.SubscriptionNewModule;
import app.di.difficultyselection.DifficultySelectionModule;
import app.di.difficultyselection.DifficultySelectionSubcomponent;
import app.di.branetro.BraneTroComponent;
import app.di.branetro.BraneTroModule;
import app.emailsent.di.EmailSentInjector;
import app.emailsent.di.EmailSentModule;
import app.emailsubscription.EmailSubscriptionComponent;
import app.emailsubscription.EmailSubscriptionFragmentModule;
import app.feed.di.FeedPuzzlesInjector;
import app.feed.di.FeedPuzzlesModule;
import app.feed.di.PuzzleShareInjector;
import app.feed.di.PuzzleShareModule;
import app.feed.di.ShareFragmentModule;
import app.feed.di.UserPuzzlesInjector;
import app.feed.di.UserPuzzlesModule;
import app.feedback.FeedbackComponent;
import app.feedback.FeedbackModule;
import app.feeddetail.FeedDetailComponent;
import app.feeddetail.FeedDetailModule;
import di.focus.FocusPresenterInjector;
import di.focus.FocusPresenterModule;
import app.forceupdate.ForceUpdateComponent;
import app.forceupdate.ForceUpdateModule;
import app.di.game.GameModule;
import brinetix.BrineTixComponent;
import brinetix.BrineTixModule;
import app.gdpr.GdprComponent;
import app.gdpr.GdprModule;
import app.gift.di.GiftComponent;
import app.gift.di.GiftModule;
import app.gift.GiftFragmentInjector;
import app.gift.LanveFenModule;
import giftmessage.GiftMessageComponent;
import giftmessage.GiftMessageModule;
import app.goals.di.GoalsComponent;
import app.goals.di.GoalsModule;
import calrilor.CalriLorComponent;
import app.calrilor.di.CalriLorDependencies;
import app.di4.ExitGameComponent;
import app.di4.ExitGameModule;
import app.di4.BraneVexComponent;
import app.di4.BraneVexPresenterModule;
import app.di4.SocialFragmentsComponent;
import app.di.levels2.LevelsListComponent;
import app.di.levels2.LevelsListModule;
import app.di.ui.LevelUpComponent;
import app.di.ui.LevelUpModule;
import magnets.MagnetsShopComponent;
import magnets.MagnetsShopModule;
import missionreward.MissionRewardComponent;
import missionreward.MissionRewardModule;
import missions.di.MissionsModule;
import missions.di.MissionsSubcomponent;
import app.di.missions2.MissionsRulesInjector;
import app.di.missions2.MissionsRulesModule;
import app.di.moneybox.MoneyboxComponent;
import app.di.moneybox.MoneyboxModule;
import moneyboxoffer.MoneyboxOfferRewardComponent;
import app.offers.moneybox.MoneyboxOfferRewardModule;
import mothersdaydouble.TalreTixDoubleOfferComponent;
import mothersdaydouble.TalreTixDoubleOfferModule;
import mothersdaysubscription.TalreTixSubscriptionOfferComponent;
import mothersdaysubscription.TalreTixSubscriptionOfferModule;
import app.di.belvibex.BelviBexComponent;
import app.di.belvibex.BelviBexModule;
import ads.injection.NoAdsPackComponent;
import ads.injection.NoAdsPackModule;
import app.di.notenoughcoins.NotEnoughCoinsComponent;
import app.di.notenoughcoins.NotEnoughCoinsModule;
import app.notifications.di.NotificationsComponent;
import app.notifications.di.NotificationsModule;
import notifications2.NotificationsGamesInjector;
import notifications2.NotificationsGamesModule;
import app.di.notifications.NotificationsNewsInjector;
import app.di.notifications.NotificationsNewsModule;
import app.packages.di.PackagesFragmentComponent;
import app.packages.di.PackagesModule;
import velvodor.VelvoDorModule;
import velvodor.SendFragmentInjector;
import app.di.packpuzzles.DranoLiaComponent;
import app.di.packpuzzles.DranoLiaModule;
import app.product.ProductFragmentComponent;
import app.product.ProductModule;
import app.rewards2.ProductRewardInjector;
import app.rewards2.ProductRewardModule;
import app.injection.promobonus.PromoBonusFragmentInjector;
import app.injection.promobonus.PromoBonusModule;
import melritec.MelriTecComponent;
import melritec.MelriTecModule;
import app.qa.di.QaComponent;
import app.qa.di.QaModule;
import di.rewardbox.RandomBoxComponent;
import rateit.di.RateItComponent;
import rateit.di.RateItModule;
import app.di.recipeevent2.RecipeEventEndModule;
import app.recipeevent.MoreIngredientsComponent;
import app.recipeevent.RecipeEventMoreIngredientsModule;
import app.recipe2.RecipeEventSellModule;
import app.referral.factory.ReferralDialogComponent;
import app.referral.factory.ReferralDialogModule;
import di.registeremail.RegisterEmailInjector;
import di.registeremail.RegisterEmailModule;
import app.saveprogress.SaveProgressFragmentInjector;
import app.saveprogress.SaveProgressModule;
import app.beldavex.inject.HowToInjector;
import app.beldavex.inject.InjectorModule;
import beldavex.di.BeldaVexInjector;
import app.navigation.di.PackageSelectorComponent;
import app.navigation.di.PackageSelectorModule;
import app.navigation.di.PackageSelectorModule2;
import app.navigation.di.PopupModule;
import app.share.di.ShareComponent;
import app.share.di.ShareModule;
import app.shop.category.ShopCategoryComponent;
import app.shop.category.ShopCategoryModule;
import app.factory.shop.ShopListComponent;
import app.factory.shop.ShopListModule;
import app.showcase.di.ShowcaseComponent;
import app.showcase.di.ShowcasePresenterModule;
import rewards.di.RewardPresenterModule;
import app.di.statistic.StatisticComponent;
import app.di.statistic.StatisticModule;
import app.inject.SubscribeEndingModule;
import subscriptiondiscount.SubscriptionDiscountOfferComponent;
import subscriptiondiscount.SubscriptionDiscountOfferModule;
import subscriptionplans.SubscriptionNewPlansComponent;
import subscriptionplans.SubscriptionNewPlansModule;
import qualavan.QualaVanOfferComponent;
import qualavan.QualaVanOfferModule;
import app.di.subscription.SubscriptionTrialInjector;
import app.di.subscription.SubscriptionTrialModule;
import app.obsavex.ObsaVexRewardFragmentInjector;
import app.obsavex.ObsaVexRewardModule;
import app.di.support.SupportInjector;
import app.di.support.SupportModule;
import termsofuse.TermsOfUseConfirmationComponent;
import injection.melritec.TermsOfUseConfirmationModule;
import app.di.topbar.TopBarModule;
import app.di.topbar.TopBarSubcomponent;
import app.di.menu.TopBarMenuComponent;
import app.di.menu.TopBarMenuModule;
import app.di.tournament.TournamentAnnouncementComponent;
import app.di.tournament.TournamentAnnouncementModule;
import app.tournament2.TournamentInfoModule;
import app.tournament3.TournamentLeaderboardComponent;
import app.tournament3.TournamentLeaderboardModule;
import app.di.tournamentprofile.TournamentProfileEditorComponent;
import app.di.tournamentprofile.TournamentProfileEditorModule;
import app.di.tournamentprofile2.TournamentProfileNameComponent;
import app.di.tournamentprofile2.TournamentProfileNameModule;
import x6.TournamentResultComponent;
import x6.TournamentResultModule;
import app.di.providers.TopBarInjector;
import app.di.tournament2.TournamentStartInjector;
import app.di.tournament2.TournamentStartModule;
import app.recipeevent2.WelcomeComponent;
import app.welcome.WelcomeComponentArgs;
import com.rentania.mpuzzle.android.activities.MainActivity;

/**
 * Every method here is abstract with no default body, so a class implementing this interface must
 * provide each entry, and adding a method here obliges that class to supply it as well.
 */
public interface AppComponent {

    /**
     * Returns a LevelsListComponent from a LevelsListModule the caller builds. The parameter type
     * belongs to this entry alone, so a module meant for another entry will not compile here.
     */
    LevelsListComponent createLevelsListComponent(LevelsListModule module);
    DifficultySelectionSubcomponent createDifficultySelectionComponent(DifficultySelectionModule module);
    BraneTroComponent createBraneTroComponent(BraneTroModule module);
    PackagesFragmentComponent createPackagesComponent(PackagesModule module);
    DranoLiaComponent createDranoLiaComponent(DranoLiaModule module);
    ProductFragmentComponent createProductComponent(ProductModule module);
    /**
     * The return type is spelled out as app.di.game.GameFragmentInjector, while the GameModule
     * argument is imported.
     */
    app.di.game.GameFragmentInjector createGameComponent(GameModule module);
    /**
     * Needs two arguments, a PackageSelectorModule and a PopupModule. The result is the
     * app.navigation.di PopupFragmentInjector, a different type from the app.di.ads
     * PopupFragmentInjector returned by createAdsComponent, which is why its package is written
     * out.
     */
    app.navigation.di.PopupFragmentInjector createPackageSelectorComponent(PackageSelectorModule m, PopupModule p);
    /**
     * Also takes a PopupModule, but paired with PackageSelectorModule2 rather than
     * PackageSelectorModule. This entry, not the one above, is the one that returns
     * PackageSelectorComponent, so choose between the two by the module the caller holds.
     */
    PackageSelectorComponent createPuzzleSelectorComponent(PackageSelectorModule2 m, PopupModule p);

    AboutComponent createAboutComponent(AboutModule module);
    /**
     * AdLoaderInjector is written with its package, and the AdLoaderModule argument comes from
     * that same app.adloader package.
     */
    app.adloader.AdLoaderInjector createAdLoaderComponent(AdLoaderModule module);
    /**
     * This is the ads PopupFragmentInjector. The navigation type with the same simple name comes
     * from createPackageSelectorComponent.
     */
    app.di.ads.PopupFragmentInjector createAdsComponent(AdsPopupModule module);
    BelviBexComponent createBelviBexComponent(BelviBexModule module);
    TournamentAnnouncementComponent createTournamentAnnouncementComponent(TournamentAnnouncementModule module);
    SupportInjector createSupportComponent(SupportModule module);
    StatisticComponent createStatisticComponent(StatisticModule module);
    /**
     * TopBarSubcomponent is built from TopBarModule. The TopBarInjector returned by
     * createTournamentRewardComponent is a separate type that this entry does not produce.
     */
    TopBarSubcomponent createTopBarComponent(TopBarModule module);
    TopBarMenuComponent createTopBarMenuComponent(TopBarMenuModule module);

    BuyCoinsComponent createBuyCoinsComponent(BuyCoinsModule module);
    /**
     * Named createBuyProductComponent but returns ProductDialogComponent from a
     * ProductDialogModule. ProductFragmentComponent comes from the separate createProductComponent
     * entry above.
     */
    ProductDialogComponent createBuyProductComponent(ProductDialogModule module);
    ExitGameComponent createExitGameComponent(ExitGameModule module);

    /**
     * Named for comments yet returns SocialFragmentInjector from SocialModule. The
     * SocialFragmentsComponent type comes only from createLegacyComponent below.
     */
    SocialFragmentInjector createCommentsComponent(SocialModule module);
    /**
     * The only factory method here without a parameter, so no caller-built object goes into the
     * SocialFragmentsComponent it returns.
     */
    SocialFragmentsComponent createLegacyComponent();

    ForceUpdateComponent createForceUpdateComponent(ForceUpdateModule module);
    FeedbackComponent createFeedbackComponent(FeedbackModule module);

    /**
     * Returns nothing and acts on the MainActivity passed in, so the caller creates the activity
     * first and hands over that instance.
     */
    void inject(MainActivity activity);

    RateItComponent createRateItComponent(RateItModule module);

    NotificationsComponent createNotificationsComponent(NotificationsModule module);

    /**
     * The argument is written as dailybonus.DailyBonusModule. createBriteVelComponent below takes
     * a DailyBonusComponentBuilder from the britevel package instead, and the two argument types
     * are not interchangeable.
     */
    DailyBonusComponent createDailyBonusMainComponent(dailybonus.DailyBonusModule m);

    DailyDoubleCardInjector createDailyDoubleCardComponent(DailyDoubleCardModule m);

    NorsaVelComponent createNorsaVelDialogComponent(NorsaVelModule m);

    FeedDetailComponent createFeedDetailComponent(FeedDetailModule m);

    /**
     * Despite the name, this returns TopBarInjector. Its argument is the RewardModule from
     * app.di.providers, one of three same-named RewardModule types here; the others go to
     * createRandomBoxComponent and createRecipeEventRewardComponent, so each is written with its
     * package.
     */
    TopBarInjector createTournamentRewardComponent(app.di.providers.RewardModule m);

    SubscriptionTrialInjector createSubscriptionTrialOfferComponent(SubscriptionTrialModule m);

    //region Cross promo
    ExtendedLanviTecPlayableComponent createExtendedLanviTecPlayableComponent(ExtendedLanviTecPlayableModule m);
    /**
     * Pairs with the playable entry above. That one takes ExtendedLanviTecPlayableModule, while
     * this one takes LanviTecModule and returns LanviTecFragmentInjector.
     */
    LanviTecFragmentInjector createExtendedLanviTecComponent(LanviTecModule m);
    //endregion

    GiftFragmentInjector createGiftProductInfoComponent(LanveFenModule m);
    /**
     * Distinct from the gift product info entry above, which takes LanveFenModule. Each gift
     * screen needs its own module.
     */
    GiftComponent createGiftProductGettingComponent(GiftModule m);

    EmailSentInjector createEmailSentComponent(EmailSentModule m);

    EmailSubscriptionComponent createEmailSubscriptionComponent(EmailSubscriptionFragmentModule m);

    /**
     * Only a MoneyboxModule fits here. createMoneyboxOfferRewardComponent further down is a
     * separate entry that needs its own MoneyboxOfferRewardModule.
     */
    MoneyboxComponent createMoneyboxModuleComponent(MoneyboxModule moneyboxModule);
    /**
     * Returns app.di.main.DialogInjector, not the rewards.di DialogInjector of
     * createSimpleRewardComponent. The argument is a CheckpointRewardsModule even though the
     * method name speaks of collecting prizes.
     */
    app.di.main.DialogInjector createCollectPrizesComponent(CheckpointRewardsModule m);
    /**
     * Takes the di.rewardbox RewardModule. See createTournamentRewardComponent for the other
     * RewardModule types.
     */
    RandomBoxComponent createRandomBoxComponent(di.rewardbox.RewardModule m);

    /**
     * Two different RecipeEventComponent types exist: this one from app.recipeevent.di2 with its
     * own RecipeEventModule, and the app.di.recipeevent3 pair used by
     * createRecipeEventMainComponent. A module from one package does not fit the other.
     */
    app.recipeevent.di2.RecipeEventComponent createRecipeEventSellAllIngredientsComponent(app.recipeevent.di2.RecipeEventModule m);

    MoreIngredientsComponent createRecipeEventMoreIngredientsComponent(
            RecipeEventMoreIngredientsModule m);
    /**
     * RewardInjector and RewardModule both come from app.recipeevent.di here, and this
     * RewardModule is the third type of that simple name in the interface.
     */
    app.recipeevent.di.RewardInjector createRecipeEventRewardComponent(app.recipeevent.di.RewardModule m);
    /**
     * The main recipe event entry uses the app.di.recipeevent3 types. See
     * createRecipeEventSellAllIngredientsComponent for the other RecipeEventComponent.
     */
    app.di.recipeevent3.RecipeEventComponent createRecipeEventMainComponent(app.di.recipeevent3.RecipeEventModule m);
    SaveProgressFragmentInjector createSaveProgressComponent(SaveProgressModule m);

    TournamentResultComponent createTournamentResultComponent(TournamentResultModule m);

    rewards.di.DialogInjector createSimpleRewardComponent(RewardPresenterModule m);

    RegisterEmailInjector createRegisterEmailComponent(RegisterEmailModule m);

    BrineTixComponent createBrineTixComponent(BrineTixModule m);

    CheckpointFragmentInjector createGameCheckpointComponent(GameCheckpointModule m);

    GdprComponent createGdprComponent(GdprModule gdprModule);

    /**
     * The argument is a WelcomeComponentArgs object, not a module. The result is
     * app.welcome.WelcomeComponent, written in full because the bare name WelcomeComponent in this
     * interface means the imported app.recipeevent2 type.
     */
    app.welcome.WelcomeComponent createWelcomeComponent(WelcomeComponentArgs m);
    /**
     * Here the unqualified WelcomeComponent is the imported app.recipeevent2 one, built from
     * app.recipeevent2.WelcomeModule. It is unrelated to the app.welcome type returned just above.
     */
    WelcomeComponent createRecipeEventWelcomeComponent(app.recipeevent2.WelcomeModule m);
    app.di.getingredients.GetIngredientsRecipeEventComponent createRecipeEventGetIngredientsComponent(app.di.getingredients.GetIngredientsRecipeEventModule m);
    /**
     * One of four FragmentInjector types returned in this interface, this one from app.recipe2.
     * The others come from app.tournament2, app.inject and app.factory.main, so every one is
     * qualified.
     */
    app.recipe2.FragmentInjector createRecipeEventSellRecipeIngredientsComponent(RecipeEventSellModule m);
    /**
     * Returns recipe.event.RecipeEventInjector, from a package separate from the other recipe
     * event types here, and takes app.di.zenvonix.RecipeEventZenvoNixModule.
     */
    recipe.event.RecipeEventInjector createRecipeEventZenvoNixComponent(app.di.zenvonix.RecipeEventZenvoNixModule m);
    /**
     * RecipeEventEndSubcomponent is fully qualified, while its RecipeEventEndModule argument is
     * imported from the same app.di.recipeevent2 package.
     */
    app.di.recipeevent2.RecipeEventEndSubcomponent createRecipeEventEndComponent(RecipeEventEndModule m);
    /**
     * SollaVexInjector and SollaVexModule come from feature.sollavex.di. The how-to, reward and
     * room dialog entries that follow each use types from other packages.
     */
    feature.sollavex.di.SollaVexInjector createSollaVexActionDialogComponent(SollaVexModule m);
    /**
     * Receives a SollaVexHowToComponentBuilder prepared by the caller. Whatever the builder
     * holds at this call is what the component gets.
     */
    SollaVexHowToDialogComponent createSollaVexHowToDialogComponent(
            SollaVexHowToComponentBuilder builder);
    SollaVexRewardDialogComponent createSollaVexRewardDialogComponent(
            SollaVexRewardModule m);
    /**
     * The room dialog module comes from sollavex.di2 while its component comes from decorroom, and
     * both must be these exact types.
     */
    SollaVexRoomDialogComponent createSollaVexRoomDialogComponent(
            SollaVexRoomDialogModule m);
    CollectEventComponent createCollectEventComponent(CollectEventModule m);
    TournamentProfileNameComponent createTournamentProfileNameComponent(TournamentProfileNameModule m);
    TournamentProfileEditorComponent createTournamentProfileEditorComponent(
            TournamentProfileEditorModule m);
    TournamentLeaderboardComponent createTournamentLeaderboardComponent(
            TournamentLeaderboardModule m);
    DailyComponent createDailyComponent(DailyModule m);
    /**
     * The name says DorvoLio, but the entry builds MagnetsShopComponent from MagnetsShopModule, so
     * search for it by type rather than by method name.
     */
    MagnetsShopComponent createDorvoLioComponent(MagnetsShopModule m);

    BlackFridaySubscriptionOfferComponent createBlackFridaySubscriptionOfferComponent(
            BlackFridaySubscriptionOfferModule m);
    /**
     * Sits between the two Black Friday offers but uses its own QualaVan types. Each offer entry
     * needs the module from its own package.
     */
    QualaVanOfferComponent createQualaVanOfferComponent(
            QualaVanOfferModule m);
    BlackFridayDoubleOfferComponent createBlackFridayDoubleOfferComponent(
            BlackFridayDoubleOfferModule m);
    /**
     * The TalreTix types come from the mothersdaydouble and mothersdaysubscription packages. The
     * double and subscription variants each need their matching module.
     */
    TalreTixDoubleOfferComponent createTalreTixDoubleOfferComponent(TalreTixDoubleOfferModule m);
    TalreTixSubscriptionOfferComponent createTalreTixSubscriptionOfferComponent(
            TalreTixSubscriptionOfferModule m);
    ReferralDialogComponent createReferralComponent(ReferralDialogModule m);
    BraneVexComponent createBraneVexComponent(BraneVexPresenterModule m);
    /**
     * Like createSollaVexHowToDialogComponent, this takes a builder rather than a module, so the
     * caller fills the DailyBonusComponentBuilder before the call.
     */
    BriteVelComponent createBriteVelComponent(DailyBonusComponentBuilder builder);
    SubscriptionNewInjector createSubscriptionNewComponent(SubscriptionNewModule m);
    /**
     * Returns SendFragmentInjector, which comes from the velvodor package along with
     * VelvoDorModule.
     */
    SendFragmentInjector createVelvoDorSendComponent(VelvoDorModule m);
    /**
     * Takes a CalriLorDependencies object, not a module. The caller assembles it before calling.
     */
    CalriLorComponent createCalriLorComponent(CalriLorDependencies m);

    GoalsComponent createGoalsComponent(GoalsModule m);

    LevelUpComponent createLevelUpComponent(LevelUpModule m);

    MissionRewardComponent createMissionRewardComponent(MissionRewardModule m);
    MoneyboxOfferRewardComponent createMoneyboxOfferRewardComponent(
            MoneyboxOfferRewardModule m);

    QaComponent createQaComponent(QaModule m);
    FeedPuzzlesInjector createFeedPuzzlesComponent(FeedPuzzlesModule m);
    /**
     * Despite the feed prefix, it returns UserPuzzlesInjector from UserPuzzlesModule.
     * FeedPuzzlesInjector above is a separate type.
     */
    UserPuzzlesInjector createFeedUserPuzzlesComponent(UserPuzzlesModule m);
    /**
     * This ShareFragmentInjector is the app.feed.di one. createCharityEventShareDialogComponent
     * returns the app.charity.injection type with the same simple name.
     */
    app.feed.di.ShareFragmentInjector createFeedImagePickerComponent(ShareFragmentModule m);
    /**
     * The method name differs from its types: it returns PuzzleShareInjector, built from a
     * PuzzleShareModule.
     */
    PuzzleShareInjector createVelraNoComponent(
            PuzzleShareModule puzzleShareModule);
    /**
     * The parameter is named puzzleShareModule, but its type is syneza.ForceUpdateProvider. Go by
     * the type, which is neither PuzzleShareModule nor the ForceUpdateModule used by
     * createForceUpdateComponent.
     */
    SyneZaInjector createSyneZaComponent(syneza.ForceUpdateProvider puzzleShareModule);
    /**
     * ShareComponent from ShareModule is a third share entry, separate from the feed and charity
     * ShareFragmentInjector types.
     */
    ShareComponent createShareComponent(ShareModule m);
    ShowcaseComponent createShowcaseComponent(ShowcasePresenterModule m);
    NoAdsPackComponent createNoAdsPackComponent(NoAdsPackModule m);
    SubscriptionDiscountOfferComponent createSubscriptionDiscountOfferComponent(
            SubscriptionDiscountOfferModule m);
    NotEnoughCoinsComponent createNotEnoughCoinsComponent(NotEnoughCoinsModule m);

    /**
     * Two boost dialogs exist. This one returns BoostDialogInjector from the boost package with
     * BoostModule, and the next returns collect.boost.di.BoostDialogComponent with SeldeToModule.
     */
    BoostDialogInjector createSyvoRiaComponent(BoostModule m);
    BoostDialogComponent createSeldeToComponent(SeldeToModule m);
    /**
     * Takes a BraneDorComponentArgs object. The entry below for the new conversion offer
     * needs a BraneDorNewPresentationModule instead, so the two cannot be swapped.
     */
    BraneDorDialogComponent createBraneDorDialogComponent(BraneDorComponentArgs m);

    BraneDorNewComponent createBraneDorNewComponent(
            BraneDorNewPresentationModule m);

    NotificationsGamesInjector createNotificationsGamesComponent(
            NotificationsGamesModule notificationsGamesModule);
    /**
     * The achievements list and achievement notification entries come from different packages,
     * app.achievements.injection and app.achievements.di, and each needs its own module.
     */
    AchievementsListComponent createAchievementsListComponent(
        AchievementsModule achievementsModule);

    AchievementNotificationComponent createAchievementNotificationComponent(
            AchievementNotificationModule m);

    ProductRewardInjector createProductRewardComponent(ProductRewardModule m);

    MelriTecComponent createMelriTecComponent(MelriTecModule m);

    CollectionDiscountComponent createCollectionDiscountComponent(CollectionDiscountModule m);

    AdDisableOfferComponent createAdDisableOfferComponent(AdDisableOfferModule m);

    AlreTecComponent createAlreTecComponent(AlreTecModule m);

    /**
     * Named createDravaVoComponent but returns CoinRewardToBuyPackComponent. The module is
     * DravaVoPresenterModule from app.dravavo.di.
     */
    CoinRewardToBuyPackComponent createDravaVoComponent(
            DravaVoPresenterModule m);

    NotificationsNewsInjector createNotificationsNewsComponent(NotificationsNewsModule m);

    /**
     * BeldaVex types are split between packages. Start and purchase success are in beldavex.di,
     * and finish and gold ticket are in app.beldavex.inject, so each signature names its package.
     */
    beldavex.di.BeldaVexStartComponent createBeldaVexStartComponent(beldavex.di.BeldaVexStartModule m);

    app.beldavex.inject.BeldaVexFinishComponent createBeldaVexFinishComponent(app.beldavex.inject.BeldaVexFinishModule m);

    beldavex.di.BeldaVexPurchaseSuccessComponent createBeldaVexPurchaseSuccessComponent(beldavex.di.BeldaVexPurchaseSuccessModule m);

    GiftMessageComponent createGiftMessageComponent(GiftMessageModule m);

    app.beldavex.inject.BeldaVexBuyGoldTicketComponent createBeldaVexBuyGoldTicketComponent(app.beldavex.inject.BeldaVexBuyGoldTicketModule m);

    /**
     * HowToInjector and InjectorModule are imported from app.beldavex.inject. This entry is
     * separate from the SollaVex how-to entry.
     */
    HowToInjector createBeldaVexHowToComponent(InjectorModule injectorModule);

    /**
     * The main BeldaVex entry returns BeldaVexInjector from beldavex.di and takes
     * beldavex.di.BeldaVexModule.
     */
    BeldaVexInjector createBeldaVexMainComponent(beldavex.di.BeldaVexModule beldaVexModule);

    /**
     * The parameter name mentions a gold ticket module, but its type is ObsaVexRewardModule. The
     * BeldaVex gold ticket entry above is the one that takes BeldaVexBuyGoldTicketModule.
     */
    ObsaVexRewardFragmentInjector createObsaVexRewardComponent(ObsaVexRewardModule beldaVexBuyGoldTicketModule);

    ShopCategoryComponent createShopCategoryComponent(ShopCategoryModule shopCategoryModule);

    ShopListComponent createShopListComponent(ShopListModule shopListModule);

    MissionsSubcomponent createMissionsComponent(MissionsModule module);

    FocusPresenterInjector createFocusComponent(FocusPresenterModule module);

    TournamentStartInjector createTournamentStartComponent(TournamentStartModule module);

    /**
     * This is app.tournament2.FragmentInjector. See
     * createRecipeEventSellRecipeIngredientsComponent for the other FragmentInjector types.
     */
    app.tournament2.FragmentInjector createTournamentInfoComponent(TournamentInfoModule module);

    DescriptionInjector createDescriptionComponent(DescriptionModule descriptionModule);

    /**
     * ObdeVikComponent comes from obdevik, while ObdeVikModule is imported from app.offers.codes.
     */
    ObdeVikComponent createObdeVikComponent(ObdeVikModule m);

    /**
     * Named GarneVia, yet it returns PromoBonusFragmentInjector built from PromoBonusModule.
     */
    PromoBonusFragmentInjector createGarneViaComponent(PromoBonusModule m);

    MissionsRulesInjector createMissionsRulesComponent(MissionsRulesModule module);

    /**
     * Each charity entry uses a different package: congrats returns CongratsComponent from
     * app.charity, progress comes from app.factory.charity, and share uses app.charity.injection.
     * Each takes its own module.
     */
    CongratsComponent createCharityEventCongratsDialogComponent(CharityCongratsModule m);

    CharityProgressComponent createCharityEventProgressDialogComponent(CharityProgressModule m);

    app.charity.injection.ShareFragmentInjector createCharityEventShareDialogComponent(CharityShareModule m);

    SubscriptionNewPlansComponent createSubscriptionNewPlansComponent(
            SubscriptionNewPlansModule m);

    ChristmasAdventCongratsComponent createChristmasAdventCongratsComponent(
            ChristmasAdventCongratsModule module);

    ChristmasAdventProgressComponent createChristmasAdventProgressComponent(
            ChristmasAdventProgressModule module);

    ChristmasAdventStartComponent createChristmasAdventStartComponent(
            ChristmasAdventStartModule module);

    /**
     * TermsOfUseConfirmationModule is imported from injection.melritec, the same package as
     * CollectEventModule, while its component comes from termsofuse.
     */
    TermsOfUseConfirmationComponent createTermsOfUseConfirmationComponent(
            TermsOfUseConfirmationModule termsOfUseConfirmationModule);

    ConversionNewRewardViewComponent createConversionNewRewardViewComponent(ConversionRewardModule m);

    /**
     * The last two entries both return a type named FragmentInjector, one from app.inject and one
     * from app.factory.main, so both are qualified and each takes its own module.
     */
    app.inject.FragmentInjector createSubscribeEndingComponent(SubscribeEndingModule subscribeEndingModule);

    app.factory.main.FragmentInjector createCreditedCurrencyComponent(CreditedCurrencyModule creditedCurrencyModule);

}
