package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException

import retrofit2.HttpException

internal class PayerStatusManagerImpl(
    private val backendApi: BackendApi,
    private val appDataStore: AppDataStore
) : LevelsDataCheck {

    // A stored paying flag wins; otherwise the server is asked and a known answer is stored.
    override suspend fun isPayer(): Boolean {
        if (appDataStore.getPayerFlag()) return true
        val payerStatus = try {
            backendApi.getSettings().getPuzzleCategories()
        } catch (error: CancellationException) {
            throw error
        } catch (error: HttpException) {
            return false
        } catch (error: RuntimeException) {
            throw error
        } catch (error: Throwable) {
            return false
        }
        // An unknown status is not stored, so the next call asks the server again.
        if (!payerStatus.isKnown()) return false
        val isPayer = payerStatus.isPaying()
        appDataStore.setPayerFlag(isPayer)
        return isPayer
    }
}
