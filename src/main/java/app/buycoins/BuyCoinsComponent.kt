/*
 * Injection contract that fills a BuyCoinsFragment's dependencies, and it accepts a nullable
 * fragment.
 */
package app.buycoins

import app.milaren.BuyCoinsFragment

interface BuyCoinsComponent {
    fun inject(fragment: BuyCoinsFragment?)
}
