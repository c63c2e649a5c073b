package com.jaldavo.sdk.internal

import com.google.gson.Gson
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class ShopServerImpl @Inject constructor(
    private val links: ApiConfig,
    private val logger: Logger,
    private val semaphore: Mutex,
    private val gson: Gson,
    private var bundleService: DataSource,
    private var cookingShopService: JaldavoApiService,
) : GameApi {
    companion object

    /**
     *  Возвращает данные о продукте по его коду.
     */
    @ApiMarker
    override fun getProductDetails(productCode: String): Single<ProductResponse> {
        // rxSingle is cold: nothing runs until subscription, each subscription repeats the
        // request, and a thrown exception arrives as onError.
        return rxSingle { getProductDetailsAsync(productCode) }
    }

    /**
     *  Отправить рейтинг и фидбек от пользователя
     *  На вход принимает значения stars: Int и комментарий comment: String
     */
    @ApiMarker
    override fun submitRating(stars: Int, comment: String): Single<RateItFeedbackResponse> {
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
        // Unlike the lock-guarded calls, this one does not take the mutex. The whole list goes as
        // one JSON string, so an empty list is sent as "[]".
        return cookingShopService.syncBoosts(gson.toJson(data))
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
        semaphore.withLock {
            // Kotlin's Mutex is not reentrant. Code already holding this lock that calls
            // getTemplates, uploadFile or getUnixTime would suspend forever.
            handleResponse(cookingShopService.yearReview("android", "json", templateVersion))
        }

    /**
     *  Отправить лог на сервер
     */
    override suspend fun uploadFile(file: File): StatusResponse {
        val requestFile = file.asRequestBody("text/plain".toMediaType())
        val body = MultipartBody.Part.createFormData("log", file.name, requestFile)
        // The body is built outside the lock, so only the network call and its handling wait on
        // the shared mutex. The file is read when the request is written, so it must still exist
        // until this call returns. The part is sent under the form field "log" with the file's own
        // name.
        return semaphore.withLock { handleResponse(cookingShopService.sendLog(body)) }
    }

    /**
     *   Запрос позволяет получить текущее время на сервере
     */
    override suspend fun getUnixTime(): UnixTimeResponse =
        semaphore.withLock { handleResponse(cookingShopService.getServerUnixTime()) }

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

}
