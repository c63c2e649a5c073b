package decorhowto

import com.evrito.feature.sollavex.presentation.howto.SollaVexHowToDialogFragment
import dagger.Subcomponent
import howto.SollaVexHowToComponentBuilder

@Subcomponent(modules = [SollaVexHowToComponentBuilder::class])
interface SollaVexHowToDialogComponent {

    /**
     * Fills the dialog's view-model factory.
     */
    fun inject(dialog: SollaVexHowToDialogFragment)
}
