/*
 * Supplies dependencies to the Black Friday subscription offer dialog.
 */
package app.dialog

import blackfriday.BlackFridaySubscriptionOfferDialog

interface DialogInjector {
    fun inject(dialog: BlackFridaySubscriptionOfferDialog)
}
