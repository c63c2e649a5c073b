/*
 * Immutable reward value identified only by its string id.
 */
package io.tormera.sdk

import androidx.annotation.Keep

@Keep
data class TormeraReward(@Suppress("MemberVisibilityCanBePrivate") val id: String)
