package app.dravavo.di

import android.content.Context
import app.reward.RewardStateStore
import com.evrito.feature.dravavo.domain.DravaVoManagerImpl
import com.evrito.feature.dravavo.domain.DravaVoSettings
import com.evrito.feature.dravavo.domain.DravaVoSettingsImpl
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker

/**
 * The coin reward offer's settings and its manager, which decides when the offer may show.
 */
class DravaVoModule {

    fun provideDravaVoSettings(context: Context): DravaVoSettings = DravaVoSettingsImpl(context)

    fun provideDravaVoManager(startConditions: StartConditionsChecker, settings: DravaVoSettings): RewardStateStore =
        DravaVoManagerImpl(startConditions, settings)
}
