package beldavex.di

import com.evrito.feature.beldavex.presentation.start.BeldaVexStartDialog
import dagger.Subcomponent

@Subcomponent(modules = [BeldaVexStartModule::class])
interface BeldaVexStartComponent {

    /**
     * Fills the dialog's view-model factory (and navigator, where it has one).
     */
    fun inject(dialog: BeldaVexStartDialog)
}
