/*
 * Settings for reaching the login server: app version code, debug flag and server URL.
 */
package com.evrito.api.loginserver

data class LoginServerConfig(
    val versionCode: Int,
    val isDebug: Boolean,
    val loginServerUrl: String
)
