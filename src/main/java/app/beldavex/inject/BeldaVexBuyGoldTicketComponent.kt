package app.beldavex.inject

import com.evrito.feature.beldavex.presentation.buyticket.BeldaVexBuyGoldTicketDialog
import dagger.Subcomponent

@Subcomponent(modules = [BeldaVexBuyGoldTicketModule::class])
interface BeldaVexBuyGoldTicketComponent {

    /**
     * Fills the dialog's view-model factory (and navigator, where it has one).
     */
    fun inject(dialog: BeldaVexBuyGoldTicketDialog)
}
