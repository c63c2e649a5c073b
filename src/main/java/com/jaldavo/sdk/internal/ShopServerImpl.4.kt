package com.jaldavo.sdk.internal

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.withLock

/**
 * Calls wrapped in mutex.withLock run one at a time, and the lock is released even when the
 * request or handleResponse throws.
 */
internal class ShopServerImpl(
    private val config: ApiConfig,
    private val logger: Logger,
    private val listener: JaldavoServerErrorListener?,
    private val mutex: KMutex,
    private var bundleService: BundleService,
    private var api: JaldavoApi,
) : GameApi {

    override suspend fun receiptAsync(
        inapp: String,
        packageCode: String?,
        price: String,
        currencyCode: String,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean
    ): ReceiptResponse = mutex.withLock {
        // 0 is sent only when the receipt is not to be verified
        val verify = if (!verifyReceipt) 0 else null
        handleResponse(
            api.submitReceipt(
                inapp, packageCode, price, currencyCode, receipt, signature, verify
            )
        )
    }

    override suspend fun refundsSetClosedAsync(ids: List<String>): RefundsSetClosedResponse = mutex.withLock {
        // The ids are sent as one comma-separated string, so ["a", "b"] becomes "a,b" and an empty
        // list sends "".
        handleResponse(api.closeRefundsGp(ids.joinToString(",")))
    }

    override suspend fun assembledPuzzleAddAsync(puzzles: String): AssembledPuzzleAddResponse = mutex.withLock {
        handleResponse(api.addAssembledPuzzles(puzzles))
    }

    override suspend fun getInstalledProductsAsync(extended: Int): InstalledProductsResponse = mutex.withLock {
        handleResponse(api.getInstalledProduct(extended))
    }

    override suspend fun checkEvents(): CheckEventsResponse = mutex.withLock {
        handleResponse(api.checkEvents())
    }

    /**
     * rxSingle is cold, so each subscription runs coinsSyncAsync again and emits its result or
     * error.
     */
    @ApiMarker
    override fun coinsSync(data: List<CoinsSyncData>): Single<CoinsSyncResponse> =
        rxSingle { coinsSyncAsync(data) }

    /**
     * This call is not under the mutex, so it can overlap with the locked requests.
     */
    override suspend fun fetchFlow(flow: String?): FeaturedPopupsResponse? =
        bundleService.fetch(flow)

    companion object
}
