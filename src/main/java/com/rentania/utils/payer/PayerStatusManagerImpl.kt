/*
 * Answers true at once when the stored flag is true; otherwise it asks the shop server. It saves
 * the server's answer only when the server reports success. A captured failure or an unsuccessful
 * reply returns false and leaves storage unchanged.
 */
package com.rentania.utils.payer

import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.evrito.api.ApiServers
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class PayerStatusManagerImpl(val evritoApi: ApiServers, val appDataStore: AsyncSettings) :
    PayerStatusManager {

    override suspend fun isPayer(): Boolean {
        val isPayer = appDataStore.isPayer()
        // A stored false is not final, so only a stored true skips the network call.
        if (isPayer) {
            return true
        }
        // Cancellation and other runtime errors propagate; HTTP and remaining failures are captured
        val checkPayer = try {
            Result.success(evritoApi.shopServer.checkPayer())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (checkPayer.isSuccess) {
            val checkPayerValue = checkPayer.getOrThrow()
            // Both the call and the reply must succeed before the flag is written; for example, a
            // successful reply with payer false stores false and returns false.
            if (checkPayerValue.isSuccess()) {
                val payer = checkPayerValue.payer
                appDataStore.setPayer(payer)
                return payer
            }
        }
        return false
    }
}
