/*
 * Loads the current charity event's resources and localized text for one package, pushes the
 * banner, achievement image and congrats text to the view, and records that the congrats screen
 * was shown. Each share button gathers event, resources, localization and package info, builds a
 * message and image Uris, and hands them to a share helper, then records the share. All work runs
 * in the injected coroutine scope, and a step stops silently when any of its needed data is null.
 */
package com.rentania.presentation.congrats

import android.net.Uri
import app.rewards.SharePlatform
import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.presentation.ShareView
import com.rentania.utils.formatBraces
import com.rentania.utils.sharing.InstagramNotInstalledException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CharityEventCongratsPresenterImpl(
    coroutineScope: CoroutineScope,
    private val packageId: String,
    private val charityEventManager: CharityEventManager,
    private val packagesRepository: SocialPuzzleStore,
    private val shareHelper: ShareView
) : BasePresenter<CharityEventCongratsView>(coroutineScope), CharityEventCongratsPresenter {

    override fun attachView(view: CharityEventCongratsView) {
        super.attachView(view)

        // A new load starts on every attach, so reattaching a view reloads the content and calls
        // onCongratsShow again.
        coroutineScope.launch {
            val resources = charityEventManager.getResources()
            val localization = charityEventManager.getLocalization()
            // With either value missing the view is never initialized and the show is not
            // recorded.
            if (resources == null || localization == null) {
                return@launch
            }
            val bannerId = charityEventManager.getBannerId(packageId)

            val banner = resources.getBanner(bannerId)
            // The currently attached view, which may already be detached
            this@CharityEventCongratsPresenterImpl.view?.init(banner, resources.achievementComplete, localization.congratsText)
            // Runs even if the view was detached during loading, so the show is still recorded.
            charityEventManager.onCongratsShow(packageId)
        }
    }

    /**
     * Data is fetched fresh on each click, and repeated clicks launch separate coroutines that can
     * each share.
     */
    private fun share(type: SharePlatform) {
        coroutineScope.launch {
            val event = charityEventManager.getCurrentEvent()
            val resources = charityEventManager.getResources()
            val localization = charityEventManager.getLocalization()
            val info = packagesRepository.getPackageInfoAsync(packageId)

            if (event == null || resources == null || localization == null || info == null) {
                return@launch
            }

            // The package name is filled into the localized template, then a space and the event's
            // oneLink are appended.
            val message = localization.congratsSharingMessage.formatBraces(info.name) + " " + event.oneLink
            val bannerId = charityEventManager.getBannerId(packageId)
            val banner = Uri.fromFile(resources.getBanner(bannerId))
            val achievementComplete = Uri.fromFile(resources.achievementComplete)

            when (type) {
                SharePlatform.FACEBOOK -> {
                    // Facebook receives only the two images; the built message is not passed.
                    shareHelper.shareFacebook(banner, achievementComplete)
                }
                SharePlatform.INSTAGRAM -> try {
                    shareHelper.shareInstagram(banner, achievementComplete, message)
                } catch (e: InstagramNotInstalledException) {
                    // Nothing was shared, so onShare below is skipped when Instagram is missing.
                    view?.showInstagramNotInstalled()
                    return@launch
                }
                SharePlatform.SYSTEM -> {
                    shareHelper.share(banner, achievementComplete, message)
                }
            }

            // Reached after Facebook, system share and a successful Instagram share; any other
            // exception from the share helper ends the coroutine before this call.
            charityEventManager.onShare(event.name, type)
        }
    }

    override fun onCloseClick() {
        // exit cancels the dialog, which comes back through onCancel and records onCongratsCancel.
        view?.exit()
    }

    override fun onCancel() {
        charityEventManager.onCongratsCancel()
    }

    override fun onShareFacebookClick() {
        share(SharePlatform.FACEBOOK)
    }

    override fun onShareInstagramClick() {
        share(SharePlatform.INSTAGRAM)
    }

    override fun onShareClick() {
        share(SharePlatform.SYSTEM)
    }
}
