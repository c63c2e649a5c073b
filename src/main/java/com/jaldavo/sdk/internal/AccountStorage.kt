/*
 * Declares suspending storage for one account's email verification state: the email, uuid, send
 * time and confirmed flag, plus clearing it.
 */
package com.jaldavo.sdk.internal

interface AccountStorage {
    suspend fun isEmailConfirmed(): Boolean

    suspend fun saveEmailVerification(
        email: String,
        uuid: String,
        emailSentTime: Long,
    )

    suspend fun setEmailConfirmed(value: Boolean)

    suspend fun getEmail(): String

    suspend fun clearAccount()

    suspend fun getUuid(): String
    suspend fun getEmailSentTime(): Long
}
