/*
 * Builds an SQL EXISTS condition that keeps a product only when purchased_state has a row with its
 * code and one of the given types. Each state's purchasedStateTypeValue is inlined as text, so two
 * states give IN (a, b).
 */
package com.jaldavo.sdk.internal

import com.google.android.gms.common.api.Status

internal class PurchasedStateFilter(purchasedStates: List<Status>) :
    SqlQuery(
        """ EXISTS (
                               SELECT 1 FROM purchased_state 
                               WHERE purchase_type 
                                   IN (${purchasedStates.joinToString(separator = ", ", transform = {
                EntityMapper.purchasedStateTypeValue(it).toString()
            })}) 
                               AND product.code=purchased_state.code 
                     )"""
    )
