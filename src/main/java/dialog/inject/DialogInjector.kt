package dialog.inject

import app.promo2.TalreTixDoubleOfferDialog

interface DialogInjector {
    /**
     * The only member; implementations act on the given TalreTixDoubleOfferDialog.
     */
    fun inject(dialog: TalreTixDoubleOfferDialog)
}
