package com.evrito.api.shopserver

import app.brilalor.api.CheckImagesResponse
import app.brilalor.api.RewardImageResponse
import com.google.gson.Gson
import com.evrito.api.GameApi
import com.evrito.api.shopserver.typeadapter.BehaviorsTypeAdapter
import com.evrito.api.shopserver.typeadapter.CoinsSyncTypeAdapter
import com.evrito.api.shopserver.typeadapter.ErrorTypeAdapter
import com.evrito.api.shopserver.typeadapter.FeaturedTargetAdapter
import com.evrito.api.shopserver.typeadapter.ShopDateTypeAdapter
import com.evrito.api.shopserver.typeadapter.ShopLegacyDateTypeAdapter
import converter.JsonConverterFactory
import app.api.dto.AchievementsResponse
import app.api.dto.BaseResponse
import app.api.dto.Behaviours
import app.api.dto.ErrorResponse
import okhttp3.OkHttpClient
import app.json.GsonProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.dto.EpochDate
import app.dto.FeaturedTarget
import api2.Logger2
import api2.RequestRewriter
import app.api.AuthSession
import app.sync.AchievementProgressData
import app.sync.RewardType
import java.util.Date
import retrofit2.Retrofit
import app.sollavex.SollaVexAssembleResponse
import app.api.dto.AssembledPuzzleGetResponse
import app.api.dto.AvatarsResponse
import app.api.dto.EmptyRewardDto
import app.events2.BasicEvent
import app.events2.BonusIngredientEvent
import app.events2.EventCoinsRecord
import app.events2.GameConfig
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import app.events2.BonusIngredientEventCopy
import app.events2.EventInfo
import app.events2.EventSummary
import app.api.dto.ApiResponse
import app.api.dto.CollectEventSyncResponse
import app.api.dto.FeaturedPopups
import app.sollavex.SollaVexResponse
import app.api.dto.InstalledProductsGetResponse
import app.gift2.GetGiftsResponse
import subscription.SubscriptionGetResponse
import app.api.dto.SubscriptionProductsResponse
import app.api.dto.UserInfoResponse
import app.gift2.ProductGiftAddResponse
import app.gift2.ProductGiftBuyResponse
import app.api.dto.HuaweiPurchaseCheck
import app.api.dto.PurchaseCallbackRequest
import app.api.dto.HuaweiPurchaseInfoResponse
import app.network.dto.InstalledImages
import app.network.dto.InstalledImagesAddSharedResponse
import app.network.dto.InstalledPictureAddSharedResponse
import app.api.dto.LevelsResponse
import app.api.dto.MainScreenResponse
import app.api.dto.MessagesResponse
import app.api.dto.ProductDownloadCoinsResponse
import app.api.dto.ProductDownloadFreeResponse
import app.api.dto.ProductResponse
import app.network.dto.InstalledPictures
import app.sollavex.SollaVexProgressResponse
import app.api.dto.ApiResult
import app.api.dto.SandboxStatus
import app.api.dto.AchievementRewardResponse
import app.api.dto.RefundsCloseResponse
import app.api.dto.RefundsGetResponse
import app.api.dto.RewardsAddResponse
import app.api.dto.RewardsAddScheduledResponse
import app.api.dto.RewardsGetResponse
import app.beldavex.BeldaVexCollectRewardResponse
import app.beldavex.BeldaVexGetResponse
import app.beldavex.BeldaVexProgressResponse
import app.beldavex.BeldaVexStartResponse
import app.api.dto.ImageServerConfig
import app.api.dto.SocialPuzzleCreateResponse
import app.network.dto.ShareImage
import app.network.dto.SharePicture
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import boosts.Boost
import app.api.dto.BackgroundsResponse
import app.api.dto.BehaviourResponse
import events.EventCheck
import boosts.dto.BoostsBuyResponse
import app.sollavex.SollaVexCompleteResponse
import app.api.dto.CoinsSyncResponse
import app.api.dto.CurrencyBuyResponse
import app.api.dto.PayerStatus
import app.sync.CoinsSyncData
import app.api.dto.CurrencySpendResponse
import app.dto.ImagePurchaseType
import app.rewards.ClaimRewardResponse
import app.network.dto.DownloadSinglePuzzleCoinsResponse
import app.network.dto.DownloadSinglePuzzleResponse
import bonus.DailyBonusResponse
import app.api.dto.ObdeVikResponse
import app.api.dto.GameConfigs
import app.api.dto.ProductDownloadPurchaseResponse
import app.api.dto.ProductExtraResponse
import app.api.dto.ProductsBriefResponse
import app.api.dto.ProductsResponse
import retrofit2.Call
import app.api.dto.SearchResponse
import app.beldavex.BeldaVexBuyPremiumResponse
import app.beldavex.BeldaVexCollectGrandRewardResponse
import app.sollavex.SollaVexStart
import app.api.dto.SoundsResponse
import app.api.dto.StaticHostResponse
import okhttp3.RequestBody.Companion.asRequestBody
import util.HashUtils
import java.util.LinkedHashMap
import app.api.dto.Stats2GetResponse
import app.api.dto.SummaryResponse
import app.api.dto.UnixtimeResponse
import app.dto.AssembledPuzzleDto
import boosts.BoostSyncItem
import boosts.dto.BoostsSyncResponse
import subscription.SubscriptionUpdateResponse

/**
 * Implements GameApi over the shop server. tokenInterceptor and tokenStorage may be null; without
 * them requests go out with no token interceptor and auth failures clear nothing.
 */
class ShopClient(
    private val config: ShopServerConfig,
    private val logger: Logger2,
    private val tokenInterceptor: TokenAuthInterceptor?,
    private val tokenStorage: AuthSession?
) : GameApi {
    
    // Serializes authorized requests
    private val mutex = Mutex()
    /**
     * Must stay above publicApi and api: property initializers run in order, and createRetrofitApi
     * reads gson, which would still be null if declared later.
     */
    private val gson: Gson = createGson()
    
    // Public API (не требует авторизации)
    private var publicApi: ShopServerApi2 = createRetrofitApi(ShopServerApi2::class.java, withTokenInterceptor = false)
    
    // Authorized API (требует авторизации)
    private var api: ShopServerApi = createRetrofitApi(ShopServerApi::class.java, withTokenInterceptor = true)
    
    private fun createGson(): Gson {
        return GsonProvider.getBaseGsonBuilder()
            .registerTypeAdapter(RewardType::class.java, CoinsSyncTypeAdapter())
            .registerTypeAdapter(ErrorResponse::class.java, ErrorTypeAdapter())
            .registerTypeAdapter(Date::class.java, ShopDateTypeAdapter())
            .registerTypeAdapter(EpochDate::class.java, ShopLegacyDateTypeAdapter())
            .registerTypeAdapter(FeaturedTarget::class.java, FeaturedTargetAdapter())
            .registerTypeAdapter(Behaviours::class.java, BehaviorsTypeAdapter())
            .create()
    }
    
    /**
     * Each API gets its own HTTP client and Retrofit instance, both aimed at config.serverUrl and
     * converting with the shared gson.
     */
    private fun <T : Any> createRetrofitApi(clazz: Class<T>, withTokenInterceptor: Boolean): T {
        val client = createHttpClient(withTokenInterceptor)

        val converterFactory = JsonConverterFactory.create(gson)

        val retrofit = Retrofit.Builder()
            .baseUrl(config.serverUrl)
            .client(client.build())
            .addConverterFactory(converterFactory)
            .build()

        return retrofit.create(clazz)
    }
    
    private fun createHttpClient(withTokenInterceptor: Boolean): OkHttpClient.Builder {
        val builder = RequestRewriter.createOkHttp(logger)
            .addInterceptor(DeviceParamsInterceptor(config, logger))
        
        if (withTokenInterceptor) {
            // Only the authorized client gets the token interceptor. It is handed the same gson so
            // its parsing uses the adapters registered above.
            tokenInterceptor?.let { 
                it.setGson(gson)
                builder.addInterceptor(it)
            }
        }
        
        builder.addInterceptor(ResponseLoggingInterceptor(gson, logger))
        return builder
    }
    
    /**
     * Clears the session only when error.authFailed is true; a null error or null flag leaves it
     * alone. The response is returned unchanged either way.
     */
    private fun <T : BaseResponse> checkResponse(response: T): T {
        // Проверяем на authFailed и очищаем storage если нужно
        response.error?.authFailed?.let { authFailed ->
            if (authFailed) {
                tokenStorage?.clear()
            }
        }
        
        return response
    }
    
    override suspend fun addAchievementsProgress(data: List<AchievementProgressData>): AchievementsResponse {
        // Serialized before taking the lock, so the mutex covers only the request itself.
        val dataString = gson.toJson(data)

        return mutex.withLock {
            checkResponse(api.addAchievementsProgress(dataString))
        }
    }

    override suspend fun brilaLorCheckImages(): CheckImagesResponse {
        return mutex.withLock {
            checkResponse(api.brilaLorCheckImages())
        }
    }

    override suspend fun brilaLorRewardImage(): RewardImageResponse {
        return mutex.withLock {
            checkResponse(api.brilaLorRewardImage())
        }
    }

    override suspend fun assembleSollaVex(eventName: String, stepIndex: Int, puzzleIndex: Int): SollaVexAssembleResponse {
        // Returning from inside withLock still releases the lock, as does an exception from the
        // request or checkResponse.
        mutex.withLock {
            return checkResponse(api.assembleSollaVex(eventName, stepIndex, puzzleIndex))
        }
    }

    override suspend fun assembledPuzzleAddAsync(puzzles: String): EmptyRewardDto {
        mutex.withLock {
            return checkResponse(api.assembledPuzzleAdd(puzzles))
        }
    }

    override suspend fun assembledPuzzleGetAsync(productCode: String?): AssembledPuzzleGetResponse {
        mutex.withLock {
            return checkResponse(api.assembledPuzzleGet("1", productCode))
        }
    }

    override suspend fun avatarsGet(): AvatarsResponse {
        mutex.withLock {
            return checkResponse(api.avatarsGet())
        }
    }

    // Authorized requests run one at a time; the response is passed through clearTokenOnAuthFailure while the lock is held.
    override suspend fun event2AssembleAsync(difficulty: String, rotation: Int, ratio: Float): BonusIngredientEvent = mutex.withLock {
        clearTokenOnAuthFailure(api.event2Assemble(difficulty, rotation, ratio))
    }

    @Deprecated(message = "")
    override fun event2Config(scale: Int): Single<GameConfig> = rxSingle { event2ConfigAsync(scale) }

    /**
     * Goes through publicApi without the mutex or clearTokenOnAuthFailure, so config fetches can
     * run alongside the locked calls.
     */
    override suspend fun event2ConfigAsync(scale: Int): GameConfig = publicApi.event2Config(scale)

    @Deprecated(message = "")
    override fun event2Cook(recipe: String): Single<EventCoinsRecord> = rxSingle { event2CookAsync(recipe) }

    override suspend fun event2CookAsync(recipe: String): EventCoinsRecord = mutex.withLock {
        clearTokenOnAuthFailure(api.event2Cook(recipe))
    }

    @Deprecated(message = "")
    override fun event2Get(): Single<BasicEvent> = rxSingle { event2GetAsync() }

    override suspend fun event2GetAsync(): BasicEvent = mutex.withLock {
        clearTokenOnAuthFailure(api.event2Get())
    }

    @Deprecated(message = "")
    override fun event2Purchase(inappId: String, receipt: String, signature: String): Single<BonusIngredientEventCopy> {
        // The Single runs the suspending call only when subscribed, so it waits on the same lock
        // as direct suspending callers.
        return rxSingle { event2PurchaseAsync(inappId, receipt, signature) }
    }

    override suspend fun event2PurchaseAsync(
        inappId: String,
        receipt: String,
        signature: String
    ): BonusIngredientEventCopy {
        // Only one shop request holds the lock at a time; the Mutex is not reentrant, so calling
        // another locked method inside this block would suspend forever.
        return mutex.withLock { checkResponse(api.event2Purchase(inappId, receipt, signature)) }
    }

    @Deprecated(message = "")
    override fun event2Sell(recipes: String): Single<EventSummary> {
        return rxSingle { event2SellAsync(recipes) }
    }

    override suspend fun event2SellAsync(recipes: String): EventSummary {
        return mutex.withLock {
            checkResponse(api.event2Sell(recipes))
        }
    }

    @Deprecated(message = "")
    override fun event2Start(version: Int): Single<EventInfo> {
        return rxSingle { event2StartAsync(version) }
    }

    override suspend fun event2StartAsync(version: Int): EventInfo {
        return mutex.withLock { checkResponse(api.event2Start(version)) }
    }

    override fun eventMarkUrl(skinId: Int): String {
        // serverUrl is joined with no separator, so it must end with a slash; skinId 12 appends
        // "upload/event_skins/12/x1/mark.png".
        return "${config.serverUrl}upload/event_skins/$skinId/x1/mark.png"
    }

    /**
     * No separator is added, so serverUrl must end with a slash: "h/" and 7 give
     * "h/upload/event_skins/7/skin_x2.tar".
     */
    override fun eventSkinUrl(skinId: Int): String =
        "${config.serverUrl}upload/event_skins/$skinId/skin_x2.tar"

    @Deprecated("")
    override fun eventStats(
        returnStats: Int,
        data: String?,
        data2: String?,
        boost: Int?,
        products: List<String>?,
        eventName: String?
    ): Single<CollectEventSyncResponse> =
        rxSingle {
            // Delegates to the suspend version, so Rx callers also wait on the mutex.
            eventStatsAsync(
                returnStats,
                data,
                data2,
                boost,
                products,
                eventName
            )
        }

    override suspend fun eventStatsAsync(
        returnStats: Int,
        data: String?,
        data2: String?,
        boost: Int?,
        products: List<String>?,
        eventName: String?
    ): CollectEventSyncResponse =
        mutex.withLock {
            // Products are sent as one comma-separated string, so [a, b] becomes "a,b"; a null
            // list stays null.
            api.eventStats(
                returnStats,
                data = data,
                raw_data = data2,
                rr = boost,
                products = products?.joinToString(",", ),
                eventName = eventName
            ).clearTokenOnAuthFailure()
        }


    override suspend fun excludeFromAbTests(behaviours: List<String>): BaseResponse =
        mutex.withLock {
                api.excludeFromAbTests(behaviours).clearTokenOnAuthFailure()
            }

    /**
     * Goes to the public api without the mutex or token handling, so it can run alongside
     * authorized calls.
     */
    override suspend fun featuredPopupsAsync(flow: String?): FeaturedPopups =
        publicApi.featuredPopups(flow)

    override suspend fun gaidAdd(gaid: String): ApiResponse =
        mutex.withLock {
            api.gaidAdd(gaid).clearTokenOnAuthFailure()
        }

    /**
     * Kotlin's Mutex is not reentrant, so calling another locked method of this class from inside
     * this block would suspend forever.
     */
    override suspend fun getInstalledProductsAsync(): InstalledProductsGetResponse = mutex.withLock {
        checkResponse(api.getInstalledProducts())
    }
    /**
     * Delegates to the suspend version, so it waits on the same mutex. The coroutine starts only
     * when the Single is subscribed.
     */
    @Deprecated("")
    override fun getInstalledProducts(): Single<InstalledProductsGetResponse> = rxSingle { getInstalledProductsAsync() }



    override suspend fun getSubscriptionAsync(): SubscriptionGetResponse = mutex.withLock {
        checkResponse(api.getSubscription())
    }
    @Deprecated("")
    override fun getSubscription(): Single<SubscriptionGetResponse> = rxSingle { getSubscriptionAsync() }


    override suspend fun getGifts(): GetGiftsResponse = mutex.withLock {
        checkResponse(api.getGifts())
    }

    override suspend fun getSollaVex(): SollaVexResponse = mutex.withLock {
        checkResponse(api.getSollaVex())
    }

    override suspend fun getSubscriptionProductsAsync(): SubscriptionProductsResponse {
        // The lock is held through both the call and checkResponse, so requests run one at a time
        // and a slow one delays the rest.
        return mutex.withLock { checkResponse(api.getSubscriptionProducts()) }
    }

    override suspend fun getUserInfo(checkMailingSubscriber: Boolean): UserInfoResponse {
        // The flag is sent as 1 or 0.
        return mutex.withLock { checkResponse(api.getUserInfo(if (checkMailingSubscriber) 1 else 0)) }
    }

    override suspend fun elroTixAdd(shareHash: String): ProductGiftAddResponse {
        return mutex.withLock { checkResponse(api.elroTixAdd(shareHash)) }
    }

    override suspend fun elroTixBuyCoins(productCode: String): ProductGiftBuyResponse {
        return mutex.withLock { checkResponse(api.elroTixBuy(productCode)) }
    }

    @Deprecated("")
    override fun huaweiPurchaseCreate(
        productCode: String,
        productNo: String
    ): Single<PurchaseCallbackRequest> = rxSingle {
        // Runs only on subscription and takes the same lock.
        huaweiPurchaseCreateAsync(productCode, productNo)
    }


    override suspend fun huaweiPurchaseCreateAsync(
        productCode: String,
        productNo: String
    ): PurchaseCallbackRequest {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.huaweiPurchaseCreate(productCode, productNo))
        }
    }


    @Deprecated("")
    override fun huaweiPurchaseCheck(
        requestId: String
    ): Single<HuaweiPurchaseCheck> = rxSingle {
        huaweiPurchaseCheckAsync(requestId)
    }

    override suspend fun huaweiPurchaseCheckAsync(
        requestId: String
    ): HuaweiPurchaseCheck {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.huaweiPurchaseCheck(requestId))
        }
    }


    override suspend fun elroTixSetCompleted(ids: List<String>): BaseResponse {
        // For example, ["a", "b"] becomes "a,b", and an empty list becomes "".
        val idsString = ids.joinToString(",")
        mutex.withLock {
            return clearTokenOnAuthFailure(api.elroTixSetCompleted(idsString))
        }
    }

    @Deprecated(message = "")
    override fun huaweiPurchaseInfo(pageNo: Long, ts: Long): Single<HuaweiPurchaseInfoResponse> = rxSingle {
        huaweiPurchaseInfoAsync(pageNo, ts)
    }

    override suspend fun huaweiPurchaseInfoAsync(pageNo: Long, ts: Long): HuaweiPurchaseInfoResponse {
        return mutex.withLock { clearTokenOnAuthFailure(api.huaweiPurchaseInfo(pageNo, ts)) }
    }

    override suspend fun installedImagesAddShared(hash: String): InstalledImagesAddSharedResponse {
        return mutex.withLock { clearTokenOnAuthFailure(api.installedImagesAddShared(hash)) }
    }

    override suspend fun installedImagesGet(limit: Int, offset: Int): InstalledImages {
        return mutex.withLock { clearTokenOnAuthFailure(api.installedImagesGet(limit, offset)) }
    }

    override suspend fun installedPicturesAddShared(hash: String): InstalledPictureAddSharedResponse {
        return mutex.withLock { clearTokenOnAuthFailure(api.installedPicturesAddShared(hash)) }
    }

    /**
     * The lock stays held until clearTokenOnAuthFailure returns, so no other authenticated call
     * starts in between.
     */
    override suspend fun installedPicturesGet(limit: Int, offset: Int): InstalledPictures = mutex.withLock { clearTokenOnAuthFailure(api.installedPicturesGet(limit, offset)) }

    /**
     * rxSingle is cold: the suspend call runs again on each subscription, on Dispatchers.Default
     * because no context is passed.
     */
    @Deprecated("")
    override fun levels(revision: Long): Single<LevelsResponse> = rxSingle { levelsAsync(revision) }

    override suspend fun levelsAsync(revision: Long): LevelsResponse = publicApi.levels(revision = revision)

    override suspend fun mainScreenAsync(revision: Long, flow: String?): MainScreenResponse = publicApi.mainScreen(revision, flow)

    override suspend fun messages(lastDate: Long?, flow: String?): MessagesResponse = publicApi.messages(lastDate, flow)

    @Deprecated("")
    override fun product(productCode: String): Single<ProductResponse> = rxSingle { productAsync(productCode) }

    override suspend fun productAsync(productCode: String): ProductResponse = publicApi.product(productCode = productCode)

    @Deprecated("")
    override fun productDownloadCoins(productCode: String): Single<ProductDownloadCoinsResponse> = rxSingle { productDownloadCoinsAsync(productCode) }

    /**
     * The action string and count are fixed here. The caller cannot choose them.
     */
    override suspend fun productDownloadCoinsAsync(productCode: String): ProductDownloadCoinsResponse = mutex.withLock { clearTokenOnAuthFailure(api.productDownloadCoins(productCode, "buy_product", 1)) }

    @Deprecated("")
    override fun productDownloadFree(productCode: String, brief: Boolean, subscription: Boolean): Single<ProductDownloadFreeResponse> = rxSingle { productDownloadFreeAsync(productCode, brief, subscription) }

    override suspend fun progressSollaVex(eventName: String, stepIndex: Int, item: String): SollaVexProgressResponse =
        mutex.withLock { clearTokenOnAuthFailure(api.progressSollaVex(eventName, stepIndex, item)) }

    @Deprecated("")
    override fun rateItFeedback(stars: Int, comment: String): Single<ApiResult> = rxSingle {
        rateItFeedbackAsync(stars, comment)
    }

    override suspend fun rateItFeedbackAsync(stars: Int, comment: String): ApiResult =
        mutex.withLock { clearTokenOnAuthFailure(api.rateItFeedback(stars, comment)) }

    override suspend fun receiptAsync(
        inapp: String, packageCode: String?, price: String, currencyCode: String,
        receipt: String?, signature: String?, verifyReceipt: Boolean,
    ): SandboxStatus {
        // Sends 0 only when verification is switched off; otherwise null is passed.
        val verify = if (!verifyReceipt) 0 else null
        return mutex.withLock {
            clearTokenOnAuthFailure(
                api.receipt(
                    inapp = inapp,
                    packageCode = packageCode,
                    price = price,
                    currency = currencyCode,
                    orderId = receipt,
                    transactionToken = signature,
                    verified = verify,
                )
            )
        }
    }

    @Deprecated("")
    override fun refundsGet(): Single<RefundsGetResponse> {
        // Each subscription runs a new locked request.
        return rxSingle { refundsGetAsync() }
    }

    override suspend fun refundsGetAsync(): RefundsGetResponse {
        return mutex.withLock {
            clearTokenOnAuthFailure(api.refundsGet())
        }
    }

    @Deprecated("")
    override fun refundsSetClosed(ids: List<String>): Single<RefundsCloseResponse> {
        return rxSingle { refundsSetClosedAsync(ids) }
    }

    override suspend fun refundsSetClosedAsync(ids: List<String>): RefundsCloseResponse {
        // The ids are joined before the lock is taken, so waiting callers don't hold it; for
        // example ["a", "b"] becomes "a,b".
        val idsString: String = ids.joinToString(separator = ",")
        return mutex.withLock {
            clearTokenOnAuthFailure(api.refundsSetClosed(idsString))
        }
    }

    override suspend fun rewardAchievement(id: Int): AchievementRewardResponse {
        return mutex.withLock {
            clearTokenOnAuthFailure(api.rewardAchievement(id))
        }
    }

    //REWARD

    override suspend fun rewardAdd(
        type: String,
        affiliateMarketId: String
    ): RewardsAddResponse {
        return mutex.withLock {
            checkResponse(
                api.rewardAdd(
                    type = type,
                    affiliateMarketId = affiliateMarketId
                )
            )
        }
    }

    override suspend fun rewardAddScheduled(ids: String): RewardsAddScheduledResponse {
        return mutex.withLock {
            checkResponse(
                api.rewardAddScheduled(
                    ids = ids
                )
            )
        }
    }

    override suspend fun rewardGet(): RewardsGetResponse {
        return mutex.withLock {
            checkResponse(
                api.rewardGet()
            )
        }
    }

    override suspend fun rewardGetSetClosed(idsString: String): BaseResponse {
        return mutex.withLock {
            checkResponse(
                api.rewardGetSetClosed(
                    ids = idsString
                )
            )
        }
    }

    /**
     * Wraps the suspend call in an Rx Single whose body runs only on subscribe, once per
     * subscriber.
     */
    @Deprecated("")
    override fun scheduleDeleteUserAccount(): Single<BaseResponse> = rxSingle {
        scheduleDeleteUserAccountAsync()
    }

    /**
     * Kotlin's Mutex is not reentrant, so a locked method here must never call another locked
     * method.
     */
    override suspend fun beldaVexCollectReward(eventName: String, step: Int, isPremium: Boolean): BeldaVexCollectRewardResponse = mutex.withLock {
        // The server takes the premium flag as 0 or 1.
        val isPremiumValue = if (isPremium) 1 else 0
        // The response is checked while the lock is still held, so the next request waits for this
        // check.
        clearTokenOnAuthFailure(api.beldaVexCollectReward(eventName, step, isPremiumValue))
    }

    override suspend fun beldaVexGet(): BeldaVexGetResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.beldaVexGet())
    }

    override suspend fun beldaVexProgress(eventName: String, points: Int): BeldaVexProgressResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.beldaVexProgress(eventName, points))
    }

    override suspend fun beldaVexStart(eventName: String): BeldaVexStartResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.beldaVexStart(eventName))
    }

    /**
     * The path is appended with no separator, so config.serverUrl must end with a slash.
     */
    override fun secretPuzzleUrl(): String = config.serverUrl + "upload/missions/secret_puzzles/2000x1440.jpg"

    override suspend fun sendLogsAsync(file: File): BaseResponse {
        val requestFileBody = RequestBody.create("text/plain".toMediaTypeOrNull(), file)
        val bodyPart = MultipartBody.Part.createFormData("log", file.name, requestFileBody)
        // The multipart body is built before taking the lock, so other calls don't wait on this
        // work.
        return mutex.withLock {
            clearTokenOnAuthFailure(api.sendLog(bodyPart))
        }
    }

    override suspend fun shareImage(id: Int, hidden: Boolean): ShareImage {
        // The server takes the flag as an integer, 1 for hidden and 0 otherwise.
        val hiddenValue = if (hidden) 1 else 0
        return mutex.withLock {
            clearTokenOnAuthFailure(api.shareImage(id, hiddenValue))
        }
    }

    override suspend fun sharePicture(
        packageCode: String,
        imageId: String,
        hidden: Boolean
    ): SharePicture {
        val hiddenValue = if (hidden) 1 else 0
        return mutex.withLock {
            clearTokenOnAuthFailure(
                api.sharePicture(packageCode, imageId, hiddenValue)
            )
        }
    }

    override suspend fun singlePuzzles(ids: List<Long>): ImageServerConfig {
        // Uses publicApi outside the lock. Ids [3, 7] become "3,7", and an empty list sends "".
        return publicApi.singlePuzzles(ids.joinToString(","))
    }

    override fun skinsUrl(): String {
        // serverUrl is joined as is, so it must end with "/".
        return config.serverUrl + "upload/skins/" + config.device + ".tar"
    }

    override fun socialImageUrl(socialImageId: String): String {
        return config.serverUrl + "upload/$socialImageId"
    }

    @Deprecated("")
    override fun socialPuzzleCreate(
        image: File,
        fileName: String
    ): Single<SocialPuzzleCreateResponse> {
        // The upload runs on each subscription, not when this method is called.
        return rxSingle { socialPuzzleCreateAsync(image, fileName) }
    }

    /**
     * Returns the response unchanged; a token failure also clears the stored token, unless
     * tokenStorage is null.
     */
    private fun <T : BaseResponse> clearTokenOnAuthFailure(response: T): T {
        if (response.getIsTokenFailed()) {
            logger.Error("ShopClient: Token authentication failed, clearing token")
            tokenStorage?.clearToken()
        }
        return response
    }

    override suspend fun backgroundsGet(): BackgroundsResponse {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.backgroundsGet())
        }
    }


    override suspend fun behavioursAsync(): BehaviourResponse {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.behaviours())
        }
    }

    // Not serialized under the request lock.
    override suspend fun buyBoosts(data: List<Boost>): BoostsBuyResponse {
        val body = gson.toJson(data)
        return api.buyBoosts(body)
    }

    override suspend fun cancelDeleteUserAccountAsync(): BaseResponse {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.cancelDeleteUserAccount())
        }
    }

    @Deprecated("")
    override fun cancelDeleteUserAccount(): Single<BaseResponse> {
        // The Single takes the same lock, only once subscribed.
        return rxSingle { cancelDeleteUserAccountAsync() }
    }

    override suspend fun checkEvents(): EventCheck {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.checkEvents())
        }
    }

    override suspend fun checkPayer(): PayerStatus = mutex.withLock {
        return@withLock checkResponse(api.checkPayer())
    }

    @Deprecated("")
    override fun coinsSync(data: List<CoinsSyncData>): Single<CoinsSyncResponse> =
        rxSingle { coinsSyncAsync(data) }

    override suspend fun coinsSyncAsync(data: List<CoinsSyncData>): CoinsSyncResponse {
        // Converted to JSON before taking the lock, so the lock covers only the request.
        val dataString = gson.toJson(data)
        return mutex.withLock {
            return@withLock checkResponse(api.coinsSync(dataString))
        }
    }

    override suspend fun completeSollaVex(eventName: String): SollaVexCompleteResponse =
        mutex.withLock {
            return@withLock checkResponse(api.completeSollaVex(eventName))
        }

    @Deprecated("")
    override fun currencyBuy(
        productCode: String,
        amount: Int,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean
    ): Single<CurrencyBuyResponse> = rxSingle {
        currencyBuyAsync(productCode, amount, receipt, signature, verifyReceipt)
    }

    override suspend fun currencyBuyAsync(productCode: String, amount: Int, receipt: String?, signature: String?, verifyReceipt: Boolean): CurrencyBuyResponse = mutex.withLock {
        // verifyReceipt true sends null for the flag and false sends 0, so the server gets an
        // explicit zero only when verification is off.
        val verify = if (verifyReceipt) null else 0
        // The response is passed through clearTokenOnAuthFailure while the lock is still held, so
        // the next queued request runs only after that step.
        clearTokenOnAuthFailure(api.currencyBuy(productCode, amount, receipt, signature, verify))
    }

    /**
     * The Rx wrapper calls the suspend version, so Rx callers also wait on the same mutex.
     */
    @Deprecated("")
    override fun currencySpend(type: ImagePurchaseType): Single<CurrencySpendResponse> = rxSingle { currencySpendAsync(type) }

    override suspend fun currencySpendAsync(type: ImagePurchaseType): CurrencySpendResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.currencySpend(type.value))
    }

    override suspend fun briteVel(): ClaimRewardResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.briteVel())
    }

    @Deprecated("")
    override fun deletePushToken(): Single<BaseResponse> = rxSingle { deletePushTokenAsync() }

    // ---------------------------------------------------------------------
    // API operations
    // ---------------------------------------------------------------------

    override suspend fun deletePushTokenAsync(): BaseResponse {
        // Response handling stays inside the lock, so whatever clearTokenOnAuthFailure changes is
        // done before the next queued request starts.
        return mutex.withLock {
            clearTokenOnAuthFailure(api.deletePushToken())
        }
    }

    override suspend fun downloadSinglePuzzleByCoins(singlePuzzleId: Long): DownloadSinglePuzzleCoinsResponse {
        return mutex.withLock {
            clearTokenOnAuthFailure(api.downloadSinglePuzzleByCoins(singlePuzzleId))
        }
    }

    override suspend fun downloadSinglePuzzleByFree(singlePuzzleId: Long): DownloadSinglePuzzleResponse {
        return mutex.withLock {
            clearTokenOnAuthFailure(api.downloadSinglePuzzleByFree(singlePuzzleId))
        }
    }

    override suspend fun downloadSinglePuzzleBySubscription(imageId: Long): DownloadSinglePuzzleResponse {
        return mutex.withLock {
            clearTokenOnAuthFailure(api.downloadSinglePuzzleBySubscription(imageId))
        }
    }

    /**
     * rxSingle starts the coroutine on each subscription; disposing the Single cancels it.
     */
    @Deprecated("")
    override fun event2Assemble(difficulty: String, rotation: Int, ratio: Float): Single<BonusIngredientEvent> = rxSingle {
        event2AssembleAsync(difficulty, rotation, ratio)
    }

    /**
     * rxSingle is cold, so each subscription starts a new request.
     */
    @Deprecated("")
    override fun gameConfigs(osVersion: Int, flow: String?, bundleId: String?): Single<GameConfigs> =
        rxSingle { gameConfigsAsync(osVersion, flow, bundleId) }

    /**
     * Uses publicApi without the mutex, so it can run alongside the authenticated calls.
     */
    override suspend fun gameConfigsAsync(osVersion: Int, flow: String?, bundleId: String?): GameConfigs {
        return publicApi.gameConfigs(bundleId, osVersion, flow)
    }


    override suspend fun getAchievements(): AchievementsResponse = mutex.withLock  {
        api.getAchievements().checkResponse()
    }

    @Deprecated("")
    override fun getObdeVik(): Single<ObdeVikResponse> =
        rxSingle { getObdeVikAsync() }


    override suspend fun getObdeVikAsync():  ObdeVikResponse = mutex.withLock {
        api.getObdeVik().checkResponse()
    }


    override suspend fun getDailyBonus(): DailyBonusResponse = mutex.withLock {
        api.getDailyBonus().checkResponse()
    }

    override suspend fun productDownloadFreeAsync(
        productCode: String,
        brief: Boolean,
        subscription: Boolean
    ): ProductDownloadFreeResponse = mutex.withLock {
        // The auth-failure handling runs inside the lock, so the next authorized request starts
        // only after this result is handled.
        clearTokenOnAuthFailure(
            api.productDownloadFree(
                productCode = productCode,
                brief = if (brief) 1 else 0,
                subscription = if (subscription) 1 else null
            )
        )
    }

    @Deprecated("")
    override fun productDownloadPurchase(
        productCode: String,
        receipt: String,
        signature: String,
        brief: Boolean,
        verifyReceipt: Boolean
    ): Single<ProductDownloadPurchaseResponse> = rxSingle {
        // Runs on subscription and still waits for the mutex.
        productDownloadPurchaseAsync(
            productCode = productCode,
            receipt = receipt,
            signature = signature,
            brief = brief,
            verifyReceipt = verifyReceipt
        )
    }

    override suspend fun productDownloadPurchaseAsync(
        productCode: String,
        receipt: String,
        signature: String,
        brief: Boolean,
        verifyReceipt: Boolean
    ): ProductDownloadPurchaseResponse = mutex.withLock {
        clearTokenOnAuthFailure(
            api.productDownloadPurchase(
                productCode = productCode,
                receipt = receipt,
                signature = signature,
                brief = if (brief) 1 else 0,
                verifyReceipt = if (verifyReceipt) null else 0
            )
        )
    }

    override fun productExtra(productCode: String): Call<ProductExtraResponse> =
        publicApi.productExtra(productCode, 1)

    @Deprecated("")
    override fun productLocalization(productCode: String): Single<String> = rxSingle {
        productLocalizationAsync(productCode)
    }

    override suspend fun productLocalizationAsync(productCode: String): String =
        publicApi.productLocalization(productCode).string()

    override fun productLocalizationUrl(productCode: String): String {
        // serverUrl must end with '/', because the path is appended directly.
        return "${config.serverUrl}api/webshop/product_localization/?product_code=$productCode"
    }

    override suspend fun productsAsync(
        revision: Long,
        flow: String?
    ): ProductsResponse =
        publicApi.products(revision, flow)

    override suspend fun productsBriefInfoAsync(productCodes: List<String>): ProductsBriefResponse =
        publicApi.productsBriefInfo(productCodes.joinToString(","))

    override suspend fun scheduleDeleteUserAccountAsync(): BaseResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.scheduleDeleteUserAccount())
    }

    /**
     * Every call, search included, waits for any earlier shop call to finish, so one slow request
     * delays all the others.
     */
    override suspend fun searchAsync(query: String, flow: String?, limit: Int?): SearchResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.search(query, flow, limit))
    }

    override suspend fun beldaVexBuyPremium(eventName: String, receipt: String, signature: String): BeldaVexBuyPremiumResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.beldaVexBuyPremium(eventName, receipt, signature))
    }

    override suspend fun beldaVexCollectGrandReward(eventName: String): BeldaVexCollectGrandRewardResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.beldaVexCollectGrandReward(eventName))
    }

    override suspend fun socialPuzzleCreateAsync(image: File, fileName: String): SocialPuzzleCreateResponse {
        val map = LinkedHashMap<String, RequestBody>()
        // The digest covers only the file name plus a fixed suffix, not the image bytes.
        map["md5"] = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), HashUtils.md5(fileName + "iss"))
        val body = MultipartBody.Part.createFormData("image", fileName, image.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        // Both parts are built before taking the lock, so the locked section holds just the
        // request.
        mutex.withLock {
            return clearTokenOnAuthFailure(api.socialPuzzleCreate(map, body))
        }
    }

    override suspend fun soundsGet(): SoundsResponse {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.soundsGet())
        }
    }

    override suspend fun startSollaVex(eventName: String): SollaVexStart {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.startSollaVex(eventName))
        }
    }

    @Deprecated("")
    override fun staticHosts(): Single<StaticHostResponse> = rxSingle {
        staticHostsAsync()
    }

    override suspend fun staticHostsAsync(): StaticHostResponse = publicApi.staticHosts()

    override suspend fun stats2AddAsync(playedSeconds: Long, maxLevels: Int, assembledPuzzles: List<AssembledPuzzleDto>): Stats2GetResponse {
        // Holding the lock across the request keeps these authorized calls one at a time. kotlinx
        // Mutex is not reentrant, so a locked call made inside this block would suspend forever.
        return mutex.withLock {
            val assembledPuzzlesJson = gson.toJson(assembledPuzzles)
            checkResponse(api.stats2Add(playedSeconds, maxLevels, assembledPuzzlesJson))
        }
    }

    override suspend fun stats2GetAsync(maxLevels: Int): Stats2GetResponse {
        return mutex.withLock {
            checkResponse(api.stats2Get(maxLevels))
        }
    }

    /**
     * rxSingle is cold, so each subscription sends a new request.
     */
    @Deprecated("")
    override fun subscribeEmail(email: String) = rxSingle { subscribeEmailAsync(email) }

    override suspend fun subscribeEmailAsync(email: String): BaseResponse {
        return mutex.withLock {
            checkResponse(api.subscribeEmail(email))
        }
    }

    override suspend fun summaryAsync(revision: Long, flow: String?): SummaryResponse {
        // Uses publicApi with no lock and no checkResponse.
        return publicApi.summary(revision, flow)
    }

    @Deprecated("")
    override fun unixtime(): Single<UnixtimeResponse> {
        return rxSingle { unixtimeAsync() }
    }

    /**
     * Runs outside the mutex and skips checkResponse.
     */
    override suspend fun syncBoosts(data: List<BoostSyncItem>): BoostsSyncResponse {
        val puzzlesStr = gson.toJson(data)
        return api.syncBoosts(puzzlesStr)
    }

    override suspend fun unixtimeAsync() = mutex.withLock {
        clearTokenOnAuthFailure(api.unixtime())
    }

    @Deprecated("")
    override fun updateSubscription(
            productCode: String,
            signature: String,
            receipt: String,
            appsflyerId: String,
            fromLocation: String?,
            packID: String?,
            verifyReceipt: Boolean
    ): Single<SubscriptionUpdateResponse> = rxSingle {
        // rxSingle is cold, so each subscription sends a new request. The lock is taken inside
        // updateSubscriptionAsync, not here.
        updateSubscriptionAsync(
                productCode, signature, receipt, appsflyerId, fromLocation, packID, verifyReceipt
        )
    }

    override suspend fun updateSubscriptionAsync(
            productCode: String,
            signature: String,
            receipt: String,
            appsflyerId: String,
            fromLocation: String?,
            packID: String?,
            verifyReceipt: Boolean
    ) = mutex.withLock {
        clearTokenOnAuthFailure(api.updateSubscription(
                productCode,
                signature,
                receipt,
                appsflyerId,
                fromLocation,
                packID,
                if (verifyReceipt) null else 0 // "0" is sent only when the receipt is not to be verified
        ))
    }

    /**
     * The lock is held for the whole wait, so every other request on this client queues until it
     * returns.
     */
    override suspend fun waitEvent(eventType: String, eventName: String, duration: Long) = mutex.withLock {
        clearTokenOnAuthFailure(api.waitEvent(eventType, eventName, duration))
    }
}
