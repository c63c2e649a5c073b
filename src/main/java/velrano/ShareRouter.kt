/*
 * Navigation callbacks the presenter uses for the agreement and offline popups.
 */
package velrano

interface ShareRouter {

    fun showAgreement()

    fun showNoInternetPopup()
}
