/*
 * View contract driven by a WebPagePresenter: load URLs, toggle loading, handle back.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface WebPageView : MvpView<WebPagePresenter> {

    fun onBackPressed()

    fun showLoading()

    fun hideLoading()

    fun loadUrl(url: String)

}
