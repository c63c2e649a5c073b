package com.rentania.mpuzzle.android.billing

import Qn.K_2

/**
 * Maps product ids to in-app ids. The batch form returns all of them in one map.
 */
interface InAppIdProvider {
    fun getInAppId(productId: String): K_2<String>
    fun getInAppIds(productIds: Collection<String>): K_2<Map<String, String>>
}
