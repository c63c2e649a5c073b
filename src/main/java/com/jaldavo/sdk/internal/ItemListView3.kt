/*
 * MVP view contract for an item list, covering selection, network changes, closing and dismissal.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ItemListView3 : MvpView<DorvoLioView> {

    fun onItemSelected(item: SizedAmount)

    fun dismiss()

    fun onNetworkChanged(networkName: String?)

    fun onCloseClick()
}
