/*
 * Declares every server-facing call the game makes, in three calling styles. Suspend functions
 * return a typed response directly. Members marked @BlockingCall return an ApiRequest wrapper of
 * the response type instead. A few plain functions return a String at once. The interface holds no
 * state and imposes no call order. Default parameter values declared here apply to every
 * implementation, because Kotlin forbids an overriding member from redeclaring them.
 */
package com.jaldavo.sdk.internal

import java.io.File
import app.api.dto.CoinsSyncResponse
import app.api.dto.AchievementsResponse
import api.ApiRequest
import app.beldavex.BeldaVexCollectRewardResponse
import dailybonus.ClaimRewardResponse
import app.api.dto.CurrencySpendResponse
import app.weldedex.codes.ObdeVik
import app.sollavex.SollaVexResponse
import app.api.dto.SoundsResponse
import app.api.dto.StaticHostResponse
import app.sync.CoinsSyncData
import app.api.dto.SummaryResponse
import app.gift2.ProductGiftAddResponse
import app.api.dto.LevelsResponse
import app.network.dto.DownloadSinglePuzzleCoinsResponse
import app.beldavex.BeldaVexCollectGrandRewardResponse
import app.api.dto.SubscriptionProductsResponse
import app.sollavex.SollaVexAssembleResponse
import app.api.dto.SocialPuzzleCreateResponse
import app.api.dto.RewardsAddResponse
import app.api.dto.ProductDownloadCoinsResponse
import app.events2.EventInfo
import app.api.dto.CollectEventSyncResponse
import app.api.dto.BackgroundsResponse
import app.api.dto.AchievementRewardResponse

/**
 * Several members share a reply type: StatusResponse, AchievementsResponse, Stats2GetResponse and
 * DownloadSinglePuzzleResponse each come back from more than one call. The type alone therefore
 * does not tell which call produced a value.
 */
interface GameApi {

    suspend fun addEventPoints(eventName: String, points: Int): EventPointsResponse

    /**
     * playedSeconds is a Long while maxLevels is an Int. The reply has the same Stats2GetResponse
     * type that getTopLevels returns from the maxLevels count alone.
     */
    suspend fun saveSession(
        playedSeconds: Long,
        maxLevels: Int,
        assembledPuzzles: List<AssembledPuzzleDto>,
    ): Stats2GetResponse

    suspend fun getSinglePuzzle(singlePuzzleId: Long): DownloadSinglePuzzleResponse

    fun getLocale(): String

    suspend fun requestAffiliateMarket(type: String, affiliateMarketId: String): RewardsAddResponse

    suspend fun getClaimReward(): ClaimRewardResponse

    suspend fun getDailyBonus(): DailyBonusGetResponse

    @BlockingCall
    fun getPurchaseStats(
        returnStats: Int,
        data: String?,
        data2: String?,
        boost: Int?,
        products: List<String>?,
        eventName: String?,
    ): ApiRequest<CollectEventSyncResponse>

    /**
     * Takes receipt before signature, as verifyInAppPurchase does. All three are Strings, so a
     * positional mix-up still compiles, and named arguments guard against it.
     */
    suspend fun verifyPurchaseReceipt(
        eventName: String,
        receipt: String,
        signature: String,
    ): BeldaVexBuyPremiumResponse

    @BlockingCall
    fun getScaledLevels(scale: Int): ApiRequest<SocialPuzzleConfig>

    suspend fun getOffers(): OffersResponse

    fun getLocalizedProductName(productCode: String): String

    suspend fun getSharedPuzzle(shareHash: String): ProductGiftAddResponse

    suspend fun logEventStep(eventName: String, step: Int, isPremium: Boolean): BeldaVexCollectRewardResponse

    suspend fun getImage(imageId: Long): DownloadSinglePuzzleResponse

    suspend fun getScreen(screenName: String, flow: String?): ScreenResponse

    suspend fun getUpdates(lastDate: Long?, flow: String?): SummaryResponse

    suspend fun verifyInAppPurchase(inappId: String, receipt: String, signature: String): CookingEvent

    @BlockingCall
    fun linkEmailAccount(email: String): ApiRequest<StatusResponse>

    suspend fun getSubscriptionStatus(): SubscriptionGetResponse

    suspend fun trackEvent(eventName: String): TrackEventResponse

    @BlockingCall
    fun getLeaderboard(): ApiRequest<LeaderboardResponse>

    suspend fun trackEventOnce(eventName: String): SollaVexStartResponse

    /**
     * receipt and signature are nullable here and verifyReceipt has no default. In
     * productDownloadPurchase both strings are required and verifyReceipt defaults to true.
     */
    suspend fun confirmPurchase(
        productCode: String,
        packageCode: String?,
        price: String,
        currencyCode: String,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean,
    ): SandboxSettings

    suspend fun getStaticHost(): StaticHostResponse

    suspend fun getSubscriptionProducts(ids: List<String>): SubscriptionProductsResponse

    @BlockingCall
    fun uploadScores(data: List<CoinsSyncData>): ApiRequest<CoinsSyncResponse>

    /**
     * A call that omits extended sends the Int 1; the parameter is not a Boolean.
     */
    suspend fun getInstalledProductsAsync(extended: Int = 1): InstalledProductsResponse

    suspend fun getConfig(flow: String?): ConfigResponse

    /**
     * Takes the puzzles as one preformatted String rather than a list, so any encoding is left to
     * the caller; getRecipes works the same way.
     */
    suspend fun submitPuzzles(puzzles: String): PuzzleStatsResponse

    @BlockingCall
    fun getProductDetails(productCode: String): ApiRequest<ProductResponse>

    @BlockingCall
    fun submitRating(stars: Int, comment: String): ApiRequest<RatingResponse>

    @BlockingCall
    fun productDownloadCoins(productCode: String): ApiRequest<ProductDownloadCoinsResponse>

    suspend fun syncBoosts(data: List<BoostSyncData>): BoostResponse

    @BlockingCall
    fun getRecipes(recipes: String): ApiRequest<CookingEvent2>

    suspend fun getTemplates(templateVersion: String): VersionResponse

    suspend fun uploadFile(file: File): StatusResponse

    suspend fun getCurrentUser(): CurrentUserResponse

    /**
     * brief has a default but comes before the required subscription. A positional call must
     * therefore still pass brief. To keep the default, name the later argument, e.g.
     * productDownloadFree(code, subscription = true).
     */
    @BlockingCall
    fun productDownloadFree(
        productCode: String,
        brief: Boolean = true,
        subscription: Boolean,
    ): ApiRequest<ProductDownloadFreeResponse>

    /**
     * storePurchaseType is a raw Int. A call giving only the first four arguments sends true for
     * both brief and verifyReceipt.
     */
    @BlockingCall
    fun productDownloadPurchase(
        productCode: String,
        receipt: String,
        signature: String,
        storePurchaseType: Int,
        brief: Boolean = true,
        verifyReceipt: Boolean = true,
    ): ApiRequest<ProductDownloadPurchaseResponse>

    @BlockingCall
    fun getPromotions(): ApiRequest<ObdeVik>

    /**
     * Here signature comes before receipt, the reverse of verifyPurchaseReceipt and
     * verifyInAppPurchase. fromLocation and packID may be null, but appsflyerId may not.
     */
    suspend fun verifyProductPurchase(
        productCode: String,
        signature: String,
        receipt: String,
        appsflyerId: String,
        fromLocation: String?,
        packID: String?,
        verifyReceipt: Boolean,
    ): ReceiptResponse

    /**
     * syncRevision, getRevisionDiff and fetchChangesSince take the same (revision, flow) pair and
     * differ only in reply type. getDiff takes the revision without a flow.
     */
    suspend fun syncRevision(revision: Long, flow: String?): ProductsResponse

    @BlockingCall
    fun getVersionInfo(version: Int): ApiRequest<EventInfo>

    suspend fun getProductsBatch(productCodes: List<String>): ProductsBriefResponse

    suspend fun uploadEvents(data: List<AchievementProgress>): AchievementsResponse

    /**
     * User ids appear in three shapes across this interface: a List<Long> here, a List<String> in
     * getProfilesByIds, and a single String in getUsersInfo and getUsersByIdsString.
     */
    suspend fun getUsersByIds(ids: List<Long>): StaticImagesResponse

    @BlockingCall
    fun uploadImage(image: File, fileName: String): ApiRequest<SocialPuzzleCreateResponse>

    suspend fun getUserSettings(): AchievementsResponse

    suspend fun getBehaviours(): BehaviourResponse

    /**
     * bundleId defaults to null, so a two-argument call passes no bundle. flow is nullable but has
     * no default, so it must be given, even as null.
     */
    suspend fun gameConfigsAsync(osVersion: Int, flow: String?, bundleId: String? = null): GameConfigsResponse

    suspend fun submitBehaviours(behaviours: List<String>): StatusResponse

    suspend fun getGifts(): GetGiftsResponse

    suspend fun getSollaVex(): SollaVexResponse

    /**
     * difficulty is free text, rotation an Int and ratio a Float; nothing here restricts their
     * ranges.
     */
    @BlockingCall
    fun getGeneratedPuzzle(difficulty: String, rotation: Int, ratio: Float): ApiRequest<GeneratedPuzzleResponse>

    suspend fun getUsersInfo(ids: String): UsersInfoResponse

    suspend fun getRevisionDiff(revision: Long, flow: String?): RevisionDiffResponse

    @BlockingCall
    fun getCoinsBalance(): ApiRequest<StatusResponse>

    suspend fun checkMailingSubscription(checkMailingSubscriber: Boolean): MailingSubscriptionResponse

    suspend fun sendGaid(gaid: String): AdvertisingIdResponse

    suspend fun getPayerInfo(): PayerInfo

    suspend fun getBackgrounds(): BackgroundsResponse

    suspend fun getSounds(): SoundsResponse

    suspend fun getEventsData(): EventsDataWrapper

    fun observeProduct(productCode: String): ApiCall<ProductInfo>

    suspend fun getPuzzleByHash(hash: String): InstalledImagesResponse

    @BlockingCall
    fun getPurchaseOptions(type: CurrencyType2): ApiRequest<CurrencySpendResponse>

    suspend fun getLevel(id: Int): AchievementRewardResponse

    suspend fun getProfilesByIds(ids: List<String>): StatusResponse

    suspend fun getEventStatus(eventName: String): EventStatusResponse

    suspend fun getDiff(revision: Long): LevelsResponse

    suspend fun logEventItem(eventName: String, stepIndex: Int, item: String): EventItemResponse

    /**
     * limit is nullable, so a caller can leave the result count unset.
     */
    suspend fun searchProducts(query: String, flow: String?, limit: Int?): ProductSearchResponse

    suspend fun getSollaVexInfo(): SollaVexInfoResponse

    suspend fun logTimedEvent(eventType: String, eventName: String, duration: Long): StatusResponse

    /**
     * Like getSkinName, getLocale, getAppVersion and getSocialImageUrl, this is a non-suspend
     * function returning a String directly, so an implementation must answer without suspending.
     */
    fun getSkinUrl(skinId: Int): String

    @BlockingCall
    fun logout(): ApiRequest<StatusResponse>

    fun getSkinName(skinId: Int): String

    suspend fun getPuzzleData(hash: String): InstalledPicturesAddSharedResponse

    suspend fun getProductGift(productCode: String): ProductGiftResponse

    suspend fun getCurrencies(): CurrenciesResponse

    fun getAppVersion(): String

    suspend fun getSinglePuzzleData(singlePuzzleId: Long): DownloadSinglePuzzleCoinsResponse

    suspend fun getProductPurchaseInfo(productCode: String?): StatsResponse

    suspend fun getSocialPuzzles(): SocialPuzzlesResponse

    suspend fun getTopLevels(maxLevels: Int): Stats2GetResponse

    /**
     * limit and offset are plain Ints with no defaults. getPagedRecords takes the same pair but
     * returns a different reply type.
     */
    suspend fun getPagedItems(limit: Int, offset: Int): InstalledImagesResponse2

    /**
     * amount is an Int, while receipt and signature may be null. verifyReceipt must be passed
     * explicitly.
     */
    suspend fun purchaseCoins(
        productCode: String,
        amount: Int,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean,
    ): DataEnvelope

    suspend fun getRewardsList(): RewardsListResponse

    suspend fun uploadBoosts(data: List<BoostUsage>): BoostUsageResponse

    suspend fun logPuzzleStep(eventName: String, stepIndex: Int, puzzleIndex: Int): SollaVexAssembleResponse

    suspend fun fetchChangesSince(revision: Long, flow: String?): MessageListResponse

    suspend fun collectGrandReward(eventName: String): BeldaVexCollectGrandRewardResponse

    suspend fun getUsersByIdsString(idsString: String): StatusResponse

    fun getSocialImageUrl(socialImageId: String): String

    suspend fun getPagedRecords(limit: Int, offset: Int): InstalledPicturesResponse

    @BlockingCall
    fun getRecipeDetails(recipe: String): ApiRequest<EventProgress>
}
