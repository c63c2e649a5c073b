/*
 * Wraps the seasons JSON object and keeps its values untyped as Any.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class BlackFridayOffersConfig(@SerializedName("seasons") val seasons: Map<String, Any>)
