package com.evrito.api.shopserver

import app.api.AuthSession
import app.api.dto.BaseResponse
import app.api.dto.ImageServerConfig
import app.api.dto.SocialPuzzleCreateResponse
import app.network.dto.ShareImage
import app.network.dto.SharePicture
import com.evrito.api.GameApi
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ShopClient(
    private val config: ShopServerConfig,
    logger: Logger,
    private val tokenInterceptor: TokenAuthInterceptor?,
    private val tokenStorage: AuthSession?
) : GameApi {

    /**
     * One lock serializes every authenticated call below, so only one runs at a time.
     */
    private val mutex = Mutex()

    private lateinit var publicApi: ShopServerApi2

    private lateinit var api: ShopServerApi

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
}
