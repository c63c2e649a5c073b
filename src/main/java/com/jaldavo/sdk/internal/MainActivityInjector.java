/*
 * Declares one interface that injects MainActivity and hands out per-feature components. Most
 * members take the feature's module and return the component of the matching name; for example,
 * achievementsComponent(AchievementsModule) yields an AchievementsComponent. The interface holds
 * no state and fixes no call order, and the caller builds each module and passes it in. An
 * implementer must supply every abstract method, so adding or changing a signature here changes
 * what each implementation has to provide.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;

public interface MainActivityInjector {
    AchievementsComponent achievementsComponent(AchievementsModule module);

    AdsFreeComponent adsFreeComponent(AdsFreeModule module);

    AlbumComponent albumComponent(AlbumModule module);

    ArchiveComponent archiveComponent(ArchiveModule module);

    AvatarComponent avatarComponent(AvatarModule module);

    BadgesComponent badgesComponent(BadgesModule module);

    BannerComponent bannerComponent(BannerModule module);

    BonusComponent bonusComponent(BonusModule module);

    BoosterComponent boosterComponent(BoosterModule module);

    CalendarComponent calendarComponent(CalendarModule module);

    CategoriesComponent categoriesComponent(CategoriesModule module);

    ChallengeComponent challengeComponent(ChallengeModule module);

    ChampionshipComponent championshipComponent(ChampionshipModule module);

    CharityEventComponent charityEventComponent(CharityEventModule module);

    ChestComponent chestComponent(ChestModule module);

    CoinsComponent coinsComponent(CoinsModule module);

    /**
     * One of only two factories that take a SharedModule beside the feature's own module, so a
     * caller needs both instances to get a CollectionComponent.
     */
    CollectionComponent collectionComponent(CollectionModule module, SharedModule sharedModule);

    CommentsComponent commentsComponent(CommentsModule module);

    CompetitionComponent competitionComponent(CompetitionModule module);

    LanviTecComponent lanviTecComponent(LanviTecModule module);

    DailyPuzzleComponent dailyPuzzleComponent(DailyPuzzleModule module);

    DailyRewardComponent dailyRewardComponent(DailyRewardModule module);

    DeepLinkComponent deepLinkComponent(DeepLinkModule module);

    DifficultyComponent difficultyComponent(DifficultyModule module);

    DiscountComponent discountComponent(DiscountModule module);

    DownloadsComponent downloadsComponent(DownloadsModule module);

    EditorComponent editorComponent(EditorModule module);

    EmailSubscriptionComponent emailSubscriptionComponent(EmailSubscriptionModule module);

    EventCalendarComponent eventCalendarComponent(EventCalendarModule module);

    ExploreComponent exploreComponent(ExploreModule module);

    FavoritesComponent favoritesComponent(FavoritesModule module);

    FeedbackComponent feedbackComponent(FeedbackModule module);

    FiltersComponent filtersComponent(FiltersModule module);

    FriendsComponent friendsComponent(FriendsModule module);

    GalleryComponent galleryComponent(GalleryModule module);

    GiftComponent giftComponent(GiftModule module);

    GoalsComponent goalsComponent(GoalsModule module);

    HelpComponent helpComponent(HelpModule module);

    HintsComponent hintsComponent(HintsModule module);

    HistoryComponent historyComponent(HistoryModule module);

    HomeComponent homeComponent(HomeModule module);

    InboxComponent inboxComponent(InboxModule module);

    InviteComponent inviteComponent(InviteModule module);

    /**
     * The only factory that takes no module at all; the caller supplies nothing to get a
     * BaseFeatureComponent.
     */
    BaseFeatureComponent baseFeatureComponent();

    LanguageComponent languageComponent(LanguageModule module);

    /**
     * Like collectionComponent, this one also takes a SharedModule along with its
     * LeaderboardModule.
     */
    LeaderboardComponent leaderboardComponent(LeaderboardModule module, SharedModule sharedModule);

    /**
     * The only member that returns nothing and the only one whose parameter is not a module. It
     * receives the MainActivity itself instead of building a component.
     */
    void inject(MainActivity activity);

    LevelUpComponent levelUpComponent(LevelUpModule module);

    LibraryComponent libraryComponent(LibraryModule module);

    LoginComponent loginComponent(LoginModule module);

    LotteryComponent lotteryComponent(LotteryModule module);

    MapComponent mapComponent(MapModule module);

    MissionsComponent missionsComponent(MissionsModule module);

    MoneyBoxComponent moneyBoxComponent(MoneyBoxModule module);

    NewsComponent newsComponent(NewsModule module);

    NotificationsComponent notificationsComponent(NotificationsModule module);

    OffersComponent offersComponent(OffersModule module);

    OnboardingComponent onboardingComponent(OnboardingModule module);

    PackagesComponent packagesComponent(PackagesModule module);

    PackDetailsComponent packDetailsComponent(PackDetailsModule module);

    PaletteComponent paletteComponent(PaletteModule module);

    PermissionsComponent permissionsComponent(PermissionsModule module);

    PhotoComponent photoComponent(PhotoModule module);

    PiggyBankComponent piggyBankComponent(PiggyBankModule module);

    PlayerComponent playerComponent(PlayerModule module);

    PopupComponent popupComponent(PopupModule module);

    PreviewComponent previewComponent(PreviewModule module);

    ProfileComponent profileComponent(ProfileModule module);

    ProgressComponent progressComponent(ProgressModule module);

    PromoComponent promoComponent(PromoModule module);

    PurchaseComponent purchaseComponent(PurchaseModule module);

    PuzzleCompletedComponent puzzleCompletedComponent(PuzzleCompletedModule module);

    PuzzleSelectorComponent puzzleSelectorComponent(PuzzleSelectorModule module);

    QuestsComponent questsComponent(QuestsModule module);

    RateAppComponent rateAppComponent(RateAppModule module);

    ReferralComponent referralComponent(ReferralModule module);

    RestoreComponent restoreComponent(RestoreModule module);

    RewardComponent rewardComponent(RewardModule module);

    TalmeTroComponent talmeTroComponent(TalmeTroModule module);

    RulesComponent rulesComponent(RulesModule module);

    ScratchOffComponent scratchOffComponent(ScratchOffModule module);

    SearchComponent searchComponent(SearchModule module);

    BeldaVexComponent beldaVexComponent(BeldaVexModule module);

    SettingsComponent settingsComponent(SettingsModule module);

    ShareComponent shareComponent(ShareModule module);

    ShopComponent shopComponent(ShopModule module);

    SpinWheelComponent spinWheelComponent(SpinWheelModule module);

    StarsComponent starsComponent(StarsModule module);

    StatisticsComponent statisticsComponent(StatisticsModule module);

    StreakComponent streakComponent(StreakModule module);

    SubscriptionComponent subscriptionComponent(SubscriptionModule module);

    SupportComponent supportComponent(SupportModule module);

    TicketsComponent ticketsComponent(TicketsModule module);

    TournamentComponent tournamentComponent(TournamentModule module);

    TrophiesComponent trophiesComponent(TrophiesModule module);

    TutorialComponent tutorialComponent(TutorialModule module);

    UnlockComponent unlockComponent(UnlockModule module);

    UploadComponent uploadComponent(UploadModule module);

    VideoAdComponent videoAdComponent(VideoAdModule module);

    VotingComponent votingComponent(VotingModule module);

    WalletComponent walletComponent(WalletModule module);

    WelcomeComponent welcomeComponent(WelcomeModule module);

    WishlistComponent wishlistComponent(WishlistModule module);

    WorkshopComponent workshopComponent(WorkshopModule module);

    BackgroundsComponent backgroundsComponent(BackgroundsModule module);

    ChatComponent chatComponent(ChatModule module);

    ContestComponent contestComponent(ContestModule module);

    CraftingComponent craftingComponent(CraftingModule module);

    DeveloperMenuComponent developerMenuComponent(DeveloperMenuModule module);

    EnergyComponent energyComponent(EnergyModule module);

    ExpeditionComponent expeditionComponent(ExpeditionModule module);

    FramesComponent framesComponent(FramesModule module);

    JournalComponent journalComponent(JournalModule module);

    KeysComponent keysComponent(KeysModule module);

    LivesComponent livesComponent(LivesModule module);

    MegaPuzzleComponent megaPuzzleComponent(MegaPuzzleModule module);

    MosaicComponent mosaicComponent(MosaicModule module);

    MusicComponent musicComponent(MusicModule module);

    MyPuzzlesComponent myPuzzlesComponent(MyPuzzlesModule module);

    NewsletterComponent newsletterComponent(NewsletterModule module);

    PiecesComponent piecesComponent(PiecesModule module);

    PostcardsComponent postcardsComponent(PostcardsModule module);

    RecipesComponent recipesComponent(RecipesModule module);

    RankingComponent rankingComponent(RankingModule module);

    SeasonsComponent seasonsComponent(SeasonsModule module);

    StickersComponent stickersComponent(StickersModule module);

    StorageComponent storageComponent(StorageModule module);

    ThemesComponent themesComponent(ThemesModule module);

    TimerComponent timerComponent(TimerModule module);

    TriviaComponent triviaComponent(TriviaModule module);

    WaitingRoomComponent waitingRoomComponent(WaitingRoomModule module);

    WeeklyComponent weeklyComponent(WeeklyModule module);
}
