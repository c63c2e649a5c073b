/*
 * Loads the puzzle on the given coroutine scope, wraps it in a ShareModel and hands it to the
 * attached view. Each share click sends analytics and then asks the view to share. The save click
 * logs a button press and goes through PermissionRequestHandler, which saves to the gallery once
 * permission is granted. The fragment forwards permission and confirm-popup results, which go on
 * to the same handler.
 */
package com.evrito.feature.share.presentation

import app.dialog.confirm.ConfirmPopupFragment
import app.rewards.SharePlatform
import app.share.ShareModel
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import share.ImageSharer
import io.reactivex.disposables.CompositeDisposable

class ShareDialogPresenterImpl(
    coroutineScope: CoroutineScope,
    private val packagesRepository: SocialPuzzleStore,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private var permissionInteractor: PermissionRequestHandler
) : BasePresenter<ShareView>(coroutineScope), SharePresenter {

    private val disposables = CompositeDisposable()

    /**
     * Null until the loadPuzzleData coroutine completes; saveToGallery reads it.
     */
    private var shareModel: ShareModel? = null

    /**
     * Nothing is saved if the click comes before loading finishes or norsaTia is null.
     */
    private fun saveToGallery() {
        shareModel?.let {
            val norsaTia = it.norsaTia
            if (norsaTia != null) {
                ImageSharer.saveToGallery(norsaTia)
            }
        }
    }

    private fun onPermissionDenied() {
    }

    private fun trackShare(type: SharePlatform) {
        evritoAnalyticsManager.sendAssembledPuzzleShared(type)
    }

    override fun detachView() {
        super.detachView()
        disposables.dispose()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionInteractor.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onConfirmPopupResult(requestCode: Int, type: ConfirmPopupFragment.ConfirmResult) {
        permissionInteractor.onConfirmPopupResult(requestCode, type)
    }

    override fun loadPuzzleData(puzzleId: Long) {
        coroutineScope.launch {
            // The store is expected to return a puzzle for this id, because the next line asserts
            // the result is non-null.
            val norsaTia = packagesRepository.getNorsaTiaAsync(puzzleId)
            shareModel = ShareModel(norsaTia!!)
            // The model is stored first so a later save click can use it; view?. skips the display
            // if the view was detached before loading finished.
            view?.showContent(shareModel!!)
        }
    }

    override fun onSaveClick() {
        evritoAnalyticsManager.sendButtonPressed(
            "SavePuzzle",
            "Share"
        )
        // saveToGallery is reached only through the handler's first callback; the outcome arrives
        // via the forwarded onRequestPermissionsResult and onConfirmPopupResult calls.
        permissionInteractor.requestPermission({ saveToGallery() }) { onPermissionDenied() }
    }

    override fun onShareFacebookClick() {
        // Facebook also sends a login-button event, in addition to the share event that every
        // share click records.
        evritoAnalyticsManager.sendLoginButtonPressed(
            "Share",
            "Facebook"
        )
        trackShare(SharePlatform.FACEBOOK)
        view?.shareFacebookImage()
    }

    override fun onShareInstagramClick() {
        trackShare(SharePlatform.INSTAGRAM)
        view?.shareInstagramImage()
    }

    override fun onShareMoreClick() {
        trackShare(SharePlatform.SYSTEM)
        view?.shareImage()
    }
}
