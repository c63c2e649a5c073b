/*
 * Holds per-language string maps for a subscription offer, where the JSON keys "en", "de", "ru",
 * "it", "es", "fr", "ja", "zh", "tr", "pt" and "ko" each fill the property of the same name.
 */
package subscription.offer

import com.google.gson.annotations.SerializedName

/**
 * Each of the eleven languages is a separate required constructor parameter, so adding a language
 * means adding both a property and its serialized name here.
 */
data class SubscriptionOfferLocalization(
  @SerializedName("en") val en: Map<String, String>,
  @SerializedName("de") val de: Map<String, String>,
  @SerializedName("ru") val ru: Map<String, String>,
  @SerializedName("it") val it: Map<String, String>,
  @SerializedName("es") val es: Map<String, String>,
  @SerializedName("fr") val fr: Map<String, String>,
  @SerializedName("ja") val ja: Map<String, String>,
  @SerializedName("zh") val zh: Map<String, String>,
  @SerializedName("tr") val tr: Map<String, String>,
  @SerializedName("pt") val pt: Map<String, String>,
  @SerializedName("ko") val ko: Map<String, String>
)
