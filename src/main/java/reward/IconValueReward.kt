/*
 * Reward showing an icon file and value text, always with id 0.
 */
package reward

import java.io.File

open class IconValueReward(
    val icon: File,
    val value: String
) : IdentifiedReward(0)
