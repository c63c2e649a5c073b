package com.jaldavo.sdk.internal

/**
 * Calls the presenter makes to drive a web page screen and its loading indicator.
 */
interface WebPageView : BaseView<WebPagePresenter> {

    fun onBackPressed()

    fun showLoading()

    fun hideLoading()

    fun loadUrl(url: String)

}
