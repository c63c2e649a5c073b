/*
 * Declares the server's HTTP endpoints as suspend functions, which Retrofit turns into working
 * calls at runtime, so callers must invoke them from a coroutine. Each method returns its parsed
 * response type. Methods marked FormUrlEncoded send their Field arguments as a form body, while
 * Query arguments are appended to the URL. Every path starts with a slash, so Retrofit resolves it
 * against the host of the base URL and drops any path that base URL carries. A nullable parameter
 * passed as null is left out of the request entirely, not sent empty.
 */
package com.jaldavo.sdk.internal

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import app.api.dto.CoinsSyncResponse
import app.api.dto.AchievementsResponse
import app.beldavex.BeldaVexProgressResponse
import app.beldavex.BeldaVexStartResponse
import dailybonus.ClaimRewardResponse
import app.api.dto.CurrencySpendResponse
import app.weldedex.codes.ObdeVik
import com.rentania.mpuzzle.android.api.model.legacy.refunds.RefundResponse
import app.api.dto.RefundsGetResponse
import app.api.dto.RewardsAddScheduledResponse
import app.sollavex.SollaVexCompleteResponse
import app.sollavex.SollaVexResponse
import app.api.dto.SoundsResponse
import app.api.dto.UserInfoResponse

/**
 * Holds no state. An instance comes from Retrofit.create, and each call sends exactly one request.
 * When the declared return type is the body itself, a non-2xx reply is thrown as HttpException and
 * a transport failure as IOException, so callers must catch both.
 */
interface JaldavoApiService {
    @FormUrlEncoded
    @POST("/api/apple/uuid/add/")
    suspend fun addAppleUuid(@Field("gaid") gaid: String): GaidAddResponse

    /**
     * Both query values are optional. For example, getAssembledPuzzles(null, null) requests the
     * bare path with no query string, and getAssembledPuzzles("1", null) appends only
     * all_difficulties=1.
     */
    @GET("/api/user/assembled_puzzle/get/")
    suspend fun getAssembledPuzzles(
        @Query("all_difficulties") allDifficulties: String?,
        @Query("product_code") productCode: String?
    ): StatsResponse

    /**
     * product_code and amount are always sent. receipt, signature and verify_receipt appear in the
     * body only when non-null, so one method serves calls with or without store proof.
     */
    @FormUrlEncoded
    @POST("/api/user/currency/buy/")
    suspend fun buyCurrency(
        @Field("product_code") productCode: String,
        @Field("amount") amount: Int,
        @Field("receipt") receipt: String?,
        @Field("signature") signature: String?,
        @Field("verify_receipt") verify: Int?
    ): DataEnvelope

    @FormUrlEncoded
    @POST("/api/user/currency/spend/")
    suspend fun spendCurrency(@Field("type") value: String): CurrencySpendResponse

    @GET("/api/user/achievements/get/")
    suspend fun getAchievements(): AchievementsResponse

    @GET("/api/user/events/check/")
    suspend fun checkEvents(): EventsDataWrapper

    @GET("/api/user/daily_bonus/get/")
    suspend fun getDailyBonus(): DailyBonusGetResponse

    @GET("/api/user/daily_bonus/reward/")
    suspend fun getBriteVel(): ClaimRewardResponse

    /**
     * comment is non-null, so an empty string is still posted as an empty "comment=" field rather
     * than omitted.
     */
    @FormUrlEncoded
    @POST("/api/user/rate_it/feedback/")
    suspend fun submitTordaLin(
        @Field("stars") stars: Int,
        @Field("comment") comment: String
    ): TordaLinResponse

    /**
     * data is a pre-serialized string that Retrofit URL-encodes itself. Callers must pass raw
     * text; already-encoded text would be encoded twice.
     */
    @FormUrlEncoded
    @POST("/api/user/sync_boosts/")
    suspend fun syncBoosts(@Field("data") data: String): BoostResponse

    @GET("/api/webshop/image_download/coins/")
    suspend fun downloadCoinsImage(@Query("image_id") imageId: Long): DownloadSinglePuzzleCoinsResponse

    @FormUrlEncoded
    @POST("/api/user/sync_data/")
    suspend fun syncData(@Field("data") data: String): CoinsSyncResponse

    /**
     * The ratio travels as a caller-formatted String, so its number format is set by the caller
     * and not by Retrofit.
     */
    @FormUrlEncoded
    @POST("/api/user/stats2/add/")
    suspend fun addStats(
        @Field("played_seconds") playedSeconds: Long,
        @Field("max_levels") maxLevels: Int,
        @Field("assembled_puzzles_ratio") assembledPuzzles: String
    ): Stats2GetResponse

    @FormUrlEncoded
    @POST("/api/user/assembled_puzzle/add/")
    suspend fun addAssembledPuzzles(@Field("puzzles") puzzles: String): PuzzleStatsResponse

    /**
     * This is a POST form despite the getter name, so the integer flag goes in the body and not in
     * the URL.
     */
    @FormUrlEncoded
    @POST("/api/user/info/")
    suspend fun getUserInfo(@Field("check_mailing_subscriber") checkMailingSubscriber: Int): UserInfoResponse

    @FormUrlEncoded
    @POST("/api/user/achievements/reward/")
    suspend fun rewardAchievement(@Field("achievement_id") id: Int): AchievementRewardResponse

    @GET("/api/user/rewards/get/")
    suspend fun getRewards(): RewardsGetResponse

    /**
     * Both values are non-null, so type and friend_user_id are always present in the query string.
     */
    @GET("/api/user/rewards/add/")
    suspend fun addReward(
        @Query("type") type: String,
        @Query("friend_user_id") friendUserId: String
    ): RewardsAddResponse

    @GET("/api/user/delete/schedule/")
    suspend fun scheduleUserDeletion(): StatusResponse

    @GET("/api/user/delete/cancel/")
    suspend fun cancelUserDeletion(): StatusResponse

    @GET("/api/user/backgrounds/get/")
    suspend fun getBackgrounds(): BackgroundsResponse

    @GET("/api/user/avatars/get/")
    suspend fun getAvatars(): OffersResponse

    @GET("/api/user/event2/sell/")
    suspend fun sellEventRecipes(@Query("recipes") recipes: String): CookingEvent2

    /**
     * ids is one string the caller has already joined, sent as a single query parameter. This
     * differs from syncBehaviours, which takes a list.
     */
    @GET("/api/user/gift_products/set_completed/")
    suspend fun setElroTixCompleted(@Query("ids") idsString: String): StatusResponse

    @GET("/api/user/gift_products/get/")
    suspend fun getElroTix(): GetGiftsResponse

    @GET("/api/webshop/product_download/coins/")
    suspend fun downloadCoinsProduct(
        @Query("product_code") productCode: String,
        @Query("type") type: String,
        @Query("brief") brief: Int
    ): ProductDownloadCoinsResponse

    @GET("/api/user/subscription_products/get/")
    suspend fun getSubscriptionProducts(): SubscriptionProductsResponse

    @GET("/api/user/subscription/get/")
    suspend fun getSubscription(): SubscriptionGetResponse

    @GET("/api/webshop/image_download/subscription/")
    suspend fun downloadSubscriptionImage(@Query("image_id") imageId: Long): DownloadSinglePuzzleResponse

    /**
     * Retrofit repeats the parameter once per list element: listOf("a", "b") becomes
     * behaviours=a&behaviours=b. An empty list sends no behaviours parameter at all.
     */
    @GET("/api/user/behaviours/exclude/")
    suspend fun syncBehaviours(@Query("behaviours") behaviours: List<String>): StatusResponse

    @GET("/api/user/gift_products/buy/")
    suspend fun buyGiftProduct(@Query("product_code") productCode: String): PurchaseResult

    @GET("/api/user/behaviours/get/")
    suspend fun getBehaviours(): BehaviourResponse

    /**
     * The Kotlin parameter inapp is sent as product_code. Only product_code, price and currency
     * are guaranteed; the other four fields drop out when null.
     */
    @FormUrlEncoded
    @POST("/api/receipt/")
    suspend fun submitReceipt(
        @Field("product_code") inapp: String,
        @Field("pack_code") packageCode: String?,
        @Field("price") price: String,
        @Field("currency") currency: String,
        @Field("receipt") receipt: String?,
        @Field("signature") signature: String?,
        @Field("verify_receipt") verify: Int?
    ): ApiResult

    /**
     * Four fields are required and three are optional. The form key PackID is sent with the
     * capitalisation shown, so it must match the server exactly.
     */
    @FormUrlEncoded
    @POST("/api/user/subscription/update/")
    suspend fun updateSubscription(
        @Field("product_code") productCode: String,
        @Field("signature") signature: String,
        @Field("receipt") receipt: String,
        @Field("appsflyer_id") appsflyerId: String,
        @Field("from_location") fromLocation: String?,
        @Field("PackID") packID: String?,
        @Field("verify_receipt") verifyReceipt: Int?
    ): ReceiptResponse

    @GET("/api/user/check_payer/")
    suspend fun checkPayer(): PayerInfo

    @GET("/api/user/sounds/get/")
    suspend fun getSounds(): SoundsResponse

    @GET("/api/user/gift_products/add/")
    suspend fun addGiftProduct(@Query("hash") shareHash: String): ProductGiftAddResponse

    /**
     * When flow is null, only screen is sent.
     */
    @GET("/api/webshop/shop_screen/")
    suspend fun getShopScreen(
        @Query("screen") screenName: String,
        @Query("flow") flow: String?
    ): ShopScreenResponse

    /**
     * The ids go in a form body here, while setRewardsClosed and setElroTixCompleted send their id
     * strings as URL query values.
     */
    @FormUrlEncoded
    @POST("/api/user/refunds/gp/set_closed/")
    suspend fun closeRefundsGp(@Field("ids") idsString: String): RefundResponse

    @GET("/api/user/installed_images/add_shared/")
    suspend fun addSharedInstalledImages(@Query("hash") hash: String): InstalledImagesResponse

    @GET("/api/user/refunds/gp/get/")
    suspend fun getRefundsGp(): RefundsGetResponse

    @FormUrlEncoded
    @POST("/api/user/events/wait/")
    suspend fun waitEvent(
        @Field("event_type") eventType: String,
        @Field("event_name") eventName: String,
        @Field("duration") duration: Long
    ): StatusResponse

    @GET("/api/user/promo_offers/get/")
    suspend fun getPromoOffers(): ObdeVik

    /**
     * subscription is omitted when null, so the request then carries only product_code and brief.
     */
    @FormUrlEncoded
    @POST("/api/webshop/product_download/free/")
    suspend fun freeProductDownload(
        @Field("product_code") productCode: String,
        @Field("brief") brief: Int,
        @Field("subscription") subscription: Int?
    ): ProductDownloadFreeResponse

    /**
     * Unlike submitReceipt, receipt and signature are required here; only verify_receipt is
     * optional.
     */
    @FormUrlEncoded
    @POST("/api/webshop/product_download/purchase/")
    suspend fun purchaseProductDownload(
        @Field("product_code") productCode: String,
        @Field("receipt") receipt: String,
        @Field("signature") signature: String,
        @Field("store_purchase_type") storePurchaseType: Int,
        @Field("brief") brief: Int,
        @Field("verify_receipt") verify: Int?
    ): ProductDownloadPurchaseResponse

    @FormUrlEncoded
    @POST("/api/user/boosts/buy/")
    suspend fun buyBoosts(@Field("data") data: String): BoostPurchase

    @GET("/api/user/season_pass_event/get/")
    suspend fun getBeldaVexEvent(): ServerResponse

    /**
     * This progress update is a GET, so event_name and points are passed in the query string.
     */
    @GET("/api/user/season_pass_event/progress/")
    suspend fun submitBeldaVexProgress(
        @Query("event_name") eventName: String,
        @Query("points") points: Int
    ): BeldaVexProgressResponse

    @GET("/api/user/season_pass_event/start/")
    suspend fun startBeldaVexEvent(@Query("event_name") eventName: String): BeldaVexStartResponse

    @GET("/api/user/event2/get/")
    suspend fun getEvent2(): Event2GetResponse

    @GET("/api/user/event2/start/")
    suspend fun startEvent2(@Query("version") version: Int): Event2StartResponse

    @GET("/api/user/stats2/get/")
    suspend fun getStats(@Query("max_levels") maxLevels: Int): Stats2GetResponse

    /**
     * Receipt and signature travel URL-encoded in the query string of a GET rather than in a body,
     * so they form part of the request URL.
     */
    @GET("/api/user/event2/purchase/")
    suspend fun purchaseEvent2(
        @Query("inapp_code") inappCode: String,
        @Query("receipt") receipt: String,
        @Query("signature") signature: String
    ): CookingEvent

    @GET("/api/user/locations_event/get/")
    suspend fun getLocationsEvent(): SollaVexResponse2

    /**
     * The locations_event calls all identify the event by event_name. progress and assemble also
     * pass the zero-or-more integer step index chosen by the caller.
     */
    @FormUrlEncoded
    @POST("/api/user/locations_event/start/")
    suspend fun startLocationsEvent(@Field("event_name") eventName: String): SollaVexStartResponse

    @FormUrlEncoded
    @POST("/api/user/locations_event/progress/")
    suspend fun progressLocationsEvent(
        @Field("event_name") eventName: String,
        @Field("step_i") stepIndex: Int,
        @Field("item") item: String
    ): SollaVexResponse

    @FormUrlEncoded
    @POST("/api/user/locations_event/assemble/")
    suspend fun assembleLocationsPuzzle(
        @Field("event_name") eventName: String,
        @Field("step_i") stepIndex: Int,
        @Field("puzzle_i") puzzleIndex: Int
    ): SollaVexAssembleResponse

    @FormUrlEncoded
    @POST("/api/user/locations_event/complete/")
    suspend fun completeLocationsEvent(@Field("event_name") eventName: String): SollaVexCompleteResponse

    @GET("/api/webshop/image_download/free/")
    suspend fun downloadFreeImage(@Query("image_id") imageId: Long): DownloadSinglePuzzleResponse

    @GET("/api/user/season_pass_event/buy_premium/")
    suspend fun buyBeldaVexPremium(
        @Query("event_name") eventName: String,
        @Query("receipt") receipt: String,
        @Query("signature") signature: String
    ): BeldaVexBuyPremiumResponse

    /**
     * ratio is turned into text with Float.toString. For example, 0.5f becomes "0.5", but 0.0001f
     * becomes "1.0E-4", so a very small ratio reaches the server in exponent form.
     */
    @GET("/api/user/event2/assemble/")
    suspend fun assembleEvent2Puzzle(
        @Query("difficulty") difficulty: String,
        @Query("rotation") rotation: Int,
        @Query("ratio") ratio: Float
    ): Event2AssembleResponse

    @GET("/api/user/installed_product/get/")
    suspend fun getInstalledProduct(@Query("extended") extended: Int): InstalledProductsResponse

    /**
     * Paging is by limit and offset. For example, limit=20 with offset=40 asks for items 41 to 60,
     * the third page. getInstalledPictures pages the same way.
     */
    @GET("/api/user/installed_images/get/")
    suspend fun getInstalledImages(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): InstalledImagesResponse2

    @GET("/api/user/rewards/set_closed/")
    suspend fun setRewardsClosed(@Query("ids") idsString: String): RewardsGetResponse

    /**
     * This POST has no form body; the email is carried in the URL query string.
     */
    @POST("/api/user/mailing/subscribe/")
    suspend fun subscribeMailing(@Query("email") email: String): StatusResponse

    @GET("/api/user/installed_pictures/get/")
    suspend fun getInstalledPictures(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): InstalledPicturesResponse

    @GET("/api/user/installed_pictures/add_shared/")
    suspend fun addSharedInstalledPictures(@Query("hash") hash: String): InstalledPicturesAddSharedResponse

    @GET("/api/user/rewards/add_scheduled/")
    suspend fun addScheduledRewards(@Query("ids") ids: String): RewardsAddScheduledResponse

    /**
     * isPremium is sent as an Int flag, and step_index selects which step to collect.
     */
    @GET("/api/user/season_pass_event/collect/")
    suspend fun collectBeldaVexStep(
        @Query("event_name") eventName: String,
        @Query("step_index") step: Int,
        @Query("is_premium") isPremium: Int
    ): BeldaVexCollectResponse

    @GET("/api/user/season_pass_event/collect_grand_reward/")
    suspend fun collectBeldaVexGrandReward(@Query("event_name") eventName: String): BeldaVexCollectGrandRewardResponse

    /**
     * All three values are required Strings, so the template version is sent exactly as the caller
     * formats it.
     */
    @GET("/api/user/year_in_review/")
    suspend fun getYearInReview(
        @Query("platform") platform: String,
        @Query("format") format: String,
        @Query("template_version") templateVersion: String
    ): VersionResponse

    @FormUrlEncoded
    @POST("/api/user/achievements/add/")
    suspend fun addAchievements(@Field("progress") data: String): AchievementsResponse

    /**
     * A Part without a name only accepts MultipartBody.Part, so the caller must set the part's
     * form-data name and filename when building it.
     */
    @Multipart
    @POST("/api/log/")
    suspend fun sendLog(@Part file: MultipartBody.Part): StatusResponse

    /**
     * Only return_stats is always sent. Each of the five nullable values is dropped when null, so
     * one endpoint takes partial updates.
     */
    @FormUrlEncoded
    @POST("/api/user/event_stats/add/v2/")
    suspend fun addEventStats(
        @Field("return_stats") returnStats: Int,
        @Field("data") data: String?,
        @Field("data2") data2: String?,
        @Field("boost") boost: Int?,
        @Field("products") products: String?,
        @Field("event_name") eventName: String?
    ): CollectEventSyncResponse

    /**
     * This path sits outside /api/ and takes no arguments.
     */
    @GET("/unixtime/")
    suspend fun getServerUnixTime(): UnixTimeResponse

    @GET("/api/user/event2/cook/")
    suspend fun cookEvent2Recipe(@Query("recipe") recipe: String): EventProgress

    /**
     * A null flow or limit leaves that parameter out of the search URL.
     */
    @GET("/api/webshop/search2/")
    suspend fun searchWebshop(
        @Query("query") query: String,
        @Query("flow") flow: String?,
        @Query("limit") limit: Int?
    ): ProductSearchResponse

    /**
     * Each PartMap entry becomes its own form-data part named by its map key, and the image is
     * added as one more part. The order of the POST and Multipart annotations has no effect.
     */
    @POST("/api/social/puzzle_create/")
    @Multipart
    suspend fun uploadPuzzleToSocial(
        @PartMap postParams: Map<String, RequestBody>,
        @Part image: MultipartBody.Part
    ): SocialPuzzleCreateResponse
}
