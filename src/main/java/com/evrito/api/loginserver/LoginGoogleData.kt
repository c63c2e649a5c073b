/*
 * Google login variant that carries only a single code string.
 */
package com.evrito.api.loginserver

data class LoginGoogleData(
    val code: String
) : SocialLoginData()
