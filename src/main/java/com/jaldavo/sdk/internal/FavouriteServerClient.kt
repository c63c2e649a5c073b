/*
 * Sends favourite and agreement commands to a server through Retrofit. Each call wraps one request
 * in a CommandBatch, passes it through signRequest and posts it to the current server URL, then
 * parses the reply with parseResponse. All suspend calls share one Mutex, so only one request is
 * in flight at a time. A redirect reported by the HTTP client changes the URL used by later calls,
 * and the Rx methods wrap the suspend methods in a Single.
 */
package com.jaldavo.sdk.internal

import com.google.gson.JsonDeserializer
import com.evrito.api.xjop.deserializer.FavouriteResponseCommandDeserializer
import io.reactivex.Single
import kotlinx.coroutines.sync.Mutex
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.loginserver.request.DelFavouriteArgs
import app.loginserver.request.DelFavouriteRequest
import app.response.DelFavouriteResponse
import app.response.GetAgreementsResponse
import app.api.SecretStorage
import app.loginserver.request.AddFavouriteRequest
import app.loginserver.request.SetAgreementArgs
import app.loginserver.request.SetAgreementRequest
import api.CommandBatch

internal class FavouriteServerClient(
    private val serverUrl: String,
    secretStorage: SecretStorage,
    versionCode: Int,
    logger: Logger,
    private val tokenInterceptor: TokenAuthInterceptor
) : BaseSdkClient(
    secretStorage,
    versionCode,
    logger
), ConsentApi {
    /**
     * Built while the object is being constructed, so the interceptors it uses must be ready by
     * then.
     */
    private val api: ApiService = createApi()
    private val mutex = Mutex()
    /**
     * Set by the redirect interceptor's callback. While it is null, every call goes to the
     * constructor's serverUrl.
     */
    private var overrideServerUrl: String? = null

    private fun createApi(): ApiService {
        val client = createHttpClient().build()

        // The real server URL is passed with every request; the base URL is only a placeholder.
        val retrofit = Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create(ApiService::class.java)
    }

    /**
     * Interceptors are added in the order token, redirect, error.
     */
    private fun createHttpClient(): HttpClient.Builder {
        return RequestTransformer.createHttpClient(logger)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(RedirectInterceptor(gson) { newServerUrl -> overrideServerUrl = newServerUrl })
            .addInterceptor(ErrorInterceptor(gson, logger))
    }

    private val currentServerUrl: String
        get() = overrideServerUrl ?: serverUrl

    @ApiMarker
    override fun addFavorite(
        args: AddFavoriteArgs
    ): Single<ApiResult<AddFavoriteResponse>> {
        // rxSingle runs the suspend call when the Single is subscribed to and emits its ApiResult.
        return rxSingle { addFavoriteAsync(args) }
    }

    @ApiMarker
    override fun setAgreement(
        args: SetAgreementArgs
    ): Single<ApiResult<SetAgreementResponse>> {
        return rxSingle { setAgreementAsync(args) }
    }

    override fun createDeserializer(): JsonDeserializer<ConsentPayload<*>> {
        return FavouriteResponseCommandDeserializer(logger)
    }

    suspend fun addFavoriteAsync(args: AddFavoriteArgs): ApiResult<AddFavoriteResponse> {
        // The lock covers the network call and the parsing. A redirect seen during one call has
        // therefore already been stored before the next call reads currentServerUrl.
        mutex.withLock {
            val request = AddFavouriteRequest(args)
            val response = api.request(
                currentServerUrl,
                signRequest(CommandBatch(request))
            )
            // parseResponse is given the request along with the raw response.
            return parseResponse(response, request)
        }
    }

    @ApiMarker
    override fun delFavourite(args: DelFavouriteArgs): Single<ApiResult<DelFavouriteResponse>> {
        return rxSingle { delFavouriteAsync(args) }
    }

    suspend fun delFavouriteAsync(args: DelFavouriteArgs): ApiResult<DelFavouriteResponse> {
        // Uses the same mutex as the other calls, so a delete never overlaps an add.
        mutex.withLock {
            val request = DelFavouriteRequest(args)
            val response = api.request(
                currentServerUrl,
                signRequest(CommandBatch(request))
            )
            return parseResponse(response, request)
        }
    }

    suspend fun setAgreementAsync(args: SetAgreementArgs): ApiResult<SetAgreementResponse> {
        mutex.withLock {
            val request = SetAgreementRequest(args)
            val response = api.request(
                currentServerUrl,
                signRequest(CommandBatch(request))
            )
            return parseResponse(response, request)
        }
    }

    /**
     * Only a suspend form is offered here, and it uses the same lock and signing path.
     */
    override suspend fun getAgreements(): ApiResult<GetAgreementsResponse> {
        mutex.withLock {
            val request = GetAgreementsRequest()
            val response = api.request(
                currentServerUrl,
                signRequest(CommandBatch(request))
            )
            return parseResponse(response, request)
        }
    }

    override suspend fun getFavorites(): ApiResult<FavoritesResponse> {
        mutex.withLock {
            // Like the other calls, it builds a new request for each call and sends it as a batch
            // of one.
            val request = FavoritesRequest()
            val response = api.request(
                currentServerUrl,
                signRequest(CommandBatch(request))
            )
            return parseResponse(response, request)
        }
    }
}
