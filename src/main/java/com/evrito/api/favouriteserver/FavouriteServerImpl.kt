package com.evrito.api.favouriteserver

import api.CommandBatch
import api.response.ResponseCommand
import api2.HttpClientFactory
import api2.Logger2
import app.api.ApiClient
import app.api.ApiResponse
import app.api.SecretStorage
import app.auth.token.ReauthInterceptor
import app.loginserver.request.AddFavouriteArgs
import app.loginserver.request.AddFavouriteRequest
import app.loginserver.request.DelFavouriteArgs
import app.loginserver.request.DelFavouriteRequest
import app.loginserver.request.GetAgreementsRequest
import app.loginserver.request.GetFavouritesRequest
import app.loginserver.request.SetAgreementArgs
import app.loginserver.request.SetAgreementRequest
import app.response.AddFavouriteResponse
import app.response.DelFavouriteResponse
import app.response.EmptyResponse
import app.response.GetAgreementsResponse
import com.google.gson.JsonDeserializer
import com.evrito.api.FavouriteServer
import com.evrito.api.xjop.deserializer.FavouriteResponseCommandDeserializer
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FavouriteServerImpl(
    val serverUrl: String,
    secretStorage: SecretStorage,
    versionCode: Int,
    logger: Logger2,
    val tokenInterceptor: ReauthInterceptor,
) : ApiClient(secretStorage, versionCode, logger), FavouriteServer {

    private var currentServerUrl : String? = null

    val service: FavouriteApi = createService()

    override fun createDeserializer(): JsonDeserializer<ResponseCommand<*>> = FavouriteResponseCommandDeserializer(logger)

    private fun createHttpClientBuilder(): OkHttpClient.Builder {
        return HttpClientFactory.createOkHttp(logger)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(RedirectInterceptor(gson, ::updateServerUrl))
            .addInterceptor(LoggingInterceptor(gson, logger))
    }

    private fun updateServerUrl(url: String) {
        currentServerUrl = url
    }

    // Prefer the URL reported by the server, falling back to the configured one
    private fun resolveServerUrl(): String {
        return currentServerUrl ?: serverUrl
    }

    private val mutex = Mutex()

    @Deprecated("use addFavoriteAsync()")
    override fun addFavorite(args: AddFavouriteArgs): Single<ApiResponse<AddFavouriteResponse>> =
        rxSingle {
            addFavoriteAsync(args)
        }

    override suspend fun addFavoriteAsync(args: AddFavouriteArgs): ApiResponse<AddFavouriteResponse> {
        mutex.withLock {
            val request = AddFavouriteRequest(args)
            return service
                .request(resolveServerUrl(), buildPostParams(command = CommandBatch(request)))
                .parseResponse(request)
        }
    }

    @Deprecated("use delFavouriteAsync()")
    override fun delFavourite(args: DelFavouriteArgs): Single<ApiResponse<DelFavouriteResponse>> =
        rxSingle {
            delFavouriteAsync(args)
        }

    override suspend fun delFavouriteAsync(args: DelFavouriteArgs): ApiResponse<DelFavouriteResponse> {
        mutex.withLock {
            val request = DelFavouriteRequest(args)
            return service
                .request(resolveServerUrl(),buildPostParams(command = CommandBatch(request)))
                .parseResponse(request)
        }
    }

    @Deprecated("use getAgreementsAsync()")
    override fun getAgreements(): Single<ApiResponse<GetAgreementsResponse>> =
        rxSingle {
            getAgreementsAsync()
        }

    override suspend fun getAgreementsAsync(): ApiResponse<GetAgreementsResponse> {
        mutex.withLock {
            val request = GetAgreementsRequest()
            return service
                .request(resolveServerUrl(), buildPostParams(command = CommandBatch(request)))
                .parseResponse(request)
        }
    }

    @Deprecated("use getFavoritesAsync()")
    override fun getFavorites(): Single<ApiResponse<GetFavouriteResponse>> =
        rxSingle {
            getFavoritesAsync()
        }

    override suspend fun getFavoritesAsync(): ApiResponse<GetFavouriteResponse> {
        mutex.withLock {
            val request = GetFavouritesRequest()
            return service
                .request(resolveServerUrl(), buildPostParams(command = CommandBatch(request)))
                .parseResponse(request)
        }
    }

    @Deprecated("use setAgreementAsync()")
    override fun setAgreement(args: SetAgreementArgs): Single<ApiResponse<EmptyResponse>> =
        rxSingle {
            setAgreementAsync(args)
        }

    override suspend fun setAgreementAsync(args: SetAgreementArgs): ApiResponse<EmptyResponse> {
        mutex.withLock {
            val request = SetAgreementRequest(args)
            return service
                .request(resolveServerUrl(), buildPostParams(command = CommandBatch(request)))
                .parseResponse(request)
        }
    }

    private fun createService(): FavouriteApi = createRetrofit().create(FavouriteApi::class.java)

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(SERVER_URL)
            client(createHttpClientBuilder().build())
            addConverterFactory(GsonConverterFactory.create(gson))
        }.build()
    }

    private companion object {
        const val SERVER_URL = "http://localhost/"
    }
}
