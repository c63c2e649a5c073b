/*
 * Carries the flow name and the paid category and purchase-type ID lists for group C.
 */
package com.rentania.mpuzzle.android.user.behaviour

data class MoreFreeContentNewGroupCConfig(
    val flowName: String,
    val paidCategoryIds: List<Int>,
    val paidPurchaseTypes: List<Int>
)
