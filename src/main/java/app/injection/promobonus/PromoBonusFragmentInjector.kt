package app.injection.promobonus

import garnevia.GarneViaFragment

/**
 * Injection entry point for GarneViaFragment.
 */
interface PromoBonusFragmentInjector {

    fun inject(fragment: GarneViaFragment)
}
