/*
 * Decides whether the single-puzzles start flow is enabled, and which flow and shop screen names
 * to use, then serves all three getters from one cached state. A stored variant is used when
 * present. Otherwise the decision comes from the user-age check and, for old users, the behaviour
 * manager's errors, and is then saved. calcState turns a decision into state by consulting the
 * game config. An atomic reference keeps the first state computed, so concurrent callers get the
 * same result.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import java.util.concurrent.atomic.AtomicReference

internal class StartFlowSinglePuzzlesAbTestImpl(
    private val gameConfigsManager: GameConfigsManager,
    private val behaviourManager: BehaviourManager,
    private val appDataStore: AppDataStore,
    private val isUserOldUseCase: SuspendBooleanProvider,
) : StartFlowSinglePuzzlesAbTest {

    /**
     * Holds the first state to win compareAndSet; once it is set, getState returns it without
     * reading storage again.
     */
    private val decisionCache = AtomicReference<State?>(null)

    override suspend fun isEnabled(): Boolean {
        return getState().isEnabled
    }

    override suspend fun getShopScreenName(): String? {
        return getState().shopScreenName
    }

    override suspend fun getFlowName(): String? {
        return getState().flowName
    }

    private suspend fun getState(): State {
        decisionCache.get()?.let { return it }

        val savedDecision = getSavedDecision()
        if (savedDecision == null) {
            // Unknown user age: treat as a new user without caching or saving the decision
            val isOldUser = isUserOldUseCase() ?: return calcState(NEW_USER_DECISION)
            // Only old users consult behaviour errors; a missing or empty variant becomes
            // "excluded", and empty names become null.
            val errors = if (isOldUser) behaviourManager.getErrors() else null
            val decision = if (isOldUser) {
                Decision(
                    variant = errors?.variant.orEmpty().ifEmpty { "excluded" },
                    flowName = errors?.params?.flowName.orEmpty().ifEmpty { null },
                    shopScreenName = errors?.params?.shopScreenName.orEmpty().ifEmpty { null },
                )
            } else {
                NEW_USER_DECISION
            }
            val computed = calcState(decision)
            // Another caller cached first, so this call returns that state and skips saving; only
            // the winner persists its decision.
            if (!decisionCache.compareAndSet(null, computed)) return decisionCache.get()!!
            appDataStore.saveDecision(decision.variant, decision.flowName, decision.shopScreenName)
            // Errors are passed back to the behaviour manager only after the decision has been
            // saved.
            errors?.let { behaviourManager.setBehaviour(it) }
            return decisionCache.get()!!
        }

        // A saved test variant falls back to "excluded" while buffering without errors
        val useExcluded = savedDecision.variant != NEW_USER_DECISION.variant &&
            savedDecision.variant != EXCLUDED_DECISION.variant &&
            behaviourManager.isBuffering() &&
            behaviourManager.getErrors() == null

        val selectedDecision = if (useExcluded) EXCLUDED_DECISION else savedDecision
        val computed = calcState(selectedDecision)
        // Saves only when this call won the cache and the decision changed, e.g. a saved "test"
        // that switched to excluded while buffering with no errors.
        if (decisionCache.compareAndSet(null, computed) && selectedDecision != savedDecision) {
            appDataStore.saveDecision(
                variant = selectedDecision.variant,
                flowName = selectedDecision.flowName,
                shopScreenName = selectedDecision.shopScreenName,
            )
        }
        return decisionCache.get()!!
    }

    private suspend fun getSavedDecision(): Decision? {
        val variant = appDataStore.getVariant()
        val flowName = appDataStore.getFlowName()
        val shopScreenName = appDataStore.getShopScreenName()
        // The flow and shop names are read even when the variant is missing; without a variant,
        // nothing counts as saved.
        if (variant == null) return null
        return Decision(
            variant = variant,
            flowName = flowName,
            shopScreenName = shopScreenName,
        )
    }

    private suspend fun calcState(decision: Decision): State {
        // Only "new_user" and "test" can enable the flow, and they default to true when no config
        // exists; "excluded" or any unknown variant gives false and null names.
        val isEnabled = when (decision.variant) {
            "new_user", "test" -> gameConfigsManager.getStartFlowSinglePuzzlesConfig()?.enabled ?: true
            else -> false
        }
        return State(
            isEnabled = isEnabled,
            flowName = if (isEnabled) decision.flowName ?: "StartFlowSinglePuzzles" else null,
            shopScreenName = if (isEnabled) decision.shopScreenName else null,
        )
    }

    private data class Decision(
        val variant: String,
        val flowName: String?,
        val shopScreenName: String?,
    )

    private data class State(
        val isEnabled: Boolean,
        val flowName: String?,
        val shopScreenName: String?,
    )

    companion object {
        /**
         * Both constants have no names, so calcState supplies the default flow name and a null
         * shop screen when enabled.
         */
        private val NEW_USER_DECISION = Decision(
            variant = "new_user",
            flowName = null,
            shopScreenName = null,
        )

        private val EXCLUDED_DECISION = Decision(
            variant = "excluded",
            flowName = null,
            shopScreenName = null,
        )
    }
}
