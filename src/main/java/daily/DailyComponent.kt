package daily

import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment
import dagger.Subcomponent

@Subcomponent(modules = [DailyModule::class])
interface DailyComponent {

    /**
     * Sets the screen's presenter (DailyPresenter2, through DailyFragmentBinder).
     */
    fun inject(fragment: DailyFragment)
}
