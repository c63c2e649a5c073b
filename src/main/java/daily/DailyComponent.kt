package daily

import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment
import dagger.Subcomponent

@Subcomponent(modules = [DailyModule::class])
interface DailyComponent {

    /**
     * The screen has no injected members; the call only ties it to this component.
     */
    fun inject(fragment: DailyFragment)
}
