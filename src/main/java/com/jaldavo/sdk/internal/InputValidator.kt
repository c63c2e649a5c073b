/*
 * Offers a null-or-empty string check and a whole-string email pattern match.
 */
package com.jaldavo.sdk.internal

import android.util.Patterns

object InputValidator {

  @JvmStatic
  fun isNullOrEmpty(str: String?): Boolean = str.isNullOrEmpty()
  fun isValidEmail(email: String): Boolean =
    Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
