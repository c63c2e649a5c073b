/*
 * Creates the start-conditions controller and the settings toggle it takes, the toggle being
 * backed by an Android context.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.evrito.feature.dravavo.domain.DravaVoSettingsImpl

class InteractorFactory2 {

    fun createStartConditionsController(
            startConditionsInteractor: StartConditionsInteractor,
            settings: SettingsToggle
    ): StartConditionsController {
        // Returns a new controller on every call.
        return StartConditionsControllerImpl(startConditionsInteractor, settings)
    }

    fun createSettings(context: Context): SettingsToggle = DravaVoSettingsImpl(context)
}
