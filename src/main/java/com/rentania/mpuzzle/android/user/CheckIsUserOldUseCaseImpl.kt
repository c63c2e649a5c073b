/*
 * Runs the old-user check once per market id. invoke skips the work when the stored old-user id
 * matches the current market id. Otherwise it asks the shop server for installed products and, on
 * success, saves the verdict, the id and a shop revision of zero.
 */
package com.rentania.mpuzzle.android.user

import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.market.api.WebShopPrefs
import com.evrito.api.ApiServers
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class CheckIsUserOldUseCaseImpl(
    private val appDataStore: AsyncSettings,
    private val evritoApi: ApiServers,
    private val marketPreferences: WebShopPrefs,
    private val loginData: LoginDataStorage
) : CheckIsUserOldUseCase {

    private suspend fun checkIsUserOld() {
        // Cancellation and other runtime exceptions propagate, while HttpException and any
        // remaining Throwable turn the result into null so the check quietly ends.
        val result = try {
            evritoApi.shopServer.getInstalledProductsAsync()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }

        if (result?.isSuccess() != true || result == null) {
            return
        }

        // Ten or more installed products mark the user old; for example, 9 gives false and 10
        // gives true.
        val isUserOld = result.products.size >= MIN_OLD_USER_PRODUCT_COUNT
        appDataStore.setUserIsOld(isUserOld)
        appDataStore.setOldUserId(loginData.marketIdKey)
        marketPreferences.saveShopRevision(0)

    }

    override suspend operator fun invoke() {
        val oldUserId = appDataStore.getOldUserId()
        // A null stored id always reruns the check.
        if (oldUserId == loginData.marketIdKey && oldUserId != null) {
            return
        }

        checkIsUserOld()
    }

    companion object {
        private const val MIN_OLD_USER_PRODUCT_COUNT = 10
    }

}
