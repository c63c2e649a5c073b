/*
 * The message includes code and msg when a reason exists, otherwise generic text.
 */
package com.evrito.api.loginserver

import api.response.ErrorReason

class LoginResponseException(errorReason: ErrorReason?)
  : Exception(errorReason?.run { "Login failed: code $code, message $msg" } ?: "Login failed")
