/*
 * Retrofit declarations for the shop server's endpoints: game configs, main screen, messages,
 * products, levels, summaries, images, event config and static hosts. Most are suspend functions
 * that return DTOs directly. productExtra returns a Call, and productLocalization returns the raw
 * ResponseBody. Each path starts with a slash, so Retrofit resolves it against the host of the
 * base URL.
 */
package com.evrito.api.shopserver

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import okhttp3.ResponseBody

import app.api.dto.FeaturedPopups
import app.api.dto.GameConfigs
import app.api.dto.ImageServerConfig
import app.api.dto.LevelsResponse
import app.api.dto.MainScreenResponse
import app.api.dto.MessagesResponse
import app.api.dto.ProductExtraResponse
import app.api.dto.ProductResponse
import app.api.dto.ProductsBriefResponse
import app.api.dto.ProductsResponse
import app.api.dto.StaticHostResponse
import app.api.dto.SummaryResponse

import app.events2.GameConfig

import retrofit2.Call

internal interface ShopServerApi2 {
    /**
     * Retrofit leaves null query values such as bundleId or flow out of the URL.
     */
    @GET("/api/game_configs/")
    suspend fun gameConfigs(
        @Query("bundle_id") bundleId: String?,
        @Query("os_version") osVersion: Int,
        @Query("flow") flow: String?,
    ): GameConfigs

    @GET("/api/webshop/main_screen/")
    suspend fun mainScreen(
        @Query("revision") revision: Long,
        @Query("flow") flow: String?,
    ): MainScreenResponse

    /**
     * A null lastDate sends no last_date parameter.
     */
    @GET("/api/messages/")
    suspend fun messages(
        @Query("last_date") lastDate: Long?,
        @Query("flow") flow: String?,
    ): MessagesResponse

    @GET("/api/webshop/product2/")
    suspend fun product(
        @Query("product_code") productCode: String,
    ): ProductResponse

    /**
     * Returns the body unparsed, and the caller must close it to release the connection.
     */
    @GET("/api/webshop/product_localization/")
    suspend fun productLocalization(
        @Query("product_code") productCode: String,
    ): ResponseBody

    @GET("/api/webshop/products/")
    suspend fun products(
        @Query("revision") revision: Long,
        @Query("flow") flow: String?,
    ): ProductsResponse

    /**
     * FormUrlEncoded sends product_codes as a form field in the POST body, with all codes passed
     * as one string.
     */
    @FormUrlEncoded
    @POST("/api/webshop/products_brief/")
    suspend fun productsBriefInfo(
        @Field("product_codes") productCodes: String,
    ): ProductsBriefResponse

    @GET("/api/webshop/featured_popups/")
    suspend fun featuredPopups(
        @Query("flow") flow: String?,
    ): FeaturedPopups

    /**
     * This is not a suspend function: the caller must execute or enqueue the returned Call, and
     * brief is sent as an integer.
     */
    @GET("/api/webshop/product_extra/")
    fun productExtra(
        @Query("product_code") productCode: String,
        @Query("brief") brief: Int,
    ): Call<ProductExtraResponse>

    @GET("/api/levels/")
    suspend fun levels(
        @Query("revision") revision: Long,
    ): LevelsResponse

    @GET("/api/webshop/summary/")
    suspend fun summary(
        @Query("revision") revision: Long,
        @Query("flow") flow: String?,
    ): SummaryResponse

    @GET("/api/webshop/images/")
    suspend fun singlePuzzles(
        @Query("ids") ids: String,
    ): ImageServerConfig

    /**
     * The path already holds android=1, and Retrofit adds scale after it.
     */
    @GET("/api/event2_config/?android=1")
    suspend fun event2Config(
        @Query("scale") scale: Int,
    ): GameConfig

    @GET("/api/static_hosts/")
    suspend fun staticHosts(): StaticHostResponse
}
