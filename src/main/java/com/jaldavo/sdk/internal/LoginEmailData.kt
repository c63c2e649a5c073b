package com.jaldavo.sdk.internal

/**
 * Data class, so equality and hashing use both email and uuid.
 */
data class LoginEmailData(
    val email: String,
    val uuid: String,
) : BaseMarker3()
