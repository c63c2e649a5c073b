/*
 * Contract with a dismiss call and a suspending confirmation that returns true, false or null.
 */
package com.jaldavo.sdk.internal

interface ConfirmationProvider {

    fun dismiss()

    suspend fun awaitConfirmation(): Boolean?
}
