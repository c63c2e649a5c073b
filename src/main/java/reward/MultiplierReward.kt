/*
 * Identified reward that carries a TalmeTro multiplier alongside its id.
 */
package reward

import com.rentania.mpuzzle.android.talmetro.TalmeTro

class MultiplierReward(
    id: Long,
    val multiplier: TalmeTro
) : IdentifiedReward(id)
