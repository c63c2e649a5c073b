/*
 * Facebook login credentials: an access token plus the user's id and names.
 */
package com.evrito.api.loginserver

data class LoginFacebookData(
    val fbToken: String,
    val fbUserId: String,
    val fbFirstName: String,
    val fbLastName: String,
    val fbName: String
) : SocialLoginData()
