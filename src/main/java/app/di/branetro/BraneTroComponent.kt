package app.di.branetro

import app.branetro.fragment.BraneTroFragment

/**
 * Fills the injected members of an BraneTroFragment.
 */
interface BraneTroComponent {
    fun inject(fragment: BraneTroFragment)
}
