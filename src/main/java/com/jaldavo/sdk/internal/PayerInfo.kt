/*
 * Maps a status response whose Gson "payer" flag is exposed read-only and stays false when the key
 * is absent.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class PayerInfo : StatusResponse() {
  @SerializedName("payer")
  private var payer: Boolean = false

  fun isPayer(): Boolean {
    return payer
  }
}
