/*
 * Looks up in-app ids for one product id or a collection, as Single results.
 */
package com.rentania.mpuzzle.android.billing

import io.reactivex.Single

interface InAppIdProvider {
    fun getInAppId(productId: String): Single<String>
    fun getInAppIds(productIds: Collection<String>): Single<Map<String, String>>
}
