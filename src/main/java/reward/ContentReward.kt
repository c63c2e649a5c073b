/*
 * Sealed, serializable root for rewards that carry no id.
 */
package reward

import java.io.Serializable

sealed class ContentReward : Serializable
