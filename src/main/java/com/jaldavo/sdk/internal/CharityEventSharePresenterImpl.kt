/*
 * Shows a general share screen for the current charity event, with no package involved. When a
 * view attaches, a coroutine loads skin resources and localization and shows the first banner, the
 * achievement image and the share text. Each share button builds a message from the share text and
 * the event link. It passes the banner and achievement URIs to the share helper for the chosen
 * target and then records the share against the event name.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import com.rentania.utils.sharing.InstagramNotInstalledException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

internal class CharityEventSharePresenterImpl(
    coroutineScope: CoroutineScope,
    private val charityEventManager: CharityEventManager,
    private val shareHelper: ShareHelper
) : BasePresenter<CharityEventShareView>(coroutineScope),
    CharityEventSharePresenter {

    override fun attachView(view: CharityEventShareView) {
        super.attachView(view)
        coroutineScope.launch {
            val res = charityEventManager.getSkinResources()
            val loc = charityEventManager.getLocalizationInfo()
            // If resources or localization are null, the screen is left without content.
            if (res == null || loc == null) return@launch
            // This uses the view parameter captured by the coroutine rather than the presenter's
            // nullable view property, so there is no null check here.
            view.showShare(res.banner0, res.achievement, loc.shareText)
        }
    }

    override fun onInstagramClick() = share(ShareTarget.INSTAGRAM)

    override fun onFacebookClick() = share(ShareTarget.FACEBOOK)

    override fun onSystemShareClick() = share(ShareTarget.SYSTEM)

    override fun onCloseClick() {
        view?.close()
    }

    private fun share(type: ShareTarget) {
        coroutineScope.launch {
            val event = charityEventManager.getCurrentEvent()
            val res = charityEventManager.getSkinResources()
            val loc = charityEventManager.getLocalizationInfo()
            // If the event, resources or localization are missing, the coroutine ends with nothing
            // shared or recorded.
            if (event == null || res == null || loc == null) return@launch
            // The message is the same share text shown on screen, followed by one space and the
            // event link.
            val message = loc.shareText + " " + event.oneLink
            val bannerUri = Uri.fromFile(res.banner0)
            val achievementUri = Uri.fromFile(res.achievement)

            when (type) {
                ShareTarget.INSTAGRAM -> {
                    try {
                        shareHelper.shareToInstagram(bannerUri, achievementUri, message)
                    } catch (e: InstagramNotInstalledException) {
                        view?.showInstagramNotInstalled()
                        return@launch
                    }
                }
                // Facebook gets only the banner and achievement images, without the message.
                ShareTarget.FACEBOOK -> shareHelper.shareToFacebook(bannerUri, achievementUri)
                ShareTarget.SYSTEM -> shareHelper.shareToSystem(bannerUri, achievementUri, message)
            }
            // Not recorded when Instagram was not installed, since the catch ends the share.
            charityEventManager.recordShare(event.name, type)
        }
    }
}
