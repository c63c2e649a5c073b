/*
 * Presenter for the charity event share screen, with data from CharityEventManager and sharing
 * done through ShareView. On attach it loads the banner, achievement image and share text into the
 * view. Each share click launches a coroutine in the supplied scope. That coroutine builds a
 * message and file URIs, hands them to the chosen platform, then reports the share to the manager.
 * If the event, resources or localization is null, the click does nothing.
 */
package com.rentania.presentation.share

import android.net.Uri
import app.rewards.SharePlatform
import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.presentation.ShareView
import com.rentania.utils.sharing.InstagramNotInstalledException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CharityEventSharePresenter(
    coroutineScope: CoroutineScope,
    private val charityEventManager: CharityEventManager,
    private val shareHelper: ShareView
) : BasePresenter<CharityEventShareView>(coroutineScope),
    SharePresenter {

    private fun shareWith(type: SharePlatform) {
        coroutineScope.launch {
            val event = charityEventManager.getCurrentEvent()
            val resources = charityEventManager.getResources()
            val localization = charityEventManager.getLocalization()
            // All three are needed: the event supplies the link and name, resources the image
            // files, localization the text.
            if (event == null || resources == null || localization == null) {
                return@launch
            }
            // For example, shareText "Join us" and oneLink "L" give "Join us L", with a single
            // space between them.
            val shareMessage = localization.shareText + ' ' + event.oneLink
            val banner0Uri = Uri.fromFile(resources.banner0)
            val achievementUri = Uri.fromFile(resources.achievement)
            when (type) {
                SharePlatform.INSTAGRAM -> {
                    try {
                        shareHelper.shareInstagram(banner0Uri, achievementUri, shareMessage)
                    } catch (e: InstagramNotInstalledException) {
                        // Returning here skips onShare, so only shares handed off without this
                        // exception are recorded.
                        view?.showInstagramNotInstalled()
                        return@launch
                    }
                }

                SharePlatform.SYSTEM -> shareHelper.share(banner0Uri, achievementUri, shareMessage)
                SharePlatform.FACEBOOK -> shareHelper.shareFacebook(banner0Uri, achievementUri)
            }
            // Reached after every platform branch, except when Instagram was not installed.
            charityEventManager.onShare(event.name, type)
        }
    }

    override fun onCloseClick() {
        view?.exit()
    }

    override fun onShareClick() {
        shareWith(SharePlatform.SYSTEM)
    }

    override fun onShareFacebookClick() {
        shareWith(SharePlatform.FACEBOOK)
    }

    override fun onShareInstagramClick() {
        shareWith(SharePlatform.INSTAGRAM)
    }

    /**
     * The attached view is captured by the lambda, so init targets that instance even if the
     * presenter's view changes before the coroutine runs.
     */
    override fun attachView(view: CharityEventShareView) {
        super.attachView(view)
        coroutineScope.launch {
            val resources = charityEventManager.getResources()
            val localization = charityEventManager.getLocalization()
            // With no event lookup, the view can be filled even when getCurrentEvent would return
            // null.
            if (resources == null || localization == null) {
                return@launch
            }
            view.init(resources.banner0, resources.achievement, localization.shareText)
        }

    }
}
