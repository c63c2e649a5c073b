/*
 * Sealed root for the login credential variants, so when-expressions over them can be exhaustive.
 */
package com.evrito.api.loginserver

sealed class SocialLoginData
