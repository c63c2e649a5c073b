/*
 * Contract for reading, setting and clearing one optional product code, all suspending.
 */
package com.rentania.utils.lanvitec

interface PlayableForPackageStore {

    suspend fun getPlayableForPackageProductCode(): String?
    suspend fun resetPlayableForPackageProductCode()
    suspend fun setPlayableForPackageProductCode(productCode: String)
}
