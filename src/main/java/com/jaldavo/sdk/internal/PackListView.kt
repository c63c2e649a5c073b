/*
 * View contract for a package list: selection, type filtering, download progress, loading
 * indicators, scrolling and product details. Packs are addressed by String code in some methods
 * and by Long id in others.
 */
package com.jaldavo.sdk.internal

interface PackListView : ViewCallbacks3<PackagesListView> {
    fun onItemClicked(item: ListItem)
    fun onElementSelected(element: ListItem)
    fun onTypeChanged(type: PackageAssemblyType)

    /**
     * Takes the action to run before a transition and returns a Boolean result to the caller.
     */
    fun tryNavigate(beforeTransitionAction: () -> Unit): Boolean
    fun updateDownloadProgress(progress: Int, packCode: String)
    fun showLoading()
    fun hideProgress()
    fun clearItems()
    fun load()
    fun refresh()
    fun setPackDownloaded(packCode: String, isDownloaded: Boolean)
    fun getState(): PackagesState
    fun onPackageRemoved(packageId: Long)
    fun onPackSelected( packCode: String)
    fun showProductDetails(productCode: String)

    fun onPackageSelected(packageId: Long)
    fun scrollTo(position: Int, offset: Int )
    fun showTypeFilter(type: PackageAssemblyType)
}
