/*
 * Icon-and-value reward variant; it adds nothing to its parent.
 */
package reward

import java.io.File

class IconValueRewardB(icon: File, value: String) : IconValueReward(icon, value)
