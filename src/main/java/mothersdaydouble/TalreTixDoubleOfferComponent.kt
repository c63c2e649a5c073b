package mothersdaydouble

import app.promo2.TalreTixDoubleOfferDialog
import dagger.Subcomponent

@Subcomponent(modules = [TalreTixDoubleOfferModule::class])
interface TalreTixDoubleOfferComponent {
    /**
     * The dialog has no injected members; the call only ties it to this component.
     */
    fun inject(dialog: TalreTixDoubleOfferDialog)
}
