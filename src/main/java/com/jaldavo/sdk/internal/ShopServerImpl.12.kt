package com.jaldavo.sdk.internal

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ShopServerImpl(private val config: ApiConfig2,
                     private val logger: Logger15,
private val listener: TextFlagState?,
                      private val mutex: Mutex, private var api: JaldavoApiService): GameApi {

    companion object

    override suspend fun logTimedEvent(eventType: String, eventName: String, duration: Long): StatusResponse {
        mutex.withLock {
            return handleResponse(api.waitEvent(eventType, eventName, duration))
        }
    }

    override fun getSkinName(skinId: Int): String =
        config.baseUrl + "upload/event_skins/$skinId/x1/mark.png"
    override fun getSkinUrl(skinId: Int): String =
        config.baseUrl + "upload/event_skins/$skinId/skin_x2.tar"

    suspend fun productDownloadFree(productCode: String, brief: Boolean, subscription: Boolean): ProductDownloadFreeResponse {
        // The subscription flag is only sent when set
        val subscriptionFlag = if (subscription) 1 else null
        mutex.withLock {
            val response = api.freeProductDownload(productCode, if (brief) 1 else 0, subscriptionFlag)
            return handleResponse(response)
        }
    }

    suspend fun productDownloadPurchase(productCode: String, receipt: String, signature: String,
                                        storePurchaseType: Int, brief: Boolean,
                                        verifyReceipt: Boolean): ProductDownloadPurchaseResponse {
        // 0 is sent only when receipt verification is turned off
        val verifyFlag = if (!verifyReceipt) 0 else null
        mutex.withLock {
            val response = api.purchaseProductDownload(productCode, receipt, signature, storePurchaseType,
                    if (brief) 1 else 0, verifyFlag)
            return handleResponse(response)
        }
    }

    @ApiMarker
    override fun getCoinsBalance(): Single<StatusResponse> = rxSingle { cancelDeleteUserAccount() }

    override suspend fun addSharedInstalledPictures(hash: String): InstalledPicturesAddSharedResponse {
        mutex.withLock {
            return handleResponse(api.addSharedInstalledPictures(hash))
        }
    }

    override suspend fun buyGiftProduct(productCode: String): PurchaseResult {
        mutex.withLock {
            return handleResponse(api.buyGiftProduct(productCode))
        }
    }
}
