/*
 * Holds the Facebook provider key as a compile-time string constant.
 */
package com.jaldavo.sdk.internal

internal class ProviderNames {
  companion object {
    const val FACEBOOK = "facebook"
  }
}
