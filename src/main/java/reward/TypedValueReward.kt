/*
 * Identified reward pairing a RewardKind with its RewardValue amount.
 */
package reward

import com.rentania.mpuzzle.android.user.RewardValue

class TypedValueReward(
    id: Long,
    val type: RewardKind,
    val value: RewardValue
) : IdentifiedReward(id)
