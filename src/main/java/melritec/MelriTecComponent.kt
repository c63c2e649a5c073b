package melritec

import com.evrito.feature.melritec.presentation.info.MelriTecInfoDialog
import dagger.Subcomponent

@Subcomponent(modules = [MelriTecModule::class])
interface MelriTecComponent {

    /**
     * Fills the dialog's view-model factory.
     */
    fun inject(dialog: MelriTecInfoDialog)
}
