/*
 * Declares the calls the app makes to its game server: catalogue and product downloads, purchases
 * and receipts, subscriptions, rewards and achievements, boosts, sharing, account actions and
 * several named events. Callers hold a GameApi and invoke one method per request, and each method
 * returns a typed response object. The interface keeps no state and imposes no call order, so any
 * sequencing between related calls is up to the callers. Each @Deprecated Single method has a
 * suspend twin with the same name plus an Async suffix and the same response type. Their default
 * arguments often differ, though, so moving a call site from one to the other can mean passing
 * extra arguments. Beside these, productExtra hands back a Retrofit Call, and six methods whose
 * names end in Url return a plain String without suspending.
 */
package com.evrito.api

import app.brilalor.api.CheckImagesResponse
import app.brilalor.api.RewardImageResponse
import boosts.Boost
import boosts.BoostSyncItem
import boosts.dto.BoostsBuyResponse
import boosts.dto.BoostsSyncResponse
import dailybonus.DailyBonusResponse
import app.sollavex.SollaVexAssembleResponse
import app.sollavex.SollaVexCompleteResponse
import app.sollavex.SollaVexProgressResponse
import app.sollavex.SollaVexResponse
import app.api.dto.AchievementRewardResponse
import app.api.dto.AchievementsResponse
import app.api.dto.AssembledPuzzleGetResponse
import app.api.dto.AvatarsResponse
import app.api.dto.BackgroundsResponse
import app.api.dto.ObdeVikResponse
import app.api.dto.CoinsSyncResponse
import app.api.dto.CurrencyBuyResponse
import app.api.dto.CurrencySpendResponse
import app.api.dto.BaseResponse
import app.api.dto.HuaweiPurchaseInfoResponse
import app.api.dto.LevelsResponse
import app.api.dto.MainScreenResponse
import app.api.dto.MessagesResponse
import app.api.dto.PayerStatus
import app.api.dto.ProductDownloadCoinsResponse
import app.api.dto.ProductDownloadFreeResponse
import app.api.dto.ProductDownloadPurchaseResponse
import app.api.dto.ProductExtraResponse
import app.api.dto.ProductResponse
import app.api.dto.ProductsBriefResponse
import app.api.dto.ProductsResponse
import app.api.dto.RefundsGetResponse
import app.api.dto.SearchResponse
import app.api.dto.SocialPuzzleCreateResponse
import app.api.dto.SoundsResponse
import app.api.dto.SubscriptionProductsResponse
import app.api.dto.SummaryResponse
import app.api.dto.UnixtimeResponse
import app.api.dto.UserInfoResponse
import app.gift2.GetGiftsResponse
import app.network.dto.DownloadSinglePuzzleCoinsResponse
import app.network.dto.DownloadSinglePuzzleResponse
import app.network.dto.InstalledImages
import app.network.dto.InstalledImagesAddSharedResponse
import app.network.dto.InstalledPictures
import app.network.dto.ShareImage
import app.network.dto.SharePicture
import app.api.dto.ApiResponse
import app.api.dto.ApiResult
import app.api.dto.BehaviourResponse
import app.api.dto.CollectEventSyncResponse
import app.api.dto.EmptyRewardDto
import app.api.dto.FeaturedPopups
import app.api.dto.GameConfigs
import app.api.dto.HuaweiPurchaseCheck
import app.api.dto.ImageServerConfig
import app.api.dto.InstalledProductsGetResponse
import app.api.dto.PurchaseCallbackRequest
import app.api.dto.EmptyResponse
import app.api.dto.RewardsAddResponse
import app.api.dto.RewardsAddScheduledResponse
import app.api.dto.RewardsGetResponse
import app.api.dto.SandboxStatus
import app.api.dto.StaticHostResponse
import app.api.dto.Stats2GetResponse
import app.dto.AssembledPuzzleDto
import app.dto.ImagePurchaseType
import app.events2.BasicEvent
import app.events2.BonusIngredientEvent
import app.events2.BonusIngredientEventCopy
import app.events2.EventCoinsRecord
import app.events2.EventInfo
import app.events2.EventSummary
import app.events2.GameConfig
import app.gift2.ProductGiftAddResponse
import app.gift2.ProductGiftBuyResponse
import app.network.dto.InstalledPictureAddSharedResponse
import app.sollavex.SollaVexStart
import dailybonus.ClaimRewardResponse
import eventsapi.EventCheck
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
    /**
     * Returns the same AchievementsResponse type as getAchievements, so a progress upload yields a
     * result of the same shape as a plain fetch.
     */
    suspend fun addAchievementsProgress(data: List<AchievementProgressData>): AchievementsResponse

    suspend fun brilaLorCheckImages(): CheckImagesResponse

    suspend fun brilaLorRewardImage(): RewardImageResponse

    /**
     * The SollaVex calls are keyed by eventName, and the step-level ones also take stepIndex. This
     * one adds puzzleIndex, while progressSollaVex takes an item String instead.
     */
    suspend fun assembleSollaVex(eventName: String, stepIndex: Int, puzzleIndex: Int): SollaVexAssembleResponse

    /**
     * puzzles is a single String rather than a list, so several puzzles must be encoded into one
     * value by the caller; the signature fixes no format.
     */
    suspend fun assembledPuzzleAddAsync(puzzles: String): EmptyRewardDto

    /**
     * productCode is nullable, so this may be called without a product code.
     */
    suspend fun assembledPuzzleGetAsync(productCode: String?): AssembledPuzzleGetResponse

    suspend fun avatarsGet(): AvatarsResponse

    suspend fun backgroundsGet(): BackgroundsResponse

    suspend fun behavioursAsync(): BehaviourResponse

    suspend fun buyBoosts(data: List<Boost>): BoostsBuyResponse

    /**
     * Pairs with scheduleDeleteUserAccount; both the Single and suspend variants of each return
     * BaseResponse.
     */
    @Deprecated(message = "")
    fun cancelDeleteUserAccount(): Single<BaseResponse>

    suspend fun cancelDeleteUserAccountAsync(): BaseResponse

    suspend fun checkEvents(): EventCheck

    suspend fun checkPayer(): PayerStatus

    @Deprecated(message = "")
    fun coinsSync(data: List<CoinsSyncData>): Single<CoinsSyncResponse>

    suspend fun coinsSyncAsync(data: List<CoinsSyncData>): CoinsSyncResponse

    suspend fun completeSollaVex(eventName: String): SollaVexCompleteResponse

    /**
     * The defaults here (amount 0, verifyReceipt true) exist only on this Single variant, and
     * currencyBuyAsync declares none, so callers moving to it must pass amount and verifyReceipt
     * explicitly. In Kotlin, overrides inherit interface defaults and cannot redeclare them.
     * receipt and signature are nullable here, unlike in productDownloadPurchase and
     * event2Purchase.
     */
    @Deprecated(message = "")
    fun currencyBuy(
        productCode: String,
        amount: Int = 0,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean = true,
    ): Single<CurrencyBuyResponse>

    suspend fun currencyBuyAsync(
        productCode: String,
        amount: Int,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean,
    ): CurrencyBuyResponse

    /**
     * Only an ImagePurchaseType is passed, with no amount, so the caller cannot choose how much is
     * spent through this signature.
     */
    @Deprecated(message = "")
    fun currencySpend(type: ImagePurchaseType): Single<CurrencySpendResponse>

    suspend fun currencySpendAsync(type: ImagePurchaseType): CurrencySpendResponse

    suspend fun briteVel(): ClaimRewardResponse

    @Deprecated(message = "")
    fun deletePushToken(): Single<BaseResponse>

    suspend fun deletePushTokenAsync(): BaseResponse

    /**
     * The three single-puzzle downloads differ by the route in their names. The coins and free
     * routes take a singlePuzzleId, while the subscription route takes an imageId. The free and
     * subscription routes share DownloadSinglePuzzleResponse.
     */
    suspend fun downloadSinglePuzzleByCoins(singlePuzzleId: Long): DownloadSinglePuzzleCoinsResponse

    suspend fun downloadSinglePuzzleByFree(singlePuzzleId: Long): DownloadSinglePuzzleResponse

    suspend fun downloadSinglePuzzleBySubscription(imageId: Long): DownloadSinglePuzzleResponse

    /**
     * The event2 calls carry no event identifier, unlike the SollaVex and BeldaVex calls, which
     * pass eventName. event2Start takes a version and event2Config takes a scale.
     */
    @Deprecated(message = "")
    fun event2Assemble(difficulty: String, rotation: Int, ratio: Float): Single<BonusIngredientEvent>

    suspend fun event2AssembleAsync(difficulty: String, rotation: Int, ratio: Float): BonusIngredientEvent

    @Deprecated(message = "")
    fun event2Config(scale: Int): Single<GameConfig>

    suspend fun event2ConfigAsync(scale: Int): GameConfig

    /**
     * event2Cook takes one recipe, while event2Sell takes recipes as a single String, so selling
     * several means encoding them into one value.
     */
    @Deprecated(message = "")
    fun event2Cook(recipe: String): Single<EventCoinsRecord>

    suspend fun event2CookAsync(recipe: String): EventCoinsRecord

    @Deprecated(message = "")
    fun event2Get(): Single<BasicEvent>

    suspend fun event2GetAsync(): BasicEvent

    /**
     * receipt and signature are non-null here, unlike in currencyBuy.
     */
    @Deprecated(message = "")
    fun event2Purchase(inappId: String, receipt: String, signature: String): Single<BonusIngredientEventCopy>

    suspend fun event2PurchaseAsync(inappId: String, receipt: String, signature: String): BonusIngredientEventCopy

    @Deprecated(message = "")
    fun event2Sell(recipes: String): Single<EventSummary>

    suspend fun event2SellAsync(recipes: String): EventSummary

    @Deprecated(message = "")
    fun event2Start(version: Int): Single<EventInfo>

    suspend fun event2StartAsync(version: Int): EventInfo

    /**
     * Not suspend, so this and the other Url members can be called from ordinary code outside a
     * coroutine, and the result is a String.
     */
    fun eventMarkUrl(skinId: Int): String

    fun eventSkinUrl(skinId: Int): String

    /**
     * On this Single variant, every argument after returnStats defaults to null. eventStatsAsync
     * defaults only data2 and eventName, so data, boost and products must be passed there, even as
     * null.
     */
    @Deprecated(message = "")
    fun eventStats(
        returnStats: Int,
        data: String? = null,
        data2: String? = null,
        boost: Int? = null,
        products: List<String>? = null,
        eventName: String? = null,
    ): Single<CollectEventSyncResponse>

    suspend fun eventStatsAsync(
        returnStats: Int,
        data: String?,
        data2: String? = null,
        boost: Int?,
        products: List<String>?,
        eventName: String? = null,
    ): CollectEventSyncResponse

    suspend fun excludeFromAbTests(behaviours: List<String>): BaseResponse

    suspend fun featuredPopupsAsync(flow: String?): FeaturedPopups

    suspend fun gaidAdd(gaid: String): ApiResponse

    /**
     * flow defaults to null here but has no default in gameConfigsAsync; bundleId defaults to null
     * in both.
     */
    @Deprecated(message = "")
    fun gameConfigs(osVersion: Int, flow: String? = null, bundleId: String? = null): Single<GameConfigs>

    suspend fun gameConfigsAsync(osVersion: Int, flow: String?, bundleId: String? = null): GameConfigs

    suspend fun getAchievements(): AchievementsResponse

    @Deprecated(message = "")
    fun getObdeVik(): Single<ObdeVikResponse>

    suspend fun getObdeVikAsync(): ObdeVikResponse

    suspend fun getDailyBonus(): DailyBonusResponse

    suspend fun getSollaVex(): SollaVexResponse

    suspend fun getGifts(): GetGiftsResponse

    @Deprecated(message = "")
    fun getInstalledProducts(): Single<InstalledProductsGetResponse>

    suspend fun getInstalledProductsAsync(): InstalledProductsGetResponse

    @Deprecated(message = "")
    fun getSubscription(): Single<SubscriptionGetResponse>

    suspend fun getSubscriptionAsync(): SubscriptionGetResponse

    suspend fun getSubscriptionProductsAsync(): SubscriptionProductsResponse

    /**
     * checkMailingSubscriber has no default, so every caller must choose it.
     */
    suspend fun getUserInfo(checkMailingSubscriber: Boolean): UserInfoResponse

    suspend fun elroTixAdd(shareHash: String): ProductGiftAddResponse

    suspend fun elroTixBuyCoins(productCode: String): ProductGiftBuyResponse

    suspend fun elroTixSetCompleted(ids: List<String>): BaseResponse

    @Deprecated(message = "")
    fun huaweiPurchaseCheck(requestId: String): Single<HuaweiPurchaseCheck>

    suspend fun huaweiPurchaseCheckAsync(requestId: String): HuaweiPurchaseCheck

    /**
     * huaweiPurchaseCreate takes a productCode and productNo and returns a
     * PurchaseCallbackRequest. huaweiPurchaseCheck takes only a requestId, and huaweiPurchaseInfo
     * takes a pageNo and a ts, both Long.
     */
    @Deprecated(message = "")
    fun huaweiPurchaseCreate(productCode: String, productNo: String): Single<PurchaseCallbackRequest>

    suspend fun huaweiPurchaseCreateAsync(productCode: String, productNo: String): PurchaseCallbackRequest

    @Deprecated(message = "")
    fun huaweiPurchaseInfo(pageNo: Long, ts: Long): Single<HuaweiPurchaseInfoResponse>

    suspend fun huaweiPurchaseInfoAsync(pageNo: Long, ts: Long): HuaweiPurchaseInfoResponse

    suspend fun installedImagesAddShared(hash: String): InstalledImagesAddSharedResponse

    /**
     * limit and offset are plain Ints, so this signature places no bound on either.
     */
    suspend fun installedImagesGet(limit: Int, offset: Int): InstalledImages

    suspend fun installedPicturesAddShared(hash: String): InstalledPictureAddSharedResponse

    suspend fun installedPicturesGet(limit: Int, offset: Int): InstalledPictures

    /**
     * levels takes only a revision, while mainScreenAsync, productsAsync and summaryAsync pair
     * revision with a flow that defaults to null.
     */
    @Deprecated(message = "")
    fun levels(revision: Long): Single<LevelsResponse>

    suspend fun levelsAsync(revision: Long): LevelsResponse

    suspend fun mainScreenAsync(revision: Long, flow: String? = null): MainScreenResponse

    /**
     * Both parameters are nullable with no default, so callers must pass them, even as null.
     */
    suspend fun messages(lastDate: Long?, flow: String?): MessagesResponse

    @Deprecated(message = "")
    fun product(productCode: String): Single<ProductResponse>

    suspend fun productAsync(productCode: String): ProductResponse

    @Deprecated(message = "")
    fun productDownloadCoins(productCode: String): Single<ProductDownloadCoinsResponse>

    suspend fun productDownloadCoinsAsync(productCode: String): ProductDownloadCoinsResponse

    /**
     * brief defaults to true only on this Single variant; productDownloadFreeAsync requires both
     * brief and subscription.
     */
    @Deprecated(message = "")
    fun productDownloadFree(
        productCode: String,
        brief: Boolean = true,
        subscription: Boolean,
    ): Single<ProductDownloadFreeResponse>

    suspend fun productDownloadFreeAsync(
        productCode: String,
        brief: Boolean,
        subscription: Boolean,
    ): ProductDownloadFreeResponse

    /**
     * brief and verifyReceipt default to true here, but productDownloadPurchaseAsync requires
     * both, so a migrated call site must pass true explicitly to keep the same arguments.
     */
    @Deprecated(message = "")
    fun productDownloadPurchase(
        productCode: String,
        receipt: String,
        signature: String,
        brief: Boolean = true,
        verifyReceipt: Boolean = true,
    ): Single<ProductDownloadPurchaseResponse>

    suspend fun productDownloadPurchaseAsync(
        productCode: String,
        receipt: String,
        signature: String,
        brief: Boolean,
        verifyReceipt: Boolean,
    ): ProductDownloadPurchaseResponse

    /**
     * Returns a Retrofit Call, which the caller must execute or enqueue itself. A Call instance
     * can run only once, so a repeated request needs clone().
     */
    fun productExtra(productCode: String): Call<ProductExtraResponse>

    /**
     * The result is a raw String rather than a parsed response object.
     */
    @Deprecated(message = "")
    fun productLocalization(productCode: String): Single<String>

    suspend fun productLocalizationAsync(productCode: String): String

    fun productLocalizationUrl(productCode: String): String

    suspend fun productsAsync(revision: Long, flow: String? = null): ProductsResponse

    suspend fun productsBriefInfoAsync(productCodes: List<String>): ProductsBriefResponse

    suspend fun progressSollaVex(eventName: String, stepIndex: Int, item: String): SollaVexProgressResponse

    /**
     * comment has a default only on this Single variant, and rateItFeedbackAsync requires it.
     * stars is a plain Int, so its range is not bounded here.
     */
    @Deprecated(message = "")
    fun rateItFeedback(stars: Int, comment: String = ""): Single<ApiResult>

    suspend fun rateItFeedbackAsync(stars: Int, comment: String): ApiResult

    /**
     * Has no Single twin. packageCode, receipt and signature are nullable, and price and
     * currencyCode stay Strings, so no numeric conversion happens at this boundary.
     */
    suspend fun receiptAsync(
        productCode: String,
        packageCode: String?,
        price: String,
        currencyCode: String,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean,
    ): SandboxStatus

    @Deprecated(message = "")
    fun refundsGet(): Single<RefundsGetResponse>

    suspend fun refundsGetAsync(): RefundsGetResponse

    /**
     * ids is a List here, as in elroTixSetCompleted.
     */
    @Deprecated(message = "")
    fun refundsSetClosed(ids: List<String>): Single<EmptyResponse>

    suspend fun refundsSetClosedAsync(ids: List<String>): EmptyResponse

    suspend fun rewardAchievement(id: Int): AchievementRewardResponse

    suspend fun rewardAdd(type: String, affiliateMarketId: String): RewardsAddResponse

    /**
     * ids is a single String, while refundsSetClosed and elroTixSetCompleted take a
     * List<String>. This signature enforces no format on its contents.
     */
    suspend fun rewardAddScheduled(ids: String): RewardsAddScheduledResponse

    suspend fun rewardGet(): RewardsGetResponse

    /**
     * Takes one idsString, so callers closing several rewards must encode them into a single
     * value; the signature sets no format.
     */
    suspend fun rewardGetSetClosed(idsString: String): BaseResponse

    @Deprecated(message = "")
    fun scheduleDeleteUserAccount(): Single<BaseResponse>

    suspend fun scheduleDeleteUserAccountAsync(): BaseResponse

    /**
     * limit is nullable with no default, so pass null explicitly when no limit is wanted.
     */
    suspend fun searchAsync(query: String, flow: String?, limit: Int?): SearchResponse

    /**
     * The BeldaVex calls are keyed by eventName. beldaVexCollectReward selects a step and flags it
     * with isPremium, and beldaVexProgress reports an Int points value.
     */
    suspend fun beldaVexBuyPremium(eventName: String, receipt: String, signature: String): BeldaVexBuyPremiumResponse

    suspend fun beldaVexCollectGrandReward(eventName: String): BeldaVexCollectGrandRewardResponse

    suspend fun beldaVexCollectReward(eventName: String, step: Int, isPremium: Boolean): BeldaVexCollectRewardResponse

    suspend fun beldaVexGet(): BeldaVexGetResponse

    suspend fun beldaVexProgress(eventName: String, points: Int): BeldaVexProgressResponse

    suspend fun beldaVexStart(eventName: String): BeldaVexStartResponse

    fun secretPuzzleUrl(): String

    /**
     * The logs are passed as a File; this signature does not say who keeps or deletes the file
     * after the call.
     */
    suspend fun sendLogsAsync(file: File): BaseResponse

    /**
     * shareImage identifies the image by an Int id, while sharePicture uses a packageCode plus a
     * String imageId; both take hidden.
     */
    suspend fun shareImage(id: Int, hidden: Boolean): ShareImage

    suspend fun sharePicture(packageCode: String, imageId: String, hidden: Boolean): SharePicture

    suspend fun singlePuzzles(ids: List<Long>): ImageServerConfig

    fun skinsUrl(): String

    fun socialImageUrl(socialImageId: String): String

    /**
     * fileName is passed separately from image, so the name sent need not match the File's own
     * name.
     */
    @Deprecated(message = "")
    fun socialPuzzleCreate(image: File, fileName: String): Single<SocialPuzzleCreateResponse>

    suspend fun socialPuzzleCreateAsync(image: File, fileName: String): SocialPuzzleCreateResponse

    suspend fun soundsGet(): SoundsResponse

    suspend fun startSollaVex(eventName: String): SollaVexStart

    @Deprecated(message = "")
    fun staticHosts(): Single<StaticHostResponse>

    suspend fun staticHostsAsync(): StaticHostResponse

    /**
     * Returns Stats2GetResponse, the same type as stats2GetAsync, and both take maxLevels.
     */
    suspend fun stats2AddAsync(
        playedSeconds: Long,
        maxLevels: Int,
        assembledPuzzles: List<AssembledPuzzleDto>,
    ): Stats2GetResponse

    suspend fun stats2GetAsync(maxLevels: Int): Stats2GetResponse

    /**
     * email is a raw String, and nothing in the interface validates it.
     */
    @Deprecated(message = "")
    fun subscribeEmail(email: String): Single<BaseResponse>

    suspend fun subscribeEmailAsync(email: String): BaseResponse

    suspend fun summaryAsync(revision: Long, flow: String? = null): SummaryResponse

    suspend fun syncBoosts(data: List<BoostSyncItem>): BoostsSyncResponse

    @Deprecated(message = "")
    fun unixtime(): Single<UnixtimeResponse>

    suspend fun unixtimeAsync(): UnixtimeResponse

    /**
     * signature comes before receipt here, the reverse of currencyBuy, productDownloadPurchase and
     * event2Purchase. Both are Strings, so named arguments keep them from being swapped. packID
     * and verifyReceipt default in both this and updateSubscriptionAsync, unlike most other pairs.
     */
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

    suspend fun updateSubscriptionAsync(
        productCode: String,
        signature: String,
        receipt: String,
        appsflyerId: String,
        fromLocation: String?,
        packID: String? = null,
        verifyReceipt: Boolean = true,
    ): SubscriptionUpdateResponse

    /**
     * All three arguments are required. duration is a Long whose unit the signature does not
     * state.
     */
    suspend fun waitEvent(eventType: String, eventName: String, duration: Long): BaseResponse
}
