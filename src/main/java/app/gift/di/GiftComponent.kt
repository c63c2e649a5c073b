package app.gift.di

import app.gift3.GiftProductGettingDialog

interface GiftComponent {
    /**
     * Fills the given dialog's dependencies.
     */
    fun inject(fragment: GiftProductGettingDialog)
}
