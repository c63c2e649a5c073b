/*
 * Decides whether the single-puzzles start flow applies: a server config can switch it off, and
 * otherwise only users who are not old get it. getFlowName calls isEnabled and returns the fixed
 * name.
 */
package com.rentania.mpuzzle.android.user.behaviour

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.user.IsUserOldUseCase

class StartFlowSinglePuzzlesAbTestImpl(
    private val gameConfigsManager: GameConfigsManager,
    private val isUserOldUseCase: IsUserOldUseCase
) : StartFlowAbTest {
    private companion object {
        const val FLOW_NAME = "StartFlowSinglePuzzles"
    }

    override suspend fun isEnabled(): Boolean {
        val serverConfig = gameConfigsManager.getStartFlowSinglePuzzlesConfig()
        // A null config or a null flag does not disable the flow; only an explicit false does.
        if (serverConfig?.isEnabled == false) {
            return false
        }
        return !isUserOldUseCase()
    }

    override suspend fun getFlowName(): String? {
        // Each call repeats the config lookup and the user check.
        return if (isEnabled()) {
            FLOW_NAME
        } else {
            null
        }
    }
}
