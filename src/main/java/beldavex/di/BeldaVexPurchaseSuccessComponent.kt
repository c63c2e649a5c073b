package beldavex.di

import com.evrito.feature.beldavex.presentation.purchased.BeldaVexPurchaseSuccessDialog
import dagger.Subcomponent

@Subcomponent(modules = [BeldaVexPurchaseSuccessModule::class])
interface BeldaVexPurchaseSuccessComponent {

    /**
     * Fills the dialog's view-model factory (and navigator, where it has one).
     */
    fun inject(dialog: BeldaVexPurchaseSuccessDialog)
}
