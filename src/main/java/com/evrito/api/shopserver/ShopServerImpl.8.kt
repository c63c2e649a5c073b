package com.evrito.api.shopserver

import app.api.AuthSession
import com.evrito.api.GameApi
import app.sollavex.SollaVexStart
import app.api.dto.SocialPuzzleCreateResponse
import app.api.dto.SoundsResponse
import app.api.dto.StaticHostResponse
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import util.HashUtils
import java.io.File
import java.util.LinkedHashMap

class ShopServerImpl : GameApi {
    private val config: ShopServerConfig

    private val tokenInterceptor: TokenInterceptor?

    private val tokenStorage: AuthSession?

    private var publicApi: PublicShopServerApi

    private var api: ShopServerApi

    /**
     * One lock serializes every call made through api, so only one such request runs at a time;
     * publicApi calls skip it.
     */
    private val mutex = Mutex()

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
}
