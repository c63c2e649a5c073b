/*
 * Callbacks that receive actions with amounts and totals, navigation from a menu screen, and link
 * opening.
 */
package com.jaldavo.sdk.internal

import menu.MenuScreen

interface WelcomeListener {

    fun onAction(
        action: String,
        amount: Int,
        packId: String?,
        total: Int
    )

    fun onNavigate(fromLocation: MenuScreen)

    fun onOpenLink(link: String)
}
