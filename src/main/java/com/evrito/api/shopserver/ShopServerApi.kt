package com.evrito.api.shopserver

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import okhttp3.MultipartBody
import okhttp3.RequestBody

import app.api.dto.AchievementRewardResponse
import app.api.dto.AchievementsResponse
import app.api.dto.ApiResponse
import app.api.dto.ApiResult
import app.api.dto.AssembledPuzzleGetResponse
import app.api.dto.AvatarsResponse
import app.api.dto.BackgroundsResponse
import app.api.dto.BaseResponse
import app.api.dto.BehaviourResponse
import app.api.dto.CoinsSyncResponse
import app.api.dto.ObdeVikResponse
import app.api.dto.CollectEventSyncResponse
import app.api.dto.CurrencyBuyResponse
import app.api.dto.CurrencySpendResponse
import app.api.dto.EmptyResponse
import app.api.dto.EmptyRewardDto
import app.api.dto.HuaweiPurchaseCheck
import app.api.dto.HuaweiPurchaseInfoResponse
import app.api.dto.InstalledProductsGetResponse
import app.api.dto.PayerStatus
import dto.ProductDownloadCoinsResponse
import app.api.dto.ProductDownloadFreeResponse
import app.api.dto.ProductDownloadPurchaseResponse
import app.api.dto.PurchaseCallbackRequest
import app.api.dto.RefundsGetResponse
import app.api.dto.RewardsAddResponse
import app.api.dto.RewardsAddScheduledResponse
import app.api.dto.RewardsGetResponse
import app.api.dto.SandboxStatus
import app.api.dto.SearchResponse
import app.api.dto.SocialPuzzleCreateResponse
import app.api.dto.SoundsResponse
import app.api.dto.Stats2GetResponse
import app.api.dto.SubscriptionProductsResponse
import app.api.dto.UnixtimeResponse
import app.api.dto.UserInfoResponse
import app.brilalor.api.CheckImagesResponse
import app.brilalor.api.RewardImageResponse
import app.sollavex.SollaVexAssembleResponse
import app.sollavex.SollaVexCompleteResponse
import app.sollavex.SollaVexProgressResponse
import app.sollavex.SollaVexResponse
import app.sollavex.SollaVexStart
import app.events2.BasicEvent
import app.events2.BonusIngredientEvent
import app.events2.BonusIngredientEventCopy
import app.events2.EventCoinsRecord
import app.events2.EventInfo
import app.events2.EventSummary
import app.gift2.GetGiftsResponse
import app.gift2.ProductGiftAddResponse
import app.gift2.ProductGiftBuyResponse
import app.network.dto.DownloadSinglePuzzleCoinsResponse
import app.network.dto.DownloadSinglePuzzleResponse
import app.network.dto.InstalledImages
import app.network.dto.InstalledImagesAddSharedResponse
import app.network.dto.InstalledPictureAddSharedResponse
import app.network.dto.InstalledPictures
import app.network.dto.ShareImage
import app.network.dto.SharePicture
import app.beldavex.BeldaVexBuyPremiumResponse
import app.beldavex.BeldaVexCollectGrandRewardResponse
import app.beldavex.BeldaVexCollectRewardResponse
import app.beldavex.BeldaVexGetResponse
import app.beldavex.BeldaVexProgressResponse
import app.beldavex.BeldaVexStartResponse
import boosts.dto.BoostsBuyResponse
import boosts.dto.BoostsSyncResponse
import dailybonus.ClaimRewardResponse
import dailybonus.DailyBonusResponse
import events.EventCheck
import subscription.SubscriptionGetResponse
import subscription.SubscriptionUpdateResponse

/**
 * Retrofit builds the implementation of this interface. Each path starts with a slash, so it
 * replaces any path segment in the base URL and keeps only the host. For these suspend calls, a
 * non-2xx status throws HttpException rather than returning a value. A nullable return type lets
 * an empty body come back as null. A non-null return type makes an empty body throw instead, so
 * changing a return type's nullability changes how callers must handle failure.
 */
interface ShopServerApi {

    /**
     * This path sits outside /api/ but still resolves against the same base URL host.
     */
    @GET("/unixtime/")
    suspend fun unixtime(): UnixtimeResponse?

    @FormUrlEncoded
    @POST("/api/user/info/")
    suspend fun getUserInfo(
        @Field("check_mailing_subscriber") checkMailingSubscriber: Int
    ): UserInfoResponse?

    @GET("/api/user/daily_bonus/get/")
    suspend fun getDailyBonus(): DailyBonusResponse?

    @GET("/api/user/daily_bonus/reward/")
    suspend fun briteVel(): ClaimRewardResponse?

    @GET("/api/user/events/check/")
    suspend fun checkEvents(): EventCheck?

    @FormUrlEncoded
    @POST("/api/user/events/wait/")
    suspend fun waitEvent(
        @Field("event_type") eventType: String,
        @Field("event_name") eventName: String,
        @Field("duration") duration: Long
    ): BaseResponse?

    @GET("/api/user/avatars/get/")
    suspend fun avatarsGet(): AvatarsResponse?

    @GET("/api/user/sounds/get/")
    suspend fun soundsGet(): SoundsResponse?

    @GET("/api/user/backgrounds/get/")
    suspend fun backgroundsGet(): BackgroundsResponse?

    @FormUrlEncoded
    @POST("/api/user/sync_data/")
    suspend fun coinsSync(
        @Field("data") data: String
    ): CoinsSyncResponse?

    @FormUrlEncoded
    @POST("/api/user/achievements/add/")
    suspend fun addAchievementsProgress(
        @Field("progress") data: String
    ): AchievementsResponse?

    @GET("/api/user/achievements/get/")
    suspend fun getAchievements(): AchievementsResponse?

    @FormUrlEncoded
    @POST("/api/user/achievements/reward/")
    suspend fun rewardAchievement(
        @Field("achievement_id") id: Int
    ): AchievementRewardResponse?

    @FormUrlEncoded
    @POST("/api/user/assembled_puzzle/add/")
    suspend fun assembledPuzzleAdd(
        @Field("puzzles") puzzles: String
    ): EmptyRewardDto?

    @GET("/api/user/assembled_puzzle/get/")
    suspend fun assembledPuzzleGet(
        @Query("all_difficulties") allDifficulties: String?,
        @Query("product_code") productCode: String?
    ): AssembledPuzzleGetResponse?

    @GET("/api/user/stats2/get/")
    suspend fun stats2Get(
        @Query("max_levels") maxLevels: Int,
    ): Stats2GetResponse?

    @FormUrlEncoded
    @POST("/api/user/stats2/add/")
    suspend fun stats2Add(
        @Field("played_seconds") playedSeconds: Long,
        @Field("max_levels") maxLevels: Int,
        @Field("assembled_puzzles_ratio") assembledPuzzles: String,
    ): Stats2GetResponse?

    @GET("/api/user/rewards/get/")
    suspend fun rewardGet(): RewardsGetResponse?

    @GET("/api/user/rewards/set_closed/")
    suspend fun rewardGetSetClosed(
        @Query("ids") idsString: String
    ): RewardsGetResponse?

    @GET("/api/user/rewards/add/")
    suspend fun rewardAdd(
        @Query("type") type: String,
        @Query("friend_user_id") friendUserId: String
    ): RewardsAddResponse?

    @GET("/api/user/rewards/add_scheduled/")
    suspend fun rewardAddScheduled(
        @Query("ids") ids: String
    ): RewardsAddScheduledResponse?

    @POST("/api/log/")
    @Multipart
    suspend fun sendLog(
        @Part file: MultipartBody.Part
    ): BaseResponse?

    @FormUrlEncoded
    @POST("/api/user/event_stats/add/v2/")
    suspend fun eventStats(
        @Field("return_stats") returnStats: Int,
        @Field("data") data: String?,
        @Field("data2") data2: String?,
        @Field("boost") boost: Int?,
        @Field("products") products: String?,
        @Field("event_name") eventName: String?
    ): CollectEventSyncResponse?

    @GET("/api/user/behaviours/get/")
    suspend fun behaviours(): BehaviourResponse?

    @GET("/api/user/behaviours/exclude/")
    suspend fun excludeFromAbTests(
        @Query("behaviours") behaviours: List<String>
    ): BaseResponse?

    @GET("/api/user/event2/get/")
    suspend fun event2Get(): BasicEvent?

    @GET("/api/user/event2/start/")
    suspend fun event2Start(
        @Query("version") version: Int
    ): EventInfo?

    @GET("/api/user/event2/assemble/")
    suspend fun event2Assemble(
        @Query("difficulty") difficulty: String,
        @Query("rotation") rotation: Int,
        @Query("ratio") ratio: Float
    ): BonusIngredientEvent?

    @GET("/api/user/event2/sell/")
    suspend fun event2Sell(
        @Query("recipes") recipes: String,
    ): EventSummary?

    @GET("/api/user/event2/cook/")
    suspend fun event2Cook(
        @Query("recipe") recipe: String,
    ): EventCoinsRecord?

    @GET("/api/user/event2/purchase/")
    suspend fun event2Purchase(
        @Query("inapp_code") inappCode: String,
        @Query("receipt") receipt: String,
        @Query("signature") signature: String
    ): BonusIngredientEventCopy?

    @GET("/api/user/refunds/gp/get/")
    suspend fun refundsGet(): RefundsGetResponse

    /**
     * EmptyResponse is non-null, so a response with no body throws instead of returning. ids is
     * sent exactly as the caller joined it.
     */
    @FormUrlEncoded
    @POST("/api/user/refunds/gp/set_closed/")
    suspend fun refundsSetClosed(
        @Field("ids") idsString: String
    ): EmptyResponse

    /**
     * Null arguments for pack_code, receipt, signature and verify_receipt are left out of the form
     * entirely rather than sent as empty values. Field values are form-encoded, so characters such
     * as '+', '/' and '=' in a receipt or signature are percent-escaped. The price travels as
     * text, exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("/api/receipt/")
    suspend fun receipt(
        @Field("product_code") inapp: String,
        @Field("pack_code") packageCode: String?,
        @Field("price") price: String,
        @Field("currency") currency: String,
        @Field("receipt") receipt: String?,
        @Field("signature") signature: String?,
        @Field("verify_receipt") verify: Int?
    ): SandboxStatus?

    @GET("/api/webshop/product_download/coins/")
    suspend fun productDownloadCoins(
        @Query("product_code") productCode: String,
        @Query("type") type: String,
        @Query("brief") brief: Int
    ): ProductDownloadCoinsResponse?

    @FormUrlEncoded
    @POST("/api/webshop/product_download/free/")
    suspend fun productDownloadFree(
        @Field("product_code") productCode: String,
        @Field("brief") brief: Int,
        @Field("subscription") subscription: Int?
    ): ProductDownloadFreeResponse?

    @FormUrlEncoded
    @POST("/api/webshop/product_download/purchase/")
    suspend fun productDownloadPurchase(
        @Field("product_code") productCode: String,
        @Field("receipt") receipt: String,
        @Field("signature") signature: String,
        @Field("brief") brief: Int,
        @Field("verify_receipt") verify: Int?
    ): ProductDownloadPurchaseResponse?

    @GET("/api/webshop/image_download/coins/")
    suspend fun downloadSinglePuzzleByCoins(
        @Query("image_id") imageId: Long
    ): DownloadSinglePuzzleCoinsResponse?

    @GET("/api/webshop/image_download/free/")
    suspend fun downloadSinglePuzzleByFree(
        @Query("image_id") imageId: Long
    ): DownloadSinglePuzzleResponse?

    @GET("/api/webshop/image_download/subscription/")
    suspend fun downloadSinglePuzzleBySubscription(
        @Query("image_id") imageId: Long
    ): DownloadSinglePuzzleResponse?

    @GET("/api/user/installed_product/get/")
    suspend fun getInstalledProducts(): InstalledProductsGetResponse?

    @GET("/api/user/installed_images/get/")
    suspend fun installedImagesGet(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): InstalledImages

    /**
     * Paging works the same way as installedImagesGet: limit sets the page size and offset is the
     * number of items to skip. For example, limit 50 with offset 100 requests the third page.
     */
    @GET("/api/user/installed_pictures/get/")
    suspend fun installedPicturesGet(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): InstalledPictures

    /**
     * The hash is query-encoded by Retrofit, so callers pass it raw, not pre-escaped.
     */
    @GET("/api/user/installed_images/add_shared/")
    suspend fun installedImagesAddShared(
        @Query("hash") hash: String
    ): InstalledImagesAddSharedResponse

    /**
     * The non-null return means an empty body throws rather than yielding null.
     */
    @GET("/api/user/installed_pictures/add_shared/")
    suspend fun installedPicturesAddShared(
        @Query("hash") hash: String
    ): InstalledPictureAddSharedResponse

    /**
     * The share hash goes in the query string of a GET, URL-encoded by Retrofit.
     */
    @GET("/api/user/gift_products/add/")
    suspend fun elroTixAdd(
        @Query("hash") shareHash: String
    ): ProductGiftAddResponse

    /**
     * The non-null return type means callers must catch failures; there is no null result to
     * check.
     */
    @GET("/api/user/gift_products/buy/")
    suspend fun elroTixBuy(
        @Query("product_code") productCode: String
    ): ProductGiftBuyResponse

    /**
     * Takes no arguments, and an empty body throws because the return type is non-null.
     */
    @GET("/api/user/gift_products/get/")
    suspend fun getGifts(): GetGiftsResponse

    /**
     * ids is a single pre-joined string, sent as one query value.
     */
    @GET("/api/user/gift_products/set_completed/")
    suspend fun elroTixSetCompleted(
        @Query("ids") idsString: String
    ): BaseResponse

    /**
     * image_id is an Int here, a String in sharePicture and a Long in the single-puzzle downloads.
     * Each one goes out as its decimal or string text, so the server sees the same query shape
     * either way.
     */
    @GET("/api/user/share_image/")
    suspend fun shareImage(
        @Query("image_id") id: Int,
        @Query("hidden") hidden: Int
    ): ShareImage

    /**
     * product_code and image_id are both required here; hidden is an Int flag.
     */
    @GET("/api/user/share_picture/")
    suspend fun sharePicture(
        @Query("product_code") productCode: String,
        @Query("image_id") id: String,
        @Query("hidden") hidden: Int
    ): SharePicture

    /**
     * Unlike syncBoosts below, the return type is non-null, so an empty body throws here.
     */
    @FormUrlEncoded
    @POST("/api/user/boosts/buy/")
    suspend fun buyBoosts(
        @Field("data") data: String
    ): BoostsBuyResponse

    /**
     * The nullable return lets an empty body come back as null instead of throwing.
     */
    @FormUrlEncoded
    @POST("/api/user/sync_boosts/")
    suspend fun syncBoosts(
        @Field("data") data: String
    ): BoostsSyncResponse?

    @FormUrlEncoded
    @POST("/api/user/huawei_purchase/info/")
    suspend fun huaweiPurchaseInfo(
        @Field("pageNo") pageNo: Long,
        @Field("ts") ts: Long
    ): HuaweiPurchaseInfoResponse

    /**
     * request_id is the only form field sent.
     */
    @FormUrlEncoded
    @POST("/api/user/huawei_purchase/check/")
    suspend fun huaweiPurchaseCheck(
        @Field("request_id") requestId: String
    ): HuaweiPurchaseCheck

    /**
     * Both product_code and productNo are required, and their wire names keep the exact casing
     * shown.
     */
    @FormUrlEncoded
    @POST("/api/user/huawei_purchase/create/")
    suspend fun huaweiPurchaseCreate(
        @Field("product_code") productCode: String,
        @Field("productNo") productNo: String
    ): PurchaseCallbackRequest

    /**
     * The single form field is named gaid; that annotation, not the Kotlin name, fixes what the
     * server receives.
     */
    @FormUrlEncoded
    @POST("/api/apple/uuid/add/")
    suspend fun gaidAdd(
        @Field("gaid") gaid: String
    ): ApiResponse

    /**
     * A null flow or limit is dropped from the query, so the server applies its own defaults.
     * query is always sent, even when empty.
     */
    @GET("/api/webshop/search2/")
    suspend fun search(
        @Query("query") query: String,
        @Query("flow") flow: String?,
        @Query("limit") limit: Int?,
    ): SearchResponse

    /**
     * The nullable return lets an empty body yield null.
     */
    @GET("/api/user/subscription/get/")
    suspend fun getSubscription(): SubscriptionGetResponse?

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
    ): SubscriptionUpdateResponse?

    @GET("/api/user/subscription_products/get/")
    suspend fun getSubscriptionProducts(): SubscriptionProductsResponse

    /**
     * The non-null return means an empty body throws.
     */
    @GET("/api/user/promo_offers/get/")
    suspend fun getObdeVik(): ObdeVikResponse

    /**
     * No token is passed in the parameters of this GET.
     */
    @GET("/api/user/push_tokens/delete/")
    suspend fun deletePushToken(): BaseResponse?

    @GET("/api/user/delete/schedule/")
    suspend fun scheduleDeleteUserAccount(): BaseResponse

    /**
     * This pairs with scheduleDeleteUserAccount; neither one takes arguments, and both throw on an
     * empty body.
     */
    @GET("/api/user/delete/cancel/")
    suspend fun cancelDeleteUserAccount(): BaseResponse

    /**
     * When receipt, signature or verify_receipt is null, that field is omitted. amount is always
     * sent, including zero or negative values.
     */
    @FormUrlEncoded
    @POST("/api/user/currency/buy/")
    suspend fun currencyBuy(
        @Field("product_code") productCode: String,
        @Field("amount") amount: Int,
        @Field("receipt") receipt: String?,
        @Field("signature") signature: String?,
        @Field("verify_receipt") verify: Int?
    ): CurrencyBuyResponse

    /**
     * The Kotlin parameter is named value, but it goes out as the form field "type". Renaming the
     * parameter does not change the wire name; renaming the Field annotation does.
     */
    @FormUrlEncoded
    @POST("/api/user/currency/spend/")
    suspend fun currencySpend(
        @Field("type") value: String
    ): CurrencySpendResponse

    /**
     * Takes no arguments; the non-null return means an empty body throws.
     */
    @GET("/api/arrow_of_luck/check_images/")
    suspend fun brilaLorCheckImages(): CheckImagesResponse

    /**
     * Takes no arguments; the non-null return means an empty body throws.
     */
    @GET("/api/arrow_of_luck/reward_image/")
    suspend fun brilaLorRewardImage(): RewardImageResponse

    /**
     * comment is non-null, so an empty string is still sent as an empty "comment" field, not
     * omitted. stars is passed through with no range check here.
     */
    @FormUrlEncoded
    @POST("/api/user/rate_it/feedback/")
    suspend fun rateItFeedback(
        @Field("stars") stars: Int,
        @Field("comment") comment: String
    ): ApiResult?

    @GET("/api/user/check_payer/")
    suspend fun checkPayer(): PayerStatus?

    @GET("/api/user/locations_event/get/")
    suspend fun getSollaVex(): SollaVexResponse?

    @FormUrlEncoded
    @POST("/api/user/locations_event/start/")
    suspend fun startSollaVex(
        @Field("event_name") eventName: String
    ): SollaVexStart?

    @FormUrlEncoded
    @POST("/api/user/locations_event/assemble/")
    suspend fun assembleSollaVex(
        @Field("event_name") eventName: String,
        @Field("step_i") stepIndex: Int,
        @Field("puzzle_i") puzzleIndex: Int
    ): SollaVexAssembleResponse?

    @FormUrlEncoded
    @POST("/api/user/locations_event/progress/")
    suspend fun progressSollaVex(
        @Field("event_name") eventName: String,
        @Field("step_i") stepIndex: Int,
        @Field("item") item: String
    ): SollaVexProgressResponse?

    @FormUrlEncoded
    @POST("/api/user/locations_event/complete/")
    suspend fun completeSollaVex(
        @Field("event_name") eventName: String
    ): SollaVexCompleteResponse?

    @GET("/api/user/season_pass_event/buy_premium/")
    suspend fun beldaVexBuyPremium(
        @Query("event_name") eventName: String,
        @Query("receipt") receipt: String,
        @Query("signature") signature: String
    ): BeldaVexBuyPremiumResponse?

    @GET("/api/user/season_pass_event/collect_grand_reward/")
    suspend fun beldaVexCollectGrandReward(
        @Query("event_name") eventName: String
    ): BeldaVexCollectGrandRewardResponse?

    @GET("/api/user/season_pass_event/collect/")
    suspend fun beldaVexCollectReward(
        @Query("event_name") eventName: String,
        @Query("step_index") step: Int,
        @Query("is_premium") isPremium: Int
    ): BeldaVexCollectRewardResponse?

    @GET("/api/user/season_pass_event/get/")
    suspend fun beldaVexGet(): BeldaVexGetResponse?

    @GET("/api/user/season_pass_event/progress/")
    suspend fun beldaVexProgress(
        @Query("event_name") eventName: String,
        @Query("points") points: Int
    ): BeldaVexProgressResponse?

    @GET("/api/user/season_pass_event/start/")
    suspend fun beldaVexStart(
        @Query("event_name") eventName: String
    ): BeldaVexStartResponse?

    @POST("/api/social/puzzle_create/")
    @Multipart
    suspend fun socialPuzzleCreate(
        @PartMap postParams: MutableMap<String, RequestBody>,
        @Part image: MultipartBody.Part
    ): SocialPuzzleCreateResponse

    /**
     * This POST has no form or multipart annotation and no body parameter, so the email is sent in
     * the URL query string. Retrofit supplies an empty request body.
     */
    @POST("/api/user/mailing/subscribe/")
    suspend fun subscribeEmail(
        @Query("email") email: String
    ): BaseResponse?
}
