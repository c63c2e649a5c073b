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
}
