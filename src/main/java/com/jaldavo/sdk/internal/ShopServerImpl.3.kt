package com.jaldavo.sdk.internal

import io.reactivex.Single

// This file shows part 3 of 15 of the class ShopServerImpl. This part holds the shop screen, purchase, email subscription, refunds, season pass and event methods. The other parts hold its remaining members.
// Members used here, declared in other parts:
//   private fun <T : StatusResponse> handleResponse(response: T): T
//   suspend fun subscribeEmailAsync(email: String): StatusResponse
//   suspend fun event2GetAsync(): Event2Response
internal class ShopServerImpl(
    private val config: ApiConfig,
    private val clock: Clock,
    // Held while a request to the shop server is in flight, so requests run one at a time.
    private val mutex: tH2,
    private var bundleService: DataSource,
    private var api: JaldavoApiService
) : GameApi {

    companion object

    override suspend fun shopScreenAsync(screenName: String, flow: String?): ShopScreenResponse {
        mutex.a(null)
        try {
            return handleResponse(api.getShopScreen(screenName, flow))
        } finally {
            // Runs in finally, so every mutex.a call is matched by mutex.h even when getShopScreen
            // or handleResponse throws. The other request methods below use the same pairing.
            mutex.h(null)
        }
    }

    /**
     * This call goes to bundleService and never takes the mutex, so the mutex does not order it
     * against the shop server requests here.
     */
    override suspend fun fetchChangesSince(lastDate: Long?, flow: String?): MessageListResponse =
        bundleService.fetchChangesSince(lastDate, flow)

    override suspend fun event2PurchaseAsync(inappId: String, receipt: String, signature: String): Event2PurchaseResponse {
        mutex.a(null)
        try {
            return handleResponse(api.purchaseEvent2(inappId, receipt, signature))
        } finally {
            mutex.h(null)
        }
    }

    /**
     * Takes no mutex here. The work is subscribeEmailAsync, passed to c.
     */
    @kJ0
    override fun subscribeEmail(email: String): Single<StatusResponse> = c {
        subscribeEmailAsync(email)
    }

    override suspend fun refundsGetAsync(): RefundsResponse {
        mutex.a(null)
        try {
            return handleResponse(api.getRefundsGp())
        } finally {
            mutex.h(null)
        }
    }

    override suspend fun beldaVexStart(eventName: String): BeldaVexStartResponse {
        mutex.a(null)
        try {
            return handleResponse(api.startBeldaVexEvent(eventName))
        } finally {
            mutex.h(null)
        }
    }

    @kJ0
    override fun event2Get(): Single<Event2Response> = c {
        event2GetAsync()
    }

    override suspend fun completeSollaVex(eventName: String): CompleteSollaVexResponse {
        mutex.a(null)
        try {
            return handleResponse(api.completeLocationsEvent(eventName))
        } finally {
            mutex.h(null)
        }
    }

}
