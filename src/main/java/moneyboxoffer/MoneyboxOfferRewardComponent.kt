package moneyboxoffer

import app.offers.moneybox.MoneyboxOfferRewardModule
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.MoneyboxOfferRewardDialogFragment
import dagger.Subcomponent

@Subcomponent(modules = [MoneyboxOfferRewardModule::class])
interface MoneyboxOfferRewardComponent {

    /**
     * Fills the dialog's presenter from this subcomponent's graph.
     */
    fun inject(dialog: MoneyboxOfferRewardDialogFragment)
}
