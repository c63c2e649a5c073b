package com.jaldavo.sdk.internal

import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

internal class ShopServerImpl(
    private val config: ApiConfig2,
    private val logger: Logger2,
    private val listener: ActivityTextFlagListener2?
) : ShopServer2 {

    private val mutex = Mutex()
    private val gson = Gson()
    private var bundleService: DataSource
    private var api: JaldavoApiService

    companion object

    @ApiMarker
    override fun getPromotions(): Single<ObdeVik> = rxSingle { getObdeVik() }

    override suspend fun verifyProductPurchase(
        productCode: String,
        signature: String,
        receipt: String,
        appsflyerId: String,
        fromLocation: String?,
        packID: String?,
        verifyReceipt: Boolean
    ): SubscriptionResponse {
        // Receipt verification is skipped on the server when 0 is sent
        val noGrans = if (verifyReceipt) null else 0
        mutex.withLock {
            return handleResponse(api.updateSubscription(
                productCode,
                signature,
                receipt,
                appsflyerId,
                fromLocation,
                packID,
                noGrans
            ))
        }
    }

    override suspend fun syncRevision(revision: Long, flow: String?): ProductsResponse {
        return bundleService.fetchRevision(revision, flow)
    }

    @ApiMarker
    override fun getVersionInfo(version: Int): Single<EventInfo> = rxSingle { event2StartAsync(version) }

    override suspend fun getProductsBatch(productCodes: List<String>): ProductsBriefResponse {
        val ids = productCodes.joinToString(",")
        return bundleService.fetchProducts(ids)
    }

    override suspend fun uploadEvents(data: List<AchievementProgress>): AchievementsResponse {
        val json = gson.toJson(data)
        mutex.withLock {
            return handleResponse(api.addAchievements(json))
        }
    }

    suspend fun cancelDeleteUserAccount(): StatusResponse {
        mutex.withLock {
            return handleResponse(api.cancelUserDeletion())
        }
    }

    override suspend fun getUsersByIds(ids: List<Long>): StaticImagesResponse {
        val query = ids.joinToString(",")
        return bundleService.fetchUsers(query)
    }

    suspend fun coinsSync(data: List<CoinsSyncData>): CoinsSyncResponse {
        val json = gson.toJson(data)
        mutex.withLock {
            return handleResponse(api.syncData(json))
        }
    }

    @ApiMarker
    override fun uploadImage(image: File, fileName: String): Single<SocialPuzzleCreateResponse> = rxSingle { socialPuzzleCreateAsync(image, fileName) }

}
