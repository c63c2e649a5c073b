/*
 * Shows a congratulations screen for one package during a charity event and lets the user share
 * that result. When a view attaches, a coroutine loads skin resources and localization from the
 * event manager, shows the package's banner with the achievement image and the congrats text, and
 * then marks the congrats as shown for that package. Each share button goes through share, which
 * loads the event, resources, localization and package, builds a message and file URIs, and hands
 * them to the share helper for the chosen target. If a share completes without a caught exception,
 * it is then recorded against the event name.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import com.rentania.utils.sharing.InstagramNotInstalledException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

internal class CharityEventCongratsPresenterImpl(
    coroutineScope: CoroutineScope,
    private val packageId: String,
    private val charityEventManager: CharityEventManager,
    private val packagesRepository: PackagesRepository,
    private val shareHelper: ShareHelper
) : BasePresenter<CharityEventCongratsView>(coroutineScope),
    CharityEventCongratsPresenter {

    override fun attachView(view: CharityEventCongratsView) {
        super.attachView(view)
        coroutineScope.launch {
            val res = charityEventManager.getSkinResources()
            val loc = charityEventManager.getLocalizationInfo()
            // If either lookup returns null, nothing is shown and markCongratsShown is never
            // reached, so the congrats stays unmarked.
            if (res == null || loc == null) return@launch
            val bannerIndex = charityEventManager.getBannerIndex(packageId)
            val bannerFile = res.getBanner(bannerIndex)
            // The currently attached view, which may be gone by the time the data has loaded
            this@CharityEventCongratsPresenterImpl.view?.showCongrats(bannerFile, res.achievementComplete, loc.congratsText)
            // This runs even when the view was gone and showCongrats was skipped, so the congrats
            // can be marked shown without having been displayed.
            charityEventManager.markCongratsShown(packageId)
        }
    }

    override fun onInstagramClick() = share(ShareTarget.INSTAGRAM)

    override fun onFacebookClick() = share(ShareTarget.FACEBOOK)

    override fun onSystemShareClick() = share(ShareTarget.SYSTEM)

    override fun onCancel() {
        charityEventManager.cancel()
    }

    override fun onCloseClick() {
        view?.close()
    }

    /**
     * Every lookup is repeated on each click rather than cached from attachView, so each share
     * uses the manager's current state.
     */
    private fun share(type: ShareTarget) {
        coroutineScope.launch {
            val event = charityEventManager.getCurrentEvent()
            val res = charityEventManager.getSkinResources()
            val loc = charityEventManager.getLocalizationInfo()
            val pkg = packagesRepository.loadPackage(packageId)
            // Any missing piece ends the coroutine silently, with no share and no recorded share.
            if (event == null || res == null || loc == null || pkg == null) return@launch
            // The localized template is filled with the package's display name, followed by one
            // space and the event link.
            val message = loc.congratsSharingMessage.formatWithArgs(pkg.displayName) + " " + event.oneLink
            // This is the same banner index that attachView uses, so the shared banner matches the
            // one on screen.
            val bannerIndex = charityEventManager.getBannerIndex(packageId)
            val bannerUri = Uri.fromFile(res.getBanner(bannerIndex))
            val achievementUri = Uri.fromFile(res.achievementComplete)

            when (type) {
                ShareTarget.INSTAGRAM -> {
                    try {
                        shareHelper.shareToInstagram(bannerUri, achievementUri, message)
                    } catch (e: InstagramNotInstalledException) {
                        view?.showInstagramNotInstalled()
                        return@launch
                    }
                }
                // Facebook receives only the two images and never gets the text message.
                ShareTarget.FACEBOOK -> shareHelper.shareToFacebook(bannerUri, achievementUri)
                ShareTarget.SYSTEM -> shareHelper.shareToSystem(bannerUri, achievementUri, message)
            }
            // This is skipped after a caught Instagram-not-installed exception, since the catch
            // ends the share.
            charityEventManager.recordShare(event.name, type)
        }
    }
}
