/*
 * Reports whether the feed is active from the feedActive flag in GameSettings, gated by
 * isRequiredByPolicy; getActiveFlow answers from the gate or a set flag, else builds on
 * observeStartConditions with a lambda given to k that calls setActiveFlag.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import io.reactivex.Single

class ActiveStateChecker (
    private val appSettings: GameSettings,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val behaviourManager: PlayerController2
) : Activatable {

    /**
     * Returns true unconditionally, so isActive equals the stored feedActive flag.
     */
    fun isRequiredByPolicy(): Boolean {
        return true
    }

    override fun getActiveFlow(): Single<Boolean> {
        return if (!isRequiredByPolicy()) Single.just(false)
        else if (isActive()) Single.just(true)
        else startConditionsInteractor.observeStartConditions()
            .k { setActiveFlag(it) }
    }

    fun setActiveFlag(value: Boolean) {
        appSettings.feedActive = value
    }

    override fun isActive(): Boolean = appSettings.feedActive && isRequiredByPolicy()
}
