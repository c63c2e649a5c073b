/*
 * Single suspending operation that assigns a customer user id.
 */
package com.jaldavo.sdk.internal

interface LoginUseCase {
    suspend fun setCustomerUserId(customerUserId: String)
}
