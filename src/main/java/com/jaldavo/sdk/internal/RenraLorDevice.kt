/*
 * Device description for Gson serialization, with each property written under the JSON name in its
 * @SerializedName. Only appsflyer_id may be null. The properties are private, so they cannot be
 * read through Kotlin from outside the class.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class RenraLorDevice(
  @SerializedName("uid") private val uid: String,
  @SerializedName("model_name") private val modelName: String,
  @SerializedName("manufacturer") private val manufacturer: String,
  @SerializedName("platform") private val platform: String,
  @SerializedName("platform_version") private val platformVersion: String,
  @SerializedName("app_version") private val appVersion: String,
  @SerializedName("appsflyer_id") private val appsflyerId: String?,
  @SerializedName("tokens") private val tokens: List<String>
)
