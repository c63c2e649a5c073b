package giftmessage

import com.evrito.feature.velvodor.presentation.giftmessage.GiftMessageDialog
import dagger.Subcomponent

@Subcomponent(modules = [GiftMessageModule::class])
interface GiftMessageComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: GiftMessageDialog)
}
