package qualavan

import com.evrito.feature.qualavan.presentation.offer.QualaVanOfferDialog
import dagger.Subcomponent

@Subcomponent(modules = [QualaVanOfferModule::class])
interface QualaVanOfferComponent {

    /**
     * Fills the dialog's view-model factory.
     */
    fun inject(dialog: QualaVanOfferDialog)
}
