/*
 * Declares suspending storage for a pending email registration: the address, a uuid, when the
 * email was sent, and a verified flag.
 */
package com.rentania.data.registeremail

interface RegisterEmailRepository {
    suspend fun saveEmail(email: String, uuid: String, emailSentTime: Long)
    suspend fun getUuid(): String?
    suspend fun getEmail(): String?
    suspend fun getEmailSentTime(): Long?
    suspend fun setEmailVerified(value: Boolean)
    suspend fun isEmailVerified(): Boolean
    suspend fun clearEmailData()
}
