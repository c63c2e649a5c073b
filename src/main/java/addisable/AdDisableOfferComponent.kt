package addisable

import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferDialog
import dagger.Subcomponent

@Subcomponent(modules = [AdDisableOfferModule::class])
interface AdDisableOfferComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: AdDisableOfferDialog)
}
