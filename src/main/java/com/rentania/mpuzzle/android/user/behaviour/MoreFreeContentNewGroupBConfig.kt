/*
 * Carries the flow name mapped from MoreFreeContentNewParams for group B.
 */
package com.rentania.mpuzzle.android.user.behaviour

data class MoreFreeContentNewGroupBConfig(
    val flowName: String
)
