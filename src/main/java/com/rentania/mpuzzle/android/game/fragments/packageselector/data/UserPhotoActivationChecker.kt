/*
 * Gates the user photo feature: it is enabled on every non-desktop build and becomes active once
 * the start conditions are met, with the active flag persisted in GameSettings.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import io.reactivex.Completable
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker

class UserPhotoActivationChecker(
    private val appSettings: GameSettings,
    private val startConditionsInteractor: StartConditionsChecker
) : ActivationChecker {

    /**
     * Completes at once when already active or not enabled; otherwise queries the start
     * conditions, stores the result as the active flag, and completes without passing that result
     * to the subscriber.
     */
    override fun checkActivation(): Completable {
        if (isActive()) return Completable.complete()

        return if (isEnabled()) {
            startConditionsInteractor.isUserPhotoStartConditionsMet()
                .doOnSuccess {
                    setActive(it)
                }
                .ignoreElement()
        } else {
            Completable.complete()
        }
    }

    /**
     * Requires isEnabled as well, so a stored true flag still reads as inactive on desktop builds.
     */
    override fun isActive(): Boolean {
        return isEnabled() && appSettings.isUserPhotoActive
    }

    override fun isEnabled(): Boolean {
        return !BuildFlavor.isDesktop()
    }

    override fun setActive(value: Boolean) {
        appSettings.isUserPhotoActive = value
    }
}
