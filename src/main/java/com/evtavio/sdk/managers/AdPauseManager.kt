/*
 * Keeps a set of distinct pause reasons and tells listener lists when reasons come and go. Adding
 * a reason already held, or removing one not held, does nothing. First-added listeners run before
 * the general added listeners. All-removed listeners run on an explicit clear and when the last
 * reason goes.
 */
package com.evtavio.sdk.managers

import com.evtavio.sdk.data.enums.PauseAdEnum
import com.evtavio.sdk.interfaces.managers.IAdPauseManager

internal class AdPauseManager: IAdPauseManager {

    override var onFirstPauseReasonAdded: MutableList<(PauseAdEnum) -> Unit> = mutableListOf()

    override var onAllPauseReasonsRemoved: MutableList<() -> Unit> = mutableListOf()

    override var onPauseReasonAdded: MutableList<(PauseAdEnum) -> Unit> = mutableListOf()

    override var onPauseReasonRemoved: MutableList<(PauseAdEnum) -> Unit> = mutableListOf()

    private val pauseReasonList = mutableListOf<PauseAdEnum>()

    override fun addPauseReason(pauseReason: PauseAdEnum) {
        if (!hasPauseReason(pauseReason)) {
            pauseReasonList.add(pauseReason)

            // Size one right after an add means the set was empty before: adding A to [] fires
            // first-added, adding B to [A] does not.
            if (pauseReasonSize() == 1) {
                onFirstPauseReasonAdded.forEach { it(pauseReason) }
            }

            onPauseReasonAdded.forEach { it(pauseReason) }
        }
    }

    override fun hasPauseReason(pauseReason: PauseAdEnum): Boolean = pauseReasonList.contains(pauseReason)

    override val hasPauseReasons: Boolean
        get() = pauseReasonList.isNotEmpty()

    override fun pauseReasonSize(): Int = pauseReasonList.size

    override fun removeAllPauseReasons() {
        pauseReasonList.clear()

        onAllPauseReasonsRemoved.forEach { it() }
    }

    override fun removePauseReason(pauseReason: PauseAdEnum) {
        if (hasPauseReason(pauseReason)) {
            pauseReasonList.remove(pauseReason)

            if (pauseReasonSize() == 0) {
                // Removing the last reason goes through the clear path, so all-removed listeners
                // fire before the removed listeners for that reason.
                removeAllPauseReasons()
            }

            onPauseReasonRemoved.forEach { it(pauseReason) }
        }
    }
}
