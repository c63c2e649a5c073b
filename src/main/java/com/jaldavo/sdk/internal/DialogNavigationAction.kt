/*
 * Navigation action that has the listener show a dialog with its stored params and reports it
 * cannot be rolled back.
 */
package com.jaldavo.sdk.internal

class DialogNavigationAction(private val dialogTransactionParams: DialogParams, private val navigationListener: NavigationListener) :
    Action {
    override fun execute() {
        navigationListener.showDialog(dialogTransactionParams)
    }

    override fun canRollback(): Boolean {
        return false
    }
}
