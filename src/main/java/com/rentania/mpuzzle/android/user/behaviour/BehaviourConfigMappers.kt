/*
 * Converts API parameter DTOs into the behaviour config data classes used by the A/B test queries.
 */
package com.rentania.mpuzzle.android.user.behaviour

import app.api.dto.MoreFreeContentNewParams
import app.api.dto.WithoutPopupsParams

internal fun MoreFreeContentNewParams.toGroupBConfig() =
    MoreFreeContentNewGroupBConfig(
        flowName
    )

/**
 * Throws NullPointerException if paidCategoryIds or paidPurchaseTypes is null, because both are
 * asserted with !!.
 */
internal fun MoreFreeContentNewParams.toGroupCConfig() =
    MoreFreeContentNewGroupCConfig(
        flowName,
        paidCategoryIds!!,
        paidPurchaseTypes!!
    )

internal fun WithoutPopupsParams.toWithoutPopupsConfig() =
    WithoutPopupsConfig(
        flowName
    )
