/*
 * Reads the old-user flag from async settings and treats an unset value as not old.
 */
package com.rentania.mpuzzle.android.user

import com.rentania.mpuzzle.android.constansts.AsyncSettings

internal class IsUserOldUseCaseImpl(
    private val appDataStore: AsyncSettings
) : IsUserOldUseCase {
    override suspend operator fun invoke(): Boolean {
        return appDataStore.isUserOld() ?: false
    }
}
