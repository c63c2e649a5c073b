/*
 * Serializable promo reward; an empty package code and zero coins are the defaults.
 */
package app.promo

import java.io.Serializable

data class PromoActionReward(var packageCode: String = "", var coins: Int = 0) : Serializable
