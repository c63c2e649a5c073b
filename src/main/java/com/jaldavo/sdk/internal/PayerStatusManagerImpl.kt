/*
 * Decides whether the user pays, reading the stored flag in AsyncSettings first and otherwise
 * asking the ApiServers settings endpoint.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException

import retrofit2.HttpException
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.evrito.api.ApiServers

internal class PayerStatusManagerImpl(
    private val backendApi: ApiServers,
    private val appDataStore: AsyncSettings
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
