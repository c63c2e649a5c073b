package coinreward

import app.dravavo.di.DravaVoPresenterModule
import com.evrito.feature.dravavo.presentation.DravaVoFragment
import dagger.Subcomponent

@Subcomponent(modules = [DravaVoPresenterModule::class])
interface CoinRewardToBuyPackComponent {

    /**
     * Fills the screen's presenter from this subcomponent's graph.
     */
    fun inject(fragment: DravaVoFragment)
}
