package app.beldavex.inject

import com.evrito.feature.beldavex.presentation.finish.BeldaVexFinishDialog
import dagger.Subcomponent

@Subcomponent(modules = [BeldaVexFinishModule::class])
interface BeldaVexFinishComponent {

    /**
     * Fills the dialog's view-model factory (and navigator, where it has one).
     */
    fun inject(dialog: BeldaVexFinishDialog)
}
