/*
 * Gson-mapped holder of daily bonus text for each language. Each field takes the JSON object under
 * its two-letter language code, a map from string keys to text. Every field is mutable and
 * declared non-null.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class DailyBonusLocalization(
    @SerializedName("en") var en: Map<String, String>,
    @SerializedName("de") var de: Map<String, String>,
    @SerializedName("ru") var ru: Map<String, String>,
    @SerializedName("it") var it: Map<String, String>,
    @SerializedName("es") var es: Map<String, String>,
    @SerializedName("fr") var fr: Map<String, String>,
    @SerializedName("ja") var ja: Map<String, String>,
    @SerializedName("zh") var zh: Map<String, String>,
    @SerializedName("tr") var tr: Map<String, String>,
    @SerializedName("pt") var pt: Map<String, String>,
    @SerializedName("ko") var ko: Map<String, String>,
)
