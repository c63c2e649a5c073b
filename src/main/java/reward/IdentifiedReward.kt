/*
 * Sealed, serializable root for rewards that carry a numeric id.
 */
package reward

import java.io.Serializable

sealed class IdentifiedReward(
    val id: Long
) : Serializable
