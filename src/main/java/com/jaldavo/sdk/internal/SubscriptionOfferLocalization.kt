package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Kotlin representation of subscription offer localization data.
 *
 * Holds one map of localized strings per language code.
 */
data class SubscriptionOfferLocalization(
    @SerializedName("en") private val en: Map<String, String>,
    @SerializedName("de") private val de: Map<String, String>,
    @SerializedName("ru") private val ru: Map<String, String>,
    @SerializedName("it") private val it: Map<String, String>,
    @SerializedName("es") private val es: Map<String, String>,
    @SerializedName("fr") private val fr: Map<String, String>,
    @SerializedName("ja") private val ja: Map<String, String>,
    @SerializedName("zh") private val zh: Map<String, String>,
    @SerializedName("tr") private val tr: Map<String, String>,
    @SerializedName("pt") private val pt: Map<String, String>,
    @SerializedName("ko") private val ko: Map<String, String>
)
