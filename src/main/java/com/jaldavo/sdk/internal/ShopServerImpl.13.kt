package com.jaldavo.sdk.internal

import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// Shop server client. Each request method holds the shared mutex, calls the API service,
// and passes the result through the response handler (handleResponse).
class ShopServerImpl(
    private val config: ApiConfig2,
    private val logger: Logger15,
    private val listener: TextFlagState?
) : ShopServer {

    /**
     * Shared by every request method, so at most one API call runs at a time and a slow call
     * delays the rest.
     */
    private val mutex = Mutex()
    private lateinit var client: ShopClient
    /**
     * Both must be assigned before any request method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var api: ShopApi

    suspend fun rateItFeedbackAsync(stars: Int, comment: String): TordaLinResponse {
        return mutex.withLock {
            handleResponse(api.submitTordaLin(stars, comment))
        }
    }

    override suspend fun getDailyBonus(): DailyBonusResponse {
        return mutex.withLock {
            handleResponse(api.getDailyBonus())
        }
    }

    override fun getLocale(): String {
        // No separator is added after the base URL, so it must end with a slash.
        return "${config.getBaseUrl()}upload/skins/${config.getSkinsArchiveName()}.tar"
    }

    suspend fun scheduleDeleteUserAccountAsync(): ShopResponse {
        return mutex.withLock {
            handleResponse(api.scheduleUserDeletion())
        }
    }

    override suspend fun downloadSinglePuzzleByCoins(singlePuzzleId: Long): SinglePuzzleDownloadResponse {
        return mutex.withLock {
            handleResponse(api.downloadCoinsImage(singlePuzzleId))
        }
    }

    override suspend fun assembledPuzzleGetAsync(productCode: String?): AssembledPuzzleResponse {
        return mutex.withLock {
            handleResponse(api.getAssembledPuzzles("1", productCode))
        }
    }

    suspend fun socialPuzzleCreateAsync(image: File, fileName: String): SocialPuzzleCreateResponse {
        val map = mutableMapOf<String, RequestBody>()
        // The hash covers the file name plus a fixed suffix, not the image bytes.
        map["md5"] = Md5Util.md5("${fileName}iss")
            .toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData(
            "image",
            fileName,
            image.asRequestBody("image/jpeg".toMediaTypeOrNull())
        )
        // Parts are built before locking, so only the call itself waits on the mutex.
        return mutex.withLock {
            handleResponse(api.uploadPuzzleToSocial(map, part))
        }
    }

    companion object
}
