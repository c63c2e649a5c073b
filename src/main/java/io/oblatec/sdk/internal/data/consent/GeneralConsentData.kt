/*
 * Gson-mapped consent record with a flag, its payload string and a regulation type, read from the
 * JSON keys gc, gcp and regulation_type.
 */
package io.oblatec.sdk.internal.data.consent

import com.google.gson.annotations.SerializedName

data class GeneralConsentData(
  @SerializedName("gc") val generalConsent: Boolean,
  @SerializedName("gcp") val generalConsentPayload: String,
  @SerializedName("regulation_type") val regulationType: String,
)
