package com.evrito.api.shopserver

import app.api.AuthSession
import com.google.gson.Gson
import com.evrito.api.GameApi
import app.sollavex.SollaVexCompleteResponse
import app.api.dto.CoinsSyncResponse
import app.api.dto.CurrencyBuyResponse
import app.api.dto.PayerStatus
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import app.sync.CoinsSyncData

class ShopServerImpl(
    private val config: ShopServerConfig,
    logger: Logger,
    private val tokenInterceptor: TokenAuthInterceptor?,
    private val tokenStorage: AuthSession?
) : GameApi {
    /**
     * Serializes server calls: each request runs and its response is checked before the next one
     * starts.
     */
    private val mutex: Mutex = Mutex()
    private val gson: Gson = Gson()
    /**
     * Must be assigned before any call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var api: ShopServerApi

    override suspend fun checkPayer(): PayerStatus = mutex.withLock {
        return@withLock checkResponse(api.checkPayer())
    }

    @Deprecated("")
    override fun coinsSync(data: List<CoinsSyncData>): Single<CoinsSyncResponse> =
        rxSingle { coinsSyncAsync(data) }

    override suspend fun coinsSyncAsync(data: List<CoinsSyncData>): CoinsSyncResponse {
        // Converted to JSON before taking the lock, so the lock covers only the request.
        val dataString = gson.toJson(data)
        return mutex.withLock {
            return@withLock checkResponse(api.coinsSync(dataString))
        }
    }

    override suspend fun completeSollaVex(eventName: String): SollaVexCompleteResponse =
        mutex.withLock {
            return@withLock checkResponse(api.completeSollaVex(eventName))
        }

    @Deprecated("")
    override fun currencyBuy(
        productCode: String,
        amount: Int,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean
    ): Single<CurrencyBuyResponse> = rxSingle {
        currencyBuyAsync(productCode, amount, receipt, signature, verifyReceipt)
    }

}
