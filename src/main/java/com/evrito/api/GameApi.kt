package com.evrito.api

import app.brilalor.api.CheckImagesResponse
import app.brilalor.api.RewardImageResponse
import boosts.Boost
import boosts.BoostSyncItem
import boosts.dto.BoostsBuyResponse
import boosts.dto.BoostsSyncResponse
import dailybonus.DailyBonusResponse
import dailybonus.BriteVelResponse
import app.sollavex.SollaVexAssembleResponse
import app.sollavex.SollaVexCompleteResponse
import app.sollavex.SollaVexProgressResponse
import app.sollavex.SollaVexResponse
import sollavex.SollaVexStartResponse
import app.api.dto.AchievementRewardResponse
import app.api.dto.AchievementsResponse
import dto.AssembledPuzzleAddResponse
import app.api.dto.AssembledPuzzleGetResponse
import app.api.dto.AvatarsResponse
import app.api.dto.BackgroundsResponse
import dto.BehavioursResponse
import app.api.dto.ObdeVikResponse
import app.api.dto.CoinsSyncResponse
import app.api.dto.CurrencyBuyResponse
import app.api.dto.CurrencySpendResponse
import app.api.dto.EmptyResponse
import dto.EventStatsResponse
import dto.FeaturedPopupsResponse
import dto.GaidAddResponse
import dto.GameConfigsResponse
import dto.HuaweiPurchaseCheckResponse
import dto.HuaweiPurchaseCreateResponse
import app.api.dto.HuaweiPurchaseInfoResponse
import dto.InstalledProductsResponse
import app.api.dto.LevelsResponse
import app.api.dto.MainScreenResponse
import app.api.dto.MessagesResponse
import app.api.dto.PayerStatus
import dto.ProductDownloadCoinsResponse
import app.api.dto.ProductDownloadFreeResponse
import app.api.dto.ProductDownloadPurchaseResponse
import app.api.dto.ProductExtraResponse
import app.api.dto.ProductResponse
import app.api.dto.ProductsBriefResponse
import app.api.dto.ProductsResponse
import dto.RateItFeedbackResponse
import dto.ReceiptResponse
import app.api.dto.RefundsGetResponse
import dto.RefundsSetClosedResponse
import dto.RewardAddResponse
import dto.RewardAddScheduledResponse
import dto.RewardGetResponse
import app.api.dto.SearchResponse
import dto.SinglePuzzlesResponse
import app.api.dto.SocialPuzzleCreateResponse
import app.api.dto.SoundsResponse
import dto.StaticHostsResponse
import dto.Stats2Response
import app.api.dto.SubscriptionProductsResponse
import app.api.dto.SummaryResponse
import app.api.dto.UnixtimeResponse
import app.api.dto.UserInfoResponse
import event2.Event2AssembleResponse
import event2.Event2ConfigResponse
import event2.Event2CookResponse
import event2.Event2GetResponse
import event2.Event2PurchaseResponse
import event2.Event2SellResponse
import event2.Event2StartResponse
import events.EventCheckResponse
import app.gift2.GetGiftsResponse
import gifts.GiftAddResponse
import gifts.GiftBuyResponse
import app.network.dto.DownloadSinglePuzzleCoinsResponse
import app.network.dto.DownloadSinglePuzzleResponse
import app.network.dto.InstalledImages
import app.network.dto.InstalledImagesAddSharedResponse
import app.network.dto.InstalledPictures
import images.InstalledPicturesAddSharedResponse
import app.network.dto.ShareImage
import app.network.dto.SharePicture
import model.AssembledPuzzleStats
import model.CurrencySpendType
import io.reactivex.Single
import retrofit2.Call
import app.beldavex.BeldaVexBuyPremiumResponse
import app.beldavex.BeldaVexCollectGrandRewardResponse
import app.beldavex.BeldaVexCollectRewardResponse
import app.beldavex.BeldaVexGetResponse
import app.beldavex.BeldaVexProgressResponse
import app.beldavex.BeldaVexStartResponse
import subscription.SubscriptionGetResponse
import subscription.SubscriptionUpdateResponse
import app.sync.AchievementProgressData
import app.sync.CoinsSyncData
import java.io.File

/**
 * Game server API. The deprecated non-suspending variants return a [Single],
 * the others are suspending counterparts.
 */
interface GameApi {
    suspend fun addAchievementsProgress(data: List<AchievementProgressData>): AchievementsResponse

    suspend fun brilaLorCheckImages(): CheckImagesResponse

    suspend fun brilaLorRewardImage(): RewardImageResponse

    suspend fun assembleSollaVex(eventName: String, stepIndex: Int, puzzleIndex: Int): SollaVexAssembleResponse

    suspend fun assembledPuzzleAddAsync(puzzles: String): AssembledPuzzleAddResponse

    /**
     * productCode is nullable, so every implementation must accept and handle the null case.
     */
    suspend fun assembledPuzzleGetAsync(productCode: String?): AssembledPuzzleGetResponse

    suspend fun avatarsGet(): AvatarsResponse

    suspend fun backgroundsGet(): BackgroundsResponse

    suspend fun behavioursAsync(): BehavioursResponse

    suspend fun buyBoosts(data: List<Boost>): BoostsBuyResponse

    /**
     * The replacement for each deprecated method is the Async method of the same name. The empty
     * message gives no ReplaceWith hint, so the IDE offers no automatic migration.
     */
    @Deprecated(message = "")
    fun cancelDeleteUserAccount(): Single<EmptyResponse>

    suspend fun cancelDeleteUserAccountAsync(): EmptyResponse

    suspend fun checkEvents(): EventCheckResponse

    suspend fun checkPayer(): PayerStatus

    @Deprecated(message = "")
    fun coinsSync(data: List<CoinsSyncData>): Single<CoinsSyncResponse>

    suspend fun coinsSyncAsync(data: List<CoinsSyncData>): CoinsSyncResponse

    suspend fun completeSollaVex(eventName: String): SollaVexCompleteResponse

    /**
     * The defaults here (amount 0, verifyReceipt true) belong to the interface. Kotlin does not
     * let an overriding implementation declare its own defaults, so changing one changes it for
     * every implementation.
     */
    @Deprecated(message = "")
    fun currencyBuy(
        productCode: String,
        amount: Int = 0,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean = true,
    ): Single<CurrencyBuyResponse>

    /**
     * This version has no defaults, unlike currencyBuy. Callers moving over must pass amount and
     * verifyReceipt explicitly, e.g. amount = 0 and verifyReceipt = true to match the old call.
     */
    suspend fun currencyBuyAsync(
        productCode: String,
        amount: Int,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean,
    ): CurrencyBuyResponse

    @Deprecated(message = "")
    fun currencySpend(type: CurrencySpendType): Single<CurrencySpendResponse>

    suspend fun currencySpendAsync(type: CurrencySpendType): CurrencySpendResponse

    suspend fun briteVel(): BriteVelResponse

    @Deprecated(message = "")
    fun deletePushToken(): Single<EmptyResponse>

    suspend fun deletePushTokenAsync(): EmptyResponse

    suspend fun downloadSinglePuzzleByCoins(singlePuzzleId: Long): DownloadSinglePuzzleCoinsResponse

    suspend fun downloadSinglePuzzleByFree(singlePuzzleId: Long): DownloadSinglePuzzleResponse

    suspend fun downloadSinglePuzzleBySubscription(imageId: Long): DownloadSinglePuzzleResponse

    @Deprecated(message = "")
    fun event2Assemble(difficulty: String, rotation: Int, ratio: Float): Single<Event2AssembleResponse>

    suspend fun event2AssembleAsync(difficulty: String, rotation: Int, ratio: Float): Event2AssembleResponse

    @Deprecated(message = "")
    fun event2Config(scale: Int): Single<Event2ConfigResponse>

    suspend fun event2ConfigAsync(scale: Int): Event2ConfigResponse

    @Deprecated(message = "")
    fun event2Cook(recipe: String): Single<Event2CookResponse>

    suspend fun event2CookAsync(recipe: String): Event2CookResponse

    @Deprecated(message = "")
    fun event2Get(): Single<Event2GetResponse>

    suspend fun event2GetAsync(): Event2GetResponse

    @Deprecated(message = "")
    fun event2Purchase(inappId: String, receipt: String, signature: String): Single<Event2PurchaseResponse>

    suspend fun event2PurchaseAsync(inappId: String, receipt: String, signature: String): Event2PurchaseResponse

    @Deprecated(message = "")
    fun event2Sell(recipes: String): Single<Event2SellResponse>

    suspend fun event2SellAsync(recipes: String): Event2SellResponse

    @Deprecated(message = "")
    fun event2Start(version: Int): Single<Event2StartResponse>

    suspend fun event2StartAsync(version: Int): Event2StartResponse

    /**
     * The URL builders are plain functions rather than suspending ones, so they can be called
     * outside a coroutine. They return a String, not a response.
     */
    fun eventMarkUrl(skinId: Int): String

    fun eventSkinUrl(skinId: Int): String

    @Deprecated(message = "")
    fun eventStats(
        returnStats: Int,
        data: String? = null,
        data2: String? = null,
        boost: Int? = null,
        products: List<String>? = null,
        eventName: String? = null,
    ): Single<EventStatsResponse>

    /**
     * Only named arguments can skip data2. It has a default, but boost after it does not, so a
     * positional call must still pass data2. Unlike the deprecated eventStats, data, boost and
     * products have no defaults here and must be given, even as null.
     */
    suspend fun eventStatsAsync(
        returnStats: Int,
        data: String?,
        data2: String? = null,
        boost: Int?,
        products: List<String>?,
        eventName: String? = null,
    ): EventStatsResponse

    suspend fun excludeFromAbTests(behaviours: List<String>): EmptyResponse

    /**
     * flow is nullable but has no default here, unlike in mainScreenAsync, productsAsync and
     * summaryAsync, so callers must always pass it.
     */
    suspend fun featuredPopupsAsync(flow: String?): FeaturedPopupsResponse

    suspend fun gaidAdd(gaid: String): GaidAddResponse

    @Deprecated(message = "")
    fun gameConfigs(osVersion: Int, flow: String? = null, bundleId: String? = null): Single<GameConfigsResponse>

    /**
     * flow must be passed here (null is allowed), whereas gameConfigs defaults it to null.
     * bundleId keeps a null default in both.
     */
    suspend fun gameConfigsAsync(osVersion: Int, flow: String?, bundleId: String? = null): GameConfigsResponse

    suspend fun getAchievements(): AchievementsResponse

    @Deprecated(message = "")
    fun getObdeVik(): Single<ObdeVikResponse>

    suspend fun getObdeVikAsync(): ObdeVikResponse

    suspend fun getDailyBonus(): DailyBonusResponse

    suspend fun getSollaVex(): SollaVexResponse

    suspend fun getGifts(): GetGiftsResponse

    @Deprecated(message = "")
    fun getInstalledProducts(): Single<InstalledProductsResponse>

    suspend fun getInstalledProductsAsync(): InstalledProductsResponse

    @Deprecated(message = "")
    fun getSubscription(): Single<SubscriptionGetResponse>

    suspend fun getSubscriptionAsync(): SubscriptionGetResponse

    suspend fun getSubscriptionProductsAsync(): SubscriptionProductsResponse

    suspend fun getUserInfo(checkMailingSubscriber: Boolean): UserInfoResponse

    suspend fun elroTixAdd(shareHash: String): GiftAddResponse

    suspend fun elroTixBuyCoins(productCode: String): GiftBuyResponse

    suspend fun elroTixSetCompleted(ids: List<String>): EmptyResponse

    @Deprecated(message = "")
    fun huaweiPurchaseCheck(requestId: String): Single<HuaweiPurchaseCheckResponse>

    suspend fun huaweiPurchaseCheckAsync(requestId: String): HuaweiPurchaseCheckResponse

    @Deprecated(message = "")
    fun huaweiPurchaseCreate(productCode: String, productNo: String): Single<HuaweiPurchaseCreateResponse>

    suspend fun huaweiPurchaseCreateAsync(productCode: String, productNo: String): HuaweiPurchaseCreateResponse

    @Deprecated(message = "")
    fun huaweiPurchaseInfo(pageNo: Long, ts: Long): Single<HuaweiPurchaseInfoResponse>

    suspend fun huaweiPurchaseInfoAsync(pageNo: Long, ts: Long): HuaweiPurchaseInfoResponse

    suspend fun installedImagesAddShared(hash: String): InstalledImagesAddSharedResponse

    suspend fun installedImagesGet(limit: Int, offset: Int): InstalledImages

    suspend fun installedPicturesAddShared(hash: String): InstalledPicturesAddSharedResponse

    suspend fun installedPicturesGet(limit: Int, offset: Int): InstalledPictures

    @Deprecated(message = "")
    fun levels(revision: Long): Single<LevelsResponse>

    suspend fun levelsAsync(revision: Long): LevelsResponse

    suspend fun mainScreenAsync(revision: Long, flow: String? = null): MainScreenResponse

    suspend fun messages(lastDate: Long?, flow: String?): MessagesResponse

    @Deprecated(message = "")
    fun product(productCode: String): Single<ProductResponse>

    suspend fun productAsync(productCode: String): ProductResponse

    @Deprecated(message = "")
    fun productDownloadCoins(productCode: String): Single<ProductDownloadCoinsResponse>

    suspend fun productDownloadCoinsAsync(productCode: String): ProductDownloadCoinsResponse

    @Deprecated(message = "")
    fun productDownloadFree(
        productCode: String,
        brief: Boolean = true,
        subscription: Boolean,
    ): Single<ProductDownloadFreeResponse>

    /**
     * brief has no default here, while productDownloadFree defaults it to true; pass true to get
     * the same call.
     */
    suspend fun productDownloadFreeAsync(
        productCode: String,
        brief: Boolean,
        subscription: Boolean,
    ): ProductDownloadFreeResponse

    @Deprecated(message = "")
    fun productDownloadPurchase(
        productCode: String,
        receipt: String,
        signature: String,
        brief: Boolean = true,
        verifyReceipt: Boolean = true,
    ): Single<ProductDownloadPurchaseResponse>

    /**
     * brief and verifyReceipt default to true only in the deprecated productDownloadPurchase; here
     * both must be passed.
     */
    suspend fun productDownloadPurchaseAsync(
        productCode: String,
        receipt: String,
        signature: String,
        brief: Boolean,
        verifyReceipt: Boolean,
    ): ProductDownloadPurchaseResponse

    /**
     * Returns a Retrofit Call rather than suspending or returning a Single. Nothing runs until the
     * caller executes or enqueues it, and one Call can be executed only once, so a retry needs
     * clone().
     */
    fun productExtra(productCode: String): Call<ProductExtraResponse>

    @Deprecated(message = "")
    fun productLocalization(productCode: String): Single<String>

    /**
     * The result is a plain String, not a response object, so the type implies no parsing; that is
     * left to the caller.
     */
    suspend fun productLocalizationAsync(productCode: String): String

    fun productLocalizationUrl(productCode: String): String

    suspend fun productsAsync(revision: Long, flow: String? = null): ProductsResponse

    suspend fun productsBriefInfoAsync(productCodes: List<String>): ProductsBriefResponse

    suspend fun progressSollaVex(eventName: String, stepIndex: Int, item: String): SollaVexProgressResponse

    @Deprecated(message = "")
    fun rateItFeedback(stars: Int, comment: String = ""): Single<RateItFeedbackResponse>

    /**
     * comment is required here, while the deprecated rateItFeedback defaults it to an empty
     * string.
     */
    suspend fun rateItFeedbackAsync(stars: Int, comment: String): RateItFeedbackResponse

    suspend fun receiptAsync(
        productCode: String,
        packageCode: String?,
        price: String,
        currencyCode: String,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean,
    ): ReceiptResponse

    @Deprecated(message = "")
    fun refundsGet(): Single<RefundsGetResponse>

    suspend fun refundsGetAsync(): RefundsGetResponse

    @Deprecated(message = "")
    fun refundsSetClosed(ids: List<String>): Single<RefundsSetClosedResponse>

    suspend fun refundsSetClosedAsync(ids: List<String>): RefundsSetClosedResponse

    suspend fun rewardAchievement(id: Int): AchievementRewardResponse

    suspend fun rewardAdd(type: String, affiliateMarketId: String): RewardAddResponse

    /**
     * ids is a single String, while refundsSetClosed and elroTixSetCompleted take a
     * List<String>. This signature enforces no format on its contents.
     */
    suspend fun rewardAddScheduled(ids: String): RewardAddScheduledResponse

    suspend fun rewardGet(): RewardGetResponse

    /**
     * idsString is a single String as well, so no list structure is checked by the signature.
     */
    suspend fun rewardGetSetClosed(idsString: String): EmptyResponse

    @Deprecated(message = "")
    fun scheduleDeleteUserAccount(): Single<EmptyResponse>

    suspend fun scheduleDeleteUserAccountAsync(): EmptyResponse

    suspend fun searchAsync(query: String, flow: String?, limit: Int?): SearchResponse

    suspend fun beldaVexBuyPremium(eventName: String, receipt: String, signature: String): BeldaVexBuyPremiumResponse

    suspend fun beldaVexCollectGrandReward(eventName: String): BeldaVexCollectGrandRewardResponse

    suspend fun beldaVexCollectReward(eventName: String, step: Int, isPremium: Boolean): BeldaVexCollectRewardResponse

    suspend fun beldaVexGet(): BeldaVexGetResponse

    suspend fun beldaVexProgress(eventName: String, points: Int): BeldaVexProgressResponse

    suspend fun beldaVexStart(eventName: String): BeldaVexStartResponse

    fun secretPuzzleUrl(): String

    suspend fun sendLogsAsync(file: File): EmptyResponse

    suspend fun shareImage(id: Int, hidden: Boolean): ShareImage

    suspend fun sharePicture(packageCode: String, imageId: String, hidden: Boolean): SharePicture

    suspend fun singlePuzzles(ids: List<Long>): SinglePuzzlesResponse

    fun skinsUrl(): String

    fun socialImageUrl(socialImageId: String): String

    @Deprecated(message = "")
    fun socialPuzzleCreate(image: File, fileName: String): Single<SocialPuzzleCreateResponse>

    suspend fun socialPuzzleCreateAsync(image: File, fileName: String): SocialPuzzleCreateResponse

    suspend fun soundsGet(): SoundsResponse

    suspend fun startSollaVex(eventName: String): SollaVexStartResponse

    @Deprecated(message = "")
    fun staticHosts(): Single<StaticHostsResponse>

    suspend fun staticHostsAsync(): StaticHostsResponse

    suspend fun stats2AddAsync(
        playedSeconds: Long,
        maxLevels: Int,
        assembledPuzzles: List<AssembledPuzzleStats>,
    ): Stats2Response

    suspend fun stats2GetAsync(maxLevels: Int): Stats2Response

    @Deprecated(message = "")
    fun subscribeEmail(email: String): Single<EmptyResponse>

    suspend fun subscribeEmailAsync(email: String): EmptyResponse

    suspend fun summaryAsync(revision: Long, flow: String? = null): SummaryResponse

    suspend fun syncBoosts(data: List<BoostSyncItem>): BoostsSyncResponse

    @Deprecated(message = "")
    fun unixtime(): Single<UnixtimeResponse>

    suspend fun unixtimeAsync(): UnixtimeResponse

    @Deprecated(message = "")
    fun updateSubscription(
        productCode: String,
        signature: String,
        receipt: String,
        appsflyerId: String,
        fromLocation: String?,
        packID: String? = null,
        verifyReceipt: Boolean = true,
    ): Single<SubscriptionUpdateResponse>

    /**
     * Unlike the other Async counterparts, this keeps the same defaults as updateSubscription, so
     * both accept identical argument lists.
     */
    suspend fun updateSubscriptionAsync(
        productCode: String,
        signature: String,
        receipt: String,
        appsflyerId: String,
        fromLocation: String?,
        packID: String? = null,
        verifyReceipt: Boolean = true,
    ): SubscriptionUpdateResponse

    suspend fun waitEvent(eventType: String, eventName: String, duration: Long): EmptyResponse
}
