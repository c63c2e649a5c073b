/*
 * Implements GameApi by forwarding each call to one of two service clients that share one Gson
 * instance and the configured base URL. `dataSource` is built without the token authenticator and
 * serves catalogue, revision and config reads; `backgroundUrl` carries the authenticator and
 * serves account, purchase and event actions. Most `backgroundUrl` calls run under one shared
 * Mutex, so only one of them is in flight at a time, and pass their result through handleResponse,
 * which wipes the stored token when the server reports it invalid. Single-returning methods run
 * their suspending counterparts through rxSingle, and a few URL helpers only build strings from
 * the base URL without any request.
 */
package com.jaldavo.sdk.internal

import com.google.gson.Gson
import com.evrito.api.shopserver.typeadapter.BehaviorsTypeAdapter
import com.evrito.api.shopserver.typeadapter.CoinsSyncTypeAdapter
import com.evrito.api.shopserver.typeadapter.ErrorTypeAdapter
import com.evrito.api.shopserver.typeadapter.FeaturedTargetAdapter
import com.evrito.api.shopserver.typeadapter.ShopDateTypeAdapter
import com.evrito.api.shopserver.typeadapter.ShopLegacyDateTypeAdapter
import java.util.Date
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Single
import app.api.dto.CoinsSyncResponse
import app.api.dto.AchievementsResponse
import app.api.dto.AvatarsResponse
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.BehavioursResponse
import app.beldavex.BeldaVexCollectRewardResponse
import app.beldavex.BeldaVexProgressResponse
import app.beldavex.BeldaVexStartResponse
import dailybonus.ClaimRewardResponse
import app.api.dto.CurrencyBuyResponse
import app.api.dto.CurrencySpendResponse
import dailybonus.DailyBonusResponse
import app.weldedex.codes.ObdeVik
import app.api.dto.ObdeVikResponse
import app.sollavex.SollaVexResponse
import app.api.dto.SoundsResponse
import app.api.dto.StaticHostResponse
import app.api.dto.UserInfoResponse
import app.sync.CoinsSyncData
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import app.sync.RewardType
import app.api.dto.MainScreenResponse
import app.api.dto.SummaryResponse
import app.gift2.ProductGiftAddResponse
import app.api.dto.LevelsResponse
import app.api.dto.SubscriptionProductsResponse
import app.api.dto.SocialPuzzleCreateResponse
import app.api.dto.ProductDownloadCoinsResponse
import app.events2.EventInfo
import app.events2.GameConfig
import app.api.dto.CollectEventSyncResponse
import app.api.dto.BackgroundsResponse
import app.api.dto.AchievementRewardResponse

/**
 * Both auth collaborators are optional: with a null `tokenInterceptor` the locked client sends no
 * token handling, and with a null `tokenStorage` an invalid-token error is returned without
 * clearing anything.
 */
class ShopServerImpl(
    private val config: ApiConfig2,
    private val logger: Logger15,
    private val tokenInterceptor: TokenAuthenticator?,
    private val tokenStorage: TextFlagState?
) : GameApi {

    /**
     * One lock shared by every method that calls withLock or lock/unlock. kotlinx Mutex is not
     * reentrant, so a locked method that called another locked method of this class would suspend
     * forever.
     */
    private val mutex = Mutex()
    /**
     * Must stay declared above the two service properties: Kotlin runs property initializers in
     * declaration order, and createService reads `gson`, so moving this line below them would hand
     * the services an uninitialised converter.
     */
    private val gson: Gson = createGson()

    /**
     * Built without the token interceptor, so requests through this client carry no token refresh
     * handling and their responses are never passed to handleResponse in this class.
     */
    private var dataSource: DataSource = createService(DataSource::class.java, withTokenInterceptor = false)
    /**
     * The authenticated client used by almost every action; despite its name it is a general
     * service instance, not a URL.
     */
    private var backgroundUrl: ShopApiService = createService(ShopApiService::class.java, withTokenInterceptor = true)

    /**
     * One Gson carries all custom adapters and is shared by the response converter, the token
     * interceptor, the error-logging interceptor and the toJson calls that build request bodies,
     * so dates, errors and reward types are read and written by the same rules everywhere.
     */
    private fun createGson(): Gson {
        return GsonFactory.newGsonBuilder()
            .registerTypeAdapter(RewardType::class.java, CoinsSyncTypeAdapter())
            .registerTypeAdapter(ApiError::class.java, ErrorTypeAdapter())
            .registerTypeAdapter(Date::class.java, ShopDateTypeAdapter())
            .registerTypeAdapter(TimestampDate::class.java, ShopLegacyDateTypeAdapter())
            .registerTypeAdapter(ItemSource2::class.java, FeaturedTargetAdapter())
            .registerTypeAdapter(BehaviourState::class.java, BehaviorsTypeAdapter())
            .create()
    }

    /**
     * Each call builds a fresh HTTP client and service instance, so the two properties hold
     * independent clients that differ only in whether the token interceptor is installed.
     */
    private fun <T> createService(clazz: Class<T>, withTokenInterceptor: Boolean): T {
        val okHttpClientBuilder = createHttpClientBuilder(withTokenInterceptor)
        val converterFactory = zz1.g(gson)
        val retrofit = mM3.b()
            .c(config.baseUrl())
            .f(okHttpClientBuilder.c())
            .a(converterFactory)
            .d()

        return retrofit.b(clazz)
    }

    /**
     * Interceptors are added in a fixed order: the shop header interceptor first, then the token
     * interceptor when requested, then the error-logging interceptor last.
     */
    private fun createHttpClientBuilder(withTokenInterceptor: Boolean): aV2.a {
        val okHttpClientBuilder = RequestTransformer.createHttpClient(logger)
            .a(ShopRequestHeadersInterceptor(config, logger))

        if (withTokenInterceptor) {
            // The interceptor receives the shared Gson before it is installed; when
            // `tokenInterceptor` is null this block is skipped and the client simply has no token
            // handling.
            tokenInterceptor?.let {
                it.setGson(gson)
                okHttpClientBuilder.a(it)
            }
        }
        // Added after the optional token interceptor, so it sits last in the chain on both
        // clients.
        okHttpClientBuilder.a(ShopErrorLoggingInterceptor(gson, logger))
        return okHttpClientBuilder
    }

    // Clears the stored token when the server reports it as no longer valid.
    private fun <T : StatusResponse> handleResponse(response: T): T {
        // The safe-call chain means a response with no error, or an error that is not a token
        // failure, leaves storage untouched. The same response object is returned either way, so
        // callers still see the error.
        if (response.error?.isTokenInvalid() == true) tokenStorage?.clear()
        return response
    }

    override suspend fun addEventPoints(eventName: String, points: Int): BeldaVexProgressResponse {
        // withLock is inline, so this `return` leaves addEventPoints directly while the lock is
        // still released on the way out.
        mutex.withLock { return handleResponse(backgroundUrl.submitBeldaVexProgress(eventName, points)) }
    }

    override suspend fun saveSession(playedSeconds: Long, maxLevels: Int, assembledPuzzles: List<AssembledPuzzleDto>): StatsAddResponse {
        mutex.withLock {
            // Serialisation happens inside the lock, so the lock is held for both the toJson work
            // and the request.
            val assembledPuzzlesJson = gson.toJson(assembledPuzzles)
            return handleResponse(backgroundUrl.addStats(playedSeconds, maxLevels, assembledPuzzlesJson))
        }
    }

    override suspend fun getSinglePuzzle(singlePuzzleId: Long): SinglePuzzleDownloadResponse {
        mutex.withLock { return handleResponse(backgroundUrl.downloadFreeImage(singlePuzzleId)) }
    }

    override fun getAppVersion(): String {
        // Only builds a string, no request is made. The path is appended directly after the base
        // URL, so the base URL has to end with a separator.
        return "${config.baseUrl()}upload/missions/secret_puzzles/2000x1440.jpg"
    }

    override suspend fun requestAffiliateMarket(type: String, affiliateMarketId: String): RewardAddResponse {
        mutex.withLock { return handleResponse(backgroundUrl.addReward(type, affiliateMarketId)) }
    }

    override suspend fun getAccountInfo(): StaticHostResponse {
        // Goes through the unauthenticated client without the lock or handleResponse, so it can
        // run alongside locked calls and a token error here never clears storage.
        return dataSource.getStaticHosts()
    }

    override suspend fun fetchPlayerStats(): BeldaVexResponse {
        mutex.withLock { return handleResponse(backgroundUrl.getBeldaVexEvent()) }
    }

    companion object {}

    @ApiMarker
    override fun eventStats(
        returnStats: Int,
        data: String?,
        data2: String?,
        boost: Int?,
        products: List<String>?,
        eventName: String?
    ): Single<CollectEventSyncResponse> {
        // Nothing is sent until the Single is subscribed; each subscription runs sendEventStats
        // again, and any exception it throws reaches the subscriber as an error.
        return rxSingle { sendEventStats(returnStats, data, data2, boost, products, eventName) }
    }

    override suspend fun beldaVexBuyPremium(
        eventName: String, receipt: String, signature: String
    ): BeldaVexBuyPremiumResponse = mutex.withLock {
        // The expression-bodied withLock returns the handled response as the function result.
        handleResponse(backgroundUrl.beldaVexBuyPremium(eventName, receipt, signature))
    }

    @ApiMarker
    override fun event2Config(scale: Int): Single<GameConfig> =
        rxSingle { fetchByScale(scale) }

    override suspend fun checkPayer(): PayerInfo = mutex.withLock {
        handleResponse(backgroundUrl.checkPayer())
    }

    override fun getProductLocalizationUrl(productCode: String): String {
        // The product code is inserted into the query string as is, without URL encoding.
        return "${config.baseUrl()}api/webshop/product_localization/?product_code=$productCode"
    }

    override suspend fun elroTixAdd(shareHash: String): ProductGiftAddResponse = mutex.withLock {
        handleResponse(backgroundUrl.addGiftProduct(shareHash))
    }

    override suspend fun beldaVexCollectReward(
        eventName: String, step: Int, isPremium: Boolean
    ): BeldaVexCollectRewardResponse = mutex.withLock {
        // The Boolean is sent as 1 for premium and 0 otherwise.
        handleResponse(backgroundUrl.collectBeldaVexStep(eventName, step, if (isPremium) 1 else 0))
    }

    override suspend fun downloadSinglePuzzleBySubscription(imageId: Long): DownloadSinglePuzzleResponse {
        return mutex.withLock {
            handleResponse(backgroundUrl.downloadSubscriptionImage(imageId))
        }
    }

    override suspend fun shopScreenAsync(screenName: String, flow: String?): ShopScreenResponse {
        // Manual form of withLock: the lock is taken before the request and released in `finally`,
        // so a thrown network or parse error still unlocks. Without the `finally`, every later
        // locked call would suspend forever.
        mutex.lock(null)
        try {
            return handleResponse(backgroundUrl.getShopScreen(screenName, flow))
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun fetchChangesSince(lastDate: Long?, flow: String?): MessageListResponse =
        dataSource.fetchChangesSince(lastDate, flow)

    override suspend fun event2PurchaseAsync(inappId: String, receipt: String, signature: String): Event2PurchaseResponse {
        // Same lock/try/finally pattern; the purchase request and its token check run while no
        // other locked request can start.
        mutex.lock(null)
        try {
            return handleResponse(backgroundUrl.purchaseEvent2(inappId, receipt, signature))
        } finally {
            mutex.unlock(null)
        }
    }

    @kJ0
    override fun subscribeEmail(email: String): Single<StatusResponse> = c {
        subscribeEmailAsync(email)
    }

    override suspend fun refundsGetAsync(): RefundsResponse {
        // Same manual locking as shopScreenAsync, around the refunds fetch.
        mutex.lock(null)
        try {
            return handleResponse(backgroundUrl.getRefundsGp())
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun beldaVexStart(eventName: String): BeldaVexStartResponse {
        // Same manual locking, around the event start request.
        mutex.lock(null)
        try {
            return handleResponse(backgroundUrl.startBeldaVexEvent(eventName))
        } finally {
            mutex.unlock(null)
        }
    }

    @kJ0
    override fun event2Get(): Single<Event2Response> = c {
        event2GetAsync()
    }

    override suspend fun completeSollaVex(eventName: String): CompleteSollaVexResponse {
        // Same manual locking, around the event completion request.
        mutex.lock(null)
        try {
            return handleResponse(backgroundUrl.completeLocationsEvent(eventName))
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun receiptAsync(
        inapp: String,
        packageCode: String?,
        price: String,
        currencyCode: String,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean
    ): ReceiptResponse = mutex.withLock {
        // 0 is sent only when the receipt is not to be verified
        val verify = if (!verifyReceipt) 0 else null
        handleResponse(
            backgroundUrl.submitReceipt(
                inapp, packageCode, price, currencyCode, receipt, signature, verify
            )
        )
    }

    override suspend fun refundsSetClosedAsync(ids: List<String>): RefundsSetClosedResponse = mutex.withLock {
        // The id list is sent as one comma-separated string, e.g. listOf("a", "b") becomes "a,b";
        // an empty list sends an empty string.
        handleResponse(backgroundUrl.closeRefundsGp(ids.joinToString(",")))
    }

    override suspend fun assembledPuzzleAddAsync(puzzles: String): AssembledPuzzleAddResponse = mutex.withLock {
        // The puzzles payload is already a string and is passed through unchanged.
        handleResponse(backgroundUrl.addAssembledPuzzles(puzzles))
    }

    override suspend fun getInstalledProductsAsync(extended: Int): InstalledProductsResponse = mutex.withLock {
        // `extended` is forwarded as given; no Boolean mapping is applied here.
        handleResponse(backgroundUrl.getInstalledProduct(extended))
    }

    override suspend fun checkEvents(): CheckEventsResponse = mutex.withLock {
        handleResponse(backgroundUrl.checkEvents())
    }

    @ApiMarker
    override fun coinsSync(data: List<CoinsSyncData>): Single<CoinsSyncResponse> =
        rxSingle { coinsSyncAsync(data) }

    override suspend fun fetchFlow(flow: String?): FeaturedPopupsResponse? =
        dataSource.fetch(flow)

    /**
     *  Возвращает данные о продукте по его коду.
     */
    @ApiMarker
    override fun getProductDetails(productCode: String): Single<ProductResponse> {
        // The Single delegates to a suspending getProductDetailsAsync, which is called here by
        // name only.
        return rxSingle { getProductDetailsAsync(productCode) }
    }

    /**
     *  Отправить рейтинг и фидбек от пользователя
     *  На вход принимает значения stars: Int и комментарий comment: String
     */
    @ApiMarker
    override fun submitRating(stars: Int, comment: String): Single<RateItFeedbackResponse> {
        // Delegates to rateItFeedbackAsync, which sends stars and comment under the lock.
        return rxSingle { rateItFeedbackAsync(stars, comment) }
    }

    /**
     *  Запрос на скачивание продукта с указанным кодом за монеты
     */
    @ApiMarker
    override fun getProductInfo(productCode: String): Single<ProductDownloadCoinsResponse> {
        return rxSingle { getProductDownloadCoinsAsync(productCode) }
    }

    /**
     *  Отправляет список бустов на сервер в виде JSON
     */
    override suspend fun syncBoosts(data: List<BoostUpdate>): BoostResponse {
        // Serialises the list and calls the authenticated client outside the mutex and without
        // handleResponse, so it can overlap locked requests and a token error in its response
        // leaves storage as it is.
        return backgroundUrl.syncBoosts(gson.toJson(data))
    }

    /**
     *  Запрос event2Sell для переданных рецептов
     */
    @ApiMarker
    override fun getRecipes(recipes: String): Single<CookingEvent2> {
        return rxSingle { event2SellAsync(recipes) }
    }

    /**
     *  Запрос yearReview для указанной версии шаблона
     */
    override suspend fun getTemplates(templateVersion: String): YearReviewResponse =
        mutex.withLock {
            // Platform and format are fixed to "android" and "json"; only the template version
            // varies.
            handleResponse(backgroundUrl.yearReview("android", "json", templateVersion))
        }

    /**
     *  Отправить лог на сервер
     */
    override suspend fun uploadFile(file: File): StatusResponse {
        // The request body is created before the lock. Its content is read from disk only when the
        // body is written during the request, so the file has to exist until the call completes.
        val requestFile = file.asRequestBody("text/plain".toMediaType())
        // Sent as a multipart form field named "log" using the file's own name.
        val body = MultipartBody.Part.createFormData("log", file.name, requestFile)
        return mutex.withLock { handleResponse(backgroundUrl.sendLog(body)) }
    }

    /**
     *   Запрос позволяет получить текущее время на сервере
     */
    override suspend fun getUnixTime(): UnixTimeResponse =
        mutex.withLock { handleResponse(backgroundUrl.getServerUnixTime()) }

    /**
     *  Запрос на бесплатное скачивание продукта
     */
    @ApiMarker
    override fun productDownloadFree(
        productCode: String,
        brief: Boolean,
        subscription: Boolean,
    ): Single<ProductDownloadFreeResponse> {
        return rxSingle {
            // Named arguments keep the two Boolean flags from being swapped when forwarded.
            productDownloadFreeAsync(
                productCode = productCode,
                brief = brief,
                subscription = subscription
            )
        }
    }

    /**
     *  Запрос на скачивание купленного продукта по чеку и подписи
     */
    @ApiMarker
    override fun productDownloadPurchase(
        productCode: String,
        receipt: String,
        signature: String,
        storePurchaseType: Int,
        brief: Boolean,
        verifyReceipt: Boolean,
    ): Single<ProductDownloadPurchaseResponse> {
        return rxSingle {
            // Forwards all six values by name to the locked suspending implementation.
            productDownloadPurchaseAsync(
                productCode = productCode,
                receipt = receipt,
                signature = signature,
                storePurchaseType = storePurchaseType,
                brief = brief,
                verifyReceipt = verifyReceipt
            )
        }
    }

    @ApiMarker
    override fun getPromotions(): Single<ObdeVik> = rxSingle { getObdeVik() }

    override suspend fun verifyProductPurchase(
        productCode: String,
        signature: String,
        receipt: String,
        appsflyerId: String,
        fromLocation: String?,
        packID: String?,
        verifyReceipt: Boolean
    ): SubscriptionResponse {
        // Receipt verification is skipped on the server when 0 is sent
        val noGrans = if (verifyReceipt) null else 0
        // The flag is computed before the lock; only the request and the token check are held
        // under it.
        mutex.withLock {
            return handleResponse(backgroundUrl.updateSubscription(
                productCode,
                signature,
                receipt,
                appsflyerId,
                fromLocation,
                packID,
                noGrans
            ))
        }
    }

    override suspend fun syncRevision(revision: Long, flow: String?): ProductsResponse {
        // Unlocked revision read through the unauthenticated client.
        return dataSource.fetchRevision(revision, flow)
    }

    @ApiMarker
    override fun getVersionInfo(version: Int): Single<EventInfo> = rxSingle { event2StartAsync(version) }

    override suspend fun getProductsBatch(productCodes: List<String>): ProductsBriefResponse {
        // Codes are joined with commas, e.g. ["p1", "p2"] gives "p1,p2"; the fetch is unlocked and
        // not passed through handleResponse.
        val ids = productCodes.joinToString(",")
        return dataSource.fetchProducts(ids)
    }

    override suspend fun uploadEvents(data: List<AchievementProgress>): AchievementsResponse {
        // JSON is built before the lock, so only the request itself is serialised with other
        // locked calls.
        val json = gson.toJson(data)
        mutex.withLock {
            return handleResponse(backgroundUrl.addAchievements(json))
        }
    }

    /**
     * Public but not part of GameApi; it shares the same lock as the interface methods.
     */
    suspend fun cancelDeleteUserAccount(): StatusResponse {
        mutex.withLock {
            return handleResponse(backgroundUrl.cancelUserDeletion())
        }
    }

    override suspend fun getUsersByIds(ids: List<Long>): StaticImagesResponse {
        // Ids are joined with commas, e.g. [3, 5] gives "3,5", and fetched through the
        // unauthenticated client.
        val query = ids.joinToString(",")
        return dataSource.fetchUsers(query)
    }

    suspend fun coinsSyncAsync(data: List<CoinsSyncData>): CoinsSyncResponse {
        // Serialised before locking, like uploadEvents; the CoinsSyncData list uses the Gson set
        // up with the registered adapters.
        val json = gson.toJson(data)
        mutex.withLock {
            return handleResponse(backgroundUrl.syncData(json))
        }
    }

    @ApiMarker
    override fun uploadImage(image: File, fileName: String): Single<SocialPuzzleCreateResponse> = rxSingle { socialPuzzleCreateAsync(image, fileName) }

    override suspend fun getAchievements(): AchievementsResponse = mutex.withLock {
        // The response is fetched and then checked for an invalid token before being returned as
        // the withLock result.
        val response = backgroundUrl.getAchievements()
        handleResponse(response)
    }

    override suspend fun backgroundsGet(): BackgroundsResponse = mutex.withLock {
        val response = backgroundUrl.getBackgrounds()
        handleResponse(response)
    }

    override suspend fun getGameConfigs(osVersion: Int, flow: String?, bundleId: String?): GameConfigsResponse =
        this.dataSource.getGameConfigs(bundleId, osVersion, flow)

    suspend fun currencySpendAsync(type: BrineTixType): CurrencySpendResponse = mutex.withLock {
        // The currency type is sent by its key() value, not by its enum name.
        val response = backgroundUrl.spendCurrency(type.key())
        handleResponse(response)
    }

    override suspend fun excludeFromAbTests(behaviours: List<String>): ShopResponse = mutex.withLock {
        // The behaviour list is passed to the service as a list, not joined into a string.
        val response = backgroundUrl.excludeBehaviours(behaviours)
        handleResponse(response)
    }

    override suspend fun behavioursAsync(): BehavioursResponse = mutex.withLock {
        val response = backgroundUrl.getBehaviours()
        handleResponse(response)
    }

    suspend fun event2AssembleAsync(difficulty: String, rotation: Int, ratio: Float): Event2AssembleResponse =
        mutex.withLock {
            val response = backgroundUrl.assembleEvent2(difficulty, rotation, ratio)
            handleResponse(response)
        }

    override suspend fun getSollaVex(): SollaVexResponse = mutex.withLock {
        handleResponse(backgroundUrl.getSollaVex())
    }

    // Non-suspending wrapper around event2AssembleAsync
    @AsyncApi
    override fun event2Assemble(
        difficulty: String,
        rotation: Int,
        ratio: Float
    ): AsyncResult<AssembledPuzzleResponse> = asyncResult {
        event2AssembleAsync(difficulty, rotation, ratio)
    }

    suspend fun event2GetAsync(): Event2Response = mutex.withLock {
        handleResponse(backgroundUrl.getEvent2())
    }

    suspend fun event2CookAsync(recipe: String): Event2CookResponse = mutex.withLock {
        handleResponse(backgroundUrl.cookEvent2Recipe(recipe))
    }

    /**
     * Unlocked read through the unauthenticated client; it may return null.
     */
    suspend fun fetchByScale(scale: Int): GameConfig? {
        return dataSource.fetchByScale(scale)
    }

    override suspend fun rewardAddScheduled(ids: String): RewardAddResponse = mutex.withLock {
        // The ids string is passed as given, so any joining has to be done by the caller.
        handleResponse(backgroundUrl.addScheduledRewards(ids))
    }

    // Non-suspending wrapper around scheduleDeleteUserAccountAsync
    @AsyncApi
    override fun scheduleDeleteUserAccount(): AsyncResult<StatusResponse> = asyncResult {
        scheduleDeleteUserAccountAsync()
    }

    override suspend fun syncParticipantDataAsync(checkMailingSubscriber: Boolean): UserInfoResponse = mutex.withLock {
        // The Boolean is sent as 1 when mailing-subscriber checking is wanted and 0 otherwise.
        handleResponse(backgroundUrl.getUsersInfo(if (checkMailingSubscriber) 1 else 0))
    }

    override suspend fun retrieveAssetBundleAsync(revision: Long, flow: String?): MainScreenResponse? {
        // Unlocked read; a null response is returned as is.
        return dataSource.getUpdates(revision, flow)
    }

    override suspend fun gaidAdd(gaid: String): GaidAddResponse {
        return mutex.withLock {
            // The identifier received here is sent through addAppleUuid unchanged.
            handleResponse(backgroundUrl.addAppleUuid(gaid))
        }
    }

    override suspend fun getSubscriptionProductsAsync(): SubscriptionProductsResponse {
        return mutex.withLock {
            handleResponse(backgroundUrl.getSubscriptionProducts())
        }
    }

    suspend fun event2SellAsync(recipes: String): Event2SellResponse {
        return mutex.withLock {
            // The recipes string is forwarded without parsing or joining.
            handleResponse(backgroundUrl.sellEventRecipes(recipes))
        }
    }

    override suspend fun avatarsGet(): AvatarsResponse {
        return mutex.withLock {
            handleResponse(backgroundUrl.getAvatars())
        }
    }

    override suspend fun getSubscriptionAsync(): SubscriptionResponse {
        return mutex.withLock {
            handleResponse(backgroundUrl.getSubscription())
        }
    }


    /**
     * The version number is sent as given under the lock.
     */
    suspend fun event2StartAsync(version: Int): Event2StartResponse {
        return mutex.withLock {
            handleResponse(backgroundUrl.startEvent2(version))
        }
    }

    override suspend fun getBoosts(): GiftsResponse = mutex.withLock {
        // `return@withLock` returns from the lambda only, and its value becomes the result of
        // withLock and so of getBoosts.
        val response = backgroundUrl.getElroTix()
        return@withLock handleResponse(response)
    }

    override fun getPurchaseOptions(type: CurrencyType2): Single<CurrencySpendResponse> = rxSingle {
        currencySpendAsync(type)
    }

    /**
     * Returns whatever dataSource.productRequest gives for this code with the second argument
     * fixed at 1, without suspension, the lock or handleResponse.
     */
    override fun observeProduct(productCode: String): ApiCall<ProductInfo> = dataSource.productRequest(productCode, 1)

    suspend fun sendEventStats(returnStats: Int, data: String?, data2: String?, boost: Int?, products: List<String>?, eventName: String?): EventStatsResponse = mutex.withLock {
        // `products` is joined with commas when present, e.g. ["a", "b"] becomes "a,b"; a null
        // list stays null.
        val response = backgroundUrl.addEventStats(
            returnStats,
            data,
            data2,
            boost,
            products?.joinToString(","),
            eventName
        )
        return@withLock handleResponse(response)
    }

    suspend fun getObdeVik(): ObdeVikResponse = mutex.withLock {
        // Fetched under the lock and checked for an invalid token before returning.
        val response = backgroundUrl.getPromoOffers()
        return@withLock handleResponse(response)
    }

    override suspend fun getPuzzleByHash(hash: String): SharedImagesResponse = mutex.withLock {
        // The hash is passed to the shared-installed-images request unchanged.
        val response = backgroundUrl.addSharedInstalledImages(hash)
        return@withLock handleResponse(response)
    }

    override suspend fun getLevel(id: Int): AchievementRewardResponse = mutex.withLock {
        // The id is sent as the achievement to reward.
        val response = backgroundUrl.rewardAchievement(id)
        return@withLock handleResponse(response)
    }

    override suspend fun elroTixSetCompleted(ids: List<String>): StatusResponse {
        // Ids are joined before the lock, e.g. ["1", "2"] gives "1,2".
        val idsParam = ids.joinToString(",")
        return mutex.withLock {
            handleResponse(backgroundUrl.setElroTixCompleted(idsParam))
        }
    }

    override suspend fun startSollaVex(eventName: String): SollaVexStartResponse =
        mutex.withLock {
            // The event name is the only value sent.
            handleResponse(backgroundUrl.startLocationsEvent(eventName))
        }

    override suspend fun getLevelsFromRevision(revision: Long): LevelsResponse {
        // Unlocked levels read by revision.
        return dataSource.getLevelsFromRevision(revision)
    }

    override suspend fun progressSollaVex(

        eventName: String,
        stepIndex: Int,
        item: String
    ): SollaVexResponse = mutex.withLock {

        // Step index and item are forwarded unchanged.
        handleResponse(backgroundUrl.progressEvent(eventName, stepIndex, item))
    }

    override suspend fun searchAsync(query: String, flow: String?, limit: Int?): ProductSearchResponse {
        return mutex.withLock {
            // Query, flow and limit pass through as given, so null values for flow and limit reach
            // the service unchanged.
            handleResponse(backgroundUrl.searchProfiles(query, flow, limit))
        }
    }

    suspend fun getProduct(productCode: String): ProductResponse {
        // Not an override; a direct unlocked product read through the unauthenticated client.
        return dataSource.getProduct(productCode)
    }

    override suspend fun briteVel(): ClaimRewardResponse =
        mutex.withLock {
            // Takes no arguments and runs the daily-rewards request under the lock.
            handleResponse(backgroundUrl.getProductDailyRewards())
        }

    suspend fun productDownloadCoinsAsync(productCode: String): ProductDownloadCoinsResponse =
        mutex.withLock {
            // The action name "buy_product" and the value 1 are fixed, so only the product code
            // varies.
            handleResponse(backgroundUrl.getProductDownloadCoins(productCode, "buy_product", 1))
        }

    override suspend fun logTimedEvent(eventType: String, eventName: String, duration: Long): StatusResponse {
        mutex.withLock {
            // Duration is forwarded as a Long in whatever unit the caller uses.
            return handleResponse(backgroundUrl.waitEvent(eventType, eventName, duration))
        }
    }

    override fun getSkinName(skinId: Int): String =
        config.baseUrl + "upload/event_skins/$skinId/x1/mark.png"
    override fun getSkinUrl(skinId: Int): String =
        config.baseUrl + "upload/event_skins/$skinId/skin_x2.tar"

    suspend fun productDownloadFreeAsync(productCode: String, brief: Boolean, subscription: Boolean): ProductDownloadFreeResponse {
        // The subscription flag is only sent when set
        val subscriptionFlag = if (subscription) 1 else null
        mutex.withLock {
            // `brief` always becomes 1 or 0, while the subscription flag is 1 or null; e.g.
            // brief=false, subscription=true sends 0 and 1.
            val response = backgroundUrl.freeProductDownload(productCode, if (brief) 1 else 0, subscriptionFlag)
            return handleResponse(response)
        }
    }

    suspend fun productDownloadPurchaseAsync(productCode: String, receipt: String, signature: String,
                                        storePurchaseType: Int, brief: Boolean,
                                        verifyReceipt: Boolean): ProductDownloadPurchaseResponse {
        // 0 is sent only when receipt verification is turned off
        val verifyFlag = if (!verifyReceipt) 0 else null
        mutex.withLock {
            // `brief` maps to 1/0 and the verify flag to null/0; e.g. brief=true,
            // verifyReceipt=false sends 1 and 0.
            val response = backgroundUrl.purchaseProductDownload(productCode, receipt, signature, storePurchaseType,
                    if (brief) 1 else 0, verifyFlag)
            return handleResponse(response)
        }
    }

    @ApiMarker
    override fun getCoinsBalance(): Single<StatusResponse> = rxSingle { cancelDeleteUserAccount() }

    override suspend fun addSharedInstalledPictures(hash: String): InstalledPicturesAddSharedResponse {
        mutex.withLock {
            // Returns the handled result from inside the inline lock block.
            return handleResponse(backgroundUrl.addSharedInstalledPictures(hash))
        }
    }

    override suspend fun buyGiftProduct(productCode: String): PurchaseResult {
        mutex.withLock {
            // The product code is the only argument sent.
            return handleResponse(backgroundUrl.buyGiftProduct(productCode))
        }
    }

    suspend fun rateItFeedbackAsync(stars: Int, comment: String): TordaLinResponse {
        return mutex.withLock {
            // Stars and comment are forwarded unchanged; no range check is made here on `stars`.
            handleResponse(backgroundUrl.submitTordaLin(stars, comment))
        }
    }

    override suspend fun getDailyBonus(): DailyBonusResponse {
        return mutex.withLock {
            // Daily bonus is fetched under the lock and checked for an invalid token.
            handleResponse(backgroundUrl.getDailyBonus())
        }
    }

    override fun getLocale(): String {
        // Only a string: the archive name from config is placed under "upload/skins/" with a
        // ".tar" extension.
        return "${config.getBaseUrl()}upload/skins/${config.getSkinsArchiveName()}.tar"
    }

    suspend fun scheduleDeleteUserAccountAsync(): ShopResponse {
        return mutex.withLock {
            // Runs the deletion scheduling request under the lock.
            handleResponse(backgroundUrl.scheduleUserDeletion())
        }
    }

    override suspend fun downloadSinglePuzzleByCoins(singlePuzzleId: Long): SinglePuzzleDownloadResponse {
        return mutex.withLock {
            // Same shape as downloadSinglePuzzleBySubscription but calls the coins endpoint.
            handleResponse(backgroundUrl.downloadCoinsImage(singlePuzzleId))
        }
    }

    override suspend fun assembledPuzzleGetAsync(productCode: String?): AssembledPuzzleResponse {
        return mutex.withLock {
            // The first argument is fixed at "1"; a null product code is passed through.
            handleResponse(backgroundUrl.getAssembledPuzzles("1", productCode))
        }
    }

    suspend fun socialPuzzleCreateAsync(image: File, fileName: String): SocialPuzzleCreateResponse {
        val map = mutableMapOf<String, RequestBody>()
        // The "md5" field is the hash of the file name followed by a fixed suffix, sent as its own
        // form part.
        map["md5"] = Md5Util.md5("${fileName}iss")
            .toRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The image part is labelled image/jpeg whatever the file holds; its bytes are read only
        // when the request body is written.
        val part = MultipartBody.Part.createFormData(
            "image",
            fileName,
            image.asRequestBody("image/jpeg".toMediaTypeOrNull())
        )
        // Both parts are ready before locking, so the lock covers only the upload and the token
        // check.
        return mutex.withLock {
            handleResponse(backgroundUrl.uploadPuzzleToSocial(map, part))
        }
    }

    override suspend fun soundsGet(): SoundsResponse = mutex.withLock {
        // The handled response is returned from the lambda with `return@withLock`, becoming the
        // function result.
        return@withLock backgroundUrl.getSounds().handleResponse()
    }

    override suspend fun stats2GetAsync(maxLevels: Int): StatsResponse = mutex.withLock {
        // `maxLevels` is passed by name to the stats request.
        return@withLock backgroundUrl.getStats(maxLevels = maxLevels).handleResponse()
    }

    suspend fun subscribeEmailAsync(email: String): StatusResponse = mutex.withLock {
        // The email is sent as given; no format check is made here.
        return@withLock backgroundUrl.subscribeEmail(email = email).handleResponse()
    }

    override suspend fun installedImagesGet(limit: Int, offset: Int): InstalledImagesResponse = mutex.withLock {
        // Limit and offset are passed by name for paging.
        return@withLock backgroundUrl.getInstalledImages(limit = limit, offset = offset).handleResponse()
    }

    override suspend fun currencyBuyAsync(
        productCode: String,
        amount: Int,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean
    ): CurrencyBuyResponse = mutex.withLock {
        // Same mapping as the other purchase calls: verifyReceipt=true gives null, false gives 0.
        val logReceiptValidation = if (verifyReceipt) null else 0
        return@withLock backgroundUrl.buyCurrency(
            productCode = productCode,
            amount = amount,
            receipt = receipt,
            signature = signature,
            logReceiptValidation = logReceiptValidation,
        ).handleResponse()

    }

    override suspend fun rewardGet(): RewardResponse = mutex.withLock {
        return@withLock backgroundUrl.getReward().handleResponse()
    }

    override suspend fun uploadDeviceInfo(data: List<BoostRequest>): BoostPurchase {
        // Like syncBoosts, this serialises and sends outside the mutex and returns the response
        // without handleResponse.
        val productData = gson.toJson(data)
        return backgroundUrl.buyBoosts(productData)
    }

    override suspend fun assembleSollaVex(eventName: String, stepIndex: Int, puzzleIndex: Int): SollaVexResponse {
        mutex.withLock {
            // Step and puzzle indices are forwarded unchanged.
            return handleResponse(backgroundUrl.assembleLocationsPuzzle(eventName, stepIndex, puzzleIndex))
        }
    }

    override suspend fun getRevisionChanges(revision: Long, flow: String?): SummaryResponse {
        // Unlocked revision-changes read through the unauthenticated client.
        return dataSource.loadRevisionChanges(revision, flow)
    }

    override suspend fun beldaVexCollectGrandReward(eventName: String): GrandRewardResponse {
        mutex.withLock {
            // The event name alone identifies which grand reward to collect.
            return handleResponse(backgroundUrl.collectBeldaVexGrandReward(eventName))
        }
    }

    override suspend fun rewardGetSetClosed(idsString: String): StatusResponse {
        mutex.withLock {
            // The ids arrive already joined, unlike elroTixSetCompleted, which joins a list
            // itself.
            return handleResponse(backgroundUrl.setRewardsClosed(idsString))
        }
    }

    /**
     * The id is appended after "upload/" without encoding.
     */
    override fun getSocialImageUrl(socialImageId: String): String = config.getBaseUrl() + "upload/" + socialImageId

    override suspend fun installedPicturesGet(limit: Int, offset: Int): InstalledPicturesResponse {
        mutex.withLock {
            // Limit and offset are passed positionally here.
            return handleResponse(backgroundUrl.getInstalledPictures(limit, offset))
        }
    }

    @ApiMarker
    override fun event2Cook(recipe: String): Single<EventProgress> {
        // The Single runs event2CookAsync on subscription, so the cook request waits for the mutex
        // like the other locked calls.
        return rxSingle { event2CookAsync(recipe) }
    }
}
