/*
 * Declares one suspending yes-or-no check of payer status.
 */
package com.rentania.utils.payer

interface PayerStatusManager {
    suspend fun isPayer(): Boolean
}
