/*
 * A suspending invoke operator that joins a config flow and behaviours into the Pair2 shape that
 * AbTestExclusionCollector collects.
 */
package com.rentania.mpuzzle.android.activities

import app.api.dto.Behaviours
import com.rentania.utils.Pair2
import com.rentania.utils.configflow.ConfigFlow

class ConfigFlowPairMapper {
    suspend operator fun invoke(
        configFlow: ConfigFlow,
        behaviours: Behaviours,
    ) = Pair2(configFlow, behaviours)
}
