package com.jaldavo.sdk.internal

/**
 * View contract for a list of selectable SizedAmount items.
 */
interface ItemListView3 : BaseView<DorvoLioView> {

    fun onItemSelected(item: SizedAmount)

    fun dismiss()

    fun onNetworkChanged(networkName: String?)

    fun onCloseClick()
}
