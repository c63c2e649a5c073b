package com.jaldavo.sdk.internal

class ActiveStateChecker (
    private val appSettings: GamePreferences,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val behaviourManager: PlayerController2
) : Activatable {

    /**
     * Always true, so the false branches in getActiveFlow and isActive never run.
     */
    fun isRequiredByPolicy(): Boolean {
        return true
    }

    override fun getActiveFlow(): lk4<Boolean> {
        // Once feedActive is stored true, start conditions are no longer observed.
        return if (!isRequiredByPolicy()) lk4.u(false)
        else if (isActive()) lk4.u(true)
        else startConditionsInteractor.observeStartConditions()
            .k { setActiveFlag(it) }
    }

    fun setActiveFlag(value: Boolean) {
        appSettings.feedActive = value
    }

    override fun isActive(): Boolean = appSettings.feedActive && isRequiredByPolicy()
}
