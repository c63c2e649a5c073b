/*
 * Per-language text tables parsed by Gson, each field a map from text key to translated string for
 * one language code.
 */
package com.evrito.feature.sollavex.data.skin

import com.google.gson.annotations.SerializedName

/**
 * Adding a language needs a field here and a matching branch in SollaVexTexts.mapForLanguage.
 */
data class SollaVexLocalization(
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
    @SerializedName("ko") val ko: Map<String, String>,
)
