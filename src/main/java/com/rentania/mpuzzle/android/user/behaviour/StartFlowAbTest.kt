/*
 * Defines a start-flow test with a suspending enabled check and an optional flow name.
 */
package com.rentania.mpuzzle.android.user.behaviour

interface StartFlowAbTest {
    suspend fun isEnabled(): Boolean

    suspend fun getFlowName(): String?
}
