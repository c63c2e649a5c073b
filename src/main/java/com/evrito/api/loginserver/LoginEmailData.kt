/*
 * Email login credentials, one variant of the sealed SocialLoginData.
 */
package com.evrito.api.loginserver

data class LoginEmailData(
    val email: String,
    val uuid: String
) : SocialLoginData()
