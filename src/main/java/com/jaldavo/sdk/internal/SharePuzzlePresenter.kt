/*
 * Presenter that uploads a puzzle image and shares it to friends or to everyone through a chain of
 * RxJava network calls. Picker dialog callbacks pass a connectivity check into sharePuzzle. It
 * runs a permission check, an image upload and a share call, and each step throws on a bad
 * response, which ends the chain in the error handler. Results are handled on the main thread, and
 * every subscription sits in one CompositeDisposable that detachView clears.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.jaldavo.sdk.internal.Sharing.ShareSource
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import app.social.SoShareDto
import api.response2.CanUserShareResponse

class SharePuzzlePresenter(
    coroutineScope: CoroutineScope,
    private val puzzlePath: String,
    private val shareSource: ShareSource,
    private val router: ActionCallback3,
    private val evritoApi: ApiService,
    private val socialHelper: SocialHelper
) : BasePresenter<PuzzleUploadView>(coroutineScope), FriendsPickerView {

    private val settings = GameSettings.getInstance()
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun attachView(view: PuzzleUploadView) {
        super.attachView(view)
        // Progress is shown for every share source except WORLD.
        view.setProgressVisible(shareSource != ShareSource.WORLD)
    }

    override fun detachView() {
        super.detachView()
        // clear() cancels in-flight requests so their callbacks cannot reach a detached view,
        // while leaving the container usable for a later attach.
        disposables.clear()
    }

    override fun showInviteDialog(title: String, onlyFriends: Boolean) {
        // When the agreement flag is unset, the invite finishes through the router without sharing
        // anything.
        if (!settings.isVelraNoAgreementShowed()) {
            router.onComplete()
        } else {
            startShare(title, onlyFriends)
        }
    }

    override fun showShareDialog(title: String, onlyFriends: Boolean) {
        startShare(title, onlyFriends)
    }

    override fun dismiss() {
        view?.onBack()
    }

    private fun startShare(title: String, onlyFriends: Boolean) {
        // With no connection, router.onCancel is called and no request is made.
        if (hasInternetConnection()) sharePuzzle(title, onlyFriends) else router.onCancel()
    }

    private fun sharePuzzle(title: String, onlyFriends: Boolean) {
        view?.setUploading(true)
        val makeWorldShare = !onlyFriends
        // The resolved path is uploaded and is released only in the success callback, after the
        // whole chain has succeeded.
        val imagePath = FeedSharer.resolve(puzzlePath)
        val label = friendsOrGlobalLabel(onlyFriends)
        disposables.add(buildShareRequest(title, makeWorldShare, imagePath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: ApiResult<PuzzleShareFriendsResponse> ->
                FeedSharer.release(puzzlePath)
                view?.showShareOptions(onlyFriends, puzzlePath)
                AnalyticsManager.getInstance().trackPhotoSharedToFeed(label)
                AnalyticsLogger2.logShare(label)
                view?.onBack()
            }, {
                view?.setUploading(false)
                view?.showError(it.message)
            })
        )
    }

    private fun buildShareRequest(
        title: String,
        makeWorldShare: Boolean,
        path: String
    ): Single<ApiResult<PuzzleShareFriendsResponse>> {
        val file = File(path)
        // The scope follows makeWorldShare, so onlyFriends=true asks for the FRIENDS permission.
        val sourceType = if (makeWorldShare) ShareScope.WORLD else ShareScope.FRIENDS
        val profile = socialHelper.getProfile()
        val userName: String = profile?.name ?: ""
        val userInfo = UserInfoDto(Locale.getDefault().country, userName, "android")
        val shareSettings = SoShareDto(makeWorldShare, true, socialHelper.getNetworkName())
        return evritoApi.getRoutes().canUserShare(sourceType)
            .map { response ->
                if (response.isSuccessful()) {
                    // If the body or its data is null, !! throws, which also routes the chain to
                    // the error callback.
                    val data = response.body()!!.getData()!!
                    if ((data as CanUserShareResponse).canUserShare()) {
                        return@map true
                    }
                }
                // Reached both for an unsuccessful response and when canUserShare() returns false.
                throw Exception("canUserShare request failed")
            }
            .flatMap { uploadImage(file, it) }
            .map { created ->
                if (created.isSuccess()) {
                    return@map created
                } else
                    throw Exception("socialPuzzleCreate request failed")
            }
            .flatMap { res ->
                evritoApi.getRoutes().puzzleShareFriends(res.getIdentifier(), title, userInfo, shareSettings)
            }
            .map { response ->
                if (response.isSuccessful()) {
                    return@map response
                } else
                    throw Exception("puzzleShareFriends request failed")
            }
    }

    private fun uploadImage(file: File, it: Boolean) = evritoApi.getSettings()
        .uploadImage(file, file.name)
}
