/*
 * Interface for checking whether confirmation or terms of use are needed, and for confirming.
 */
package com.rentania.domain

import kotlinx.coroutines.flow.Flow

interface ConfirmationGate {
    val onConfirm: Flow<Unit>
    suspend fun needsConfirmation(): Boolean
    suspend fun needTermsOfUse(): Boolean
    suspend fun confirm()
}
