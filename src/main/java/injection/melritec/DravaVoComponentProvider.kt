package injection.melritec

import app.dravavo.di.DravaVoPresenterModule
import coinreward.CoinRewardToBuyPackComponent

/**
 * Implemented by the application. The coin-reward screen for buying a pack casts the application
 * context to this interface and builds its component from the module passed in.
 */
interface DravaVoComponentProvider {
    fun createDravaVoComponent(module: DravaVoPresenterModule): CoinRewardToBuyPackComponent
}
