package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import io.reactivex.Completable
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ActivationChecker

class StartConditionsChecker(
    private val appSettings: GameSettings,
    private val startConditionsInteractor: StartConditionsInteractor
) : ActivationChecker {

    /**
     * An active or unblocked state returns Completable.complete() directly. Only a blocked, inactive state runs
     * the start check and stores its Boolean result.
     */
    override fun checkStart(): Completable =
        when {
            isActive() -> Completable.complete()
            isBlockedByPolicy() ->
                startConditionsInteractor
                    .checkStartConditions()
                    .k(::storeActive)
                    .t()

            else -> Completable.complete()
        }

    fun isBlockedByPolicy(): Boolean = DeviceUtils.isPermitted().not()

    fun storeActive(value: Boolean): Unit = appSettings.setUserPhotoActive(value)

    /**
     * Active needs both the policy block and the stored flag, so the flag is ignored on a
     * permitted device.
     */
    override fun isActive(): Boolean =
        isBlockedByPolicy() && appSettings.isUserPhotoActive
}
