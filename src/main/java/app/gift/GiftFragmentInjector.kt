/*
 * Declares injection of dependencies into a LanveFenDialog instance.
 */
package app.gift

import app.lanvefen.LanveFenDialog

interface GiftFragmentInjector {
    fun inject(fragment: LanveFenDialog)
}
