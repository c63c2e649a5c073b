/*
 * Social login payload that carries an email address and a UUID.
 */
package com.jaldavo.sdk.internal

import com.evrito.api.loginserver.SocialLoginData

data class LoginEmailData(
    val email: String,
    val uuid: String,
) : SocialLoginData()
