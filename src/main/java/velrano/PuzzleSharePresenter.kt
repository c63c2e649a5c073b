/*
 * Drives a puzzle publishing screen. Publishing first requires the agreement flag in settings,
 * then a network check, then a chained RxJava request that asks whether the user may share in the
 * chosen scope, uploads the image as a social puzzle, and posts it with a title, user info and
 * network name. Each check step throws on a failed response, so the chain stops and the error
 * handler resets the uploading state and shows the message. On success the stored puzzle is
 * removed, analytics events are sent and the window closes. Subscriptions live in a composite that
 * detachView clears, so results that arrive after detach are dropped.
 */
package velrano

import api.response2.CanUserShareResponse
import api.response2.PuzzleShareFriendsResponse
import app.api.ApiResponse
import app.api.dto.SocialPuzzleCreateResponse
import app.errors.ErrorConsumer
import app.social.SoShareDto
import app.social.ShareScope
import app.social.SoUserInfoDto
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.FirebaseAnalyticsHelper
import com.rentania.utils.analytics.ShareTypeHelper
import com.evrito.api.ApiServers
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.device.NetworkUtils
import share2.FeedImagePickerFragment
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.Locale

class PuzzleSharePresenter(
    coroutineScope: CoroutineScope,
    private val puzzlePath: String,
    private val shareSource: FeedImagePickerFragment.ShareSource,
    private val router: ShareRouter,
    private val evritoApi: ApiServers,
    private val socialHelper: SocialNetwork
) : BasePresenter<VelraNoView>(coroutineScope), VelraNoPresenter {

    /**
     * Shared settings singleton; this presenter only reads the agreement flag from it.
     */
    val settings: GameSettings = GameSettings.getInstance()
    /**
     * Collects every share subscription so detachView can dispose in-flight requests; clear keeps
     * it usable after a later attach.
     */
    val disposables = CompositeDisposable()

    /**
     * Offline means the router popup only: no request is made and the uploading state is not set.
     */
    private fun shareIfOnline(title: String, onlyFriends: Boolean) {
        if (NetworkUtils.isInternetAvailable()) {
            startShare(title, onlyFriends)
        } else {
            router.showNoInternetPopup()
        }
    }

    private fun startShare(title: String, onlyFriends: Boolean) {
        // Only the error path turns this flag off again; the success path closes the window
        // instead.
        view?.setUploading(true)
        // The scope is the inverse of onlyFriends: onlyFriends=true gives ShareScope.FRIENDS and a
        // SoShareDto whose first flag is false.
        val isWorldShare = !onlyFriends
        val imagePath = PuzzleShareManager.imagePathWithPuzzle(puzzlePath)
        val shareType = ShareTypeHelper.getShareType(onlyFriends)
        // The network steps run on the io scheduler, and callbacks come back on the main thread
        // because they touch the view.
        val shareRequest = buildShareRequest(title, isWorldShare, imagePath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            shareRequest.subscribe(
                { onShareResponse(onlyFriends, shareType, it) },
                ErrorConsumer { handleShareError(it) }
            )
        )
    }

    private fun onShareResponse(
        onlyFriends: Boolean,
        shareType: String?,
        response: ApiResponse<PuzzleShareFriendsResponse>
    ) {
        // Reached only after all three requests succeed; the stored puzzle is removed, then the
        // view is told, using the same path.
        PuzzleShareManager.removePuzzleWithPath(puzzlePath)
        view?.onShareSucceeded(onlyFriends, puzzlePath)
        EvritoAnalyticsManager.getInstance().sendPhotoSharedEvent(shareType)
        FirebaseAnalyticsHelper.sendSharePhotoEvent(shareType!!)
        view?.closeWindow()
    }

    /**
     * The message can be null; for a failed check it is that step's fixed text, such as
     * "canUserShare request failed".
     */
    private fun handleShareError(error: Throwable) {
        view?.setUploading(false)
        view?.onShareFailed(error.message)
    }

    // Checks the share permission, uploads the image and then posts the puzzle.
    private fun buildShareRequest(
        title: String,
        shareWorld: Boolean,
        imagePath: String
    ): Single<ApiResponse<PuzzleShareFriendsResponse>> {
        val imageFile = File(imagePath)
        val shareScope = if (shareWorld) ShareScope.WORLD else ShareScope.FRIENDS
        // A missing profile sends an empty user name instead of failing.
        val userName = socialHelper.profile?.name ?: ""
        val userInfo = SoUserInfoDto(Locale.getDefault().country, userName, "android")
        val shareDto = SoShareDto(shareWorld, true, socialHelper.networkName)
        // Each map turns a failed response into an exception, so the following flatMap request is
        // never sent.
        return evritoApi.socialServer.canUserShare(shareScope)
            .map { checkCanUserShare(it) }
            .flatMap { createSocialPuzzle(imageFile, it) }
            .map { checkPuzzleCreated(it) }
            .flatMap { shareFriendsRequest(title, userInfo, shareDto, it) }
            .map { checkShareSuccess(it) }
    }

    private fun shareFriendsRequest(
        title: String,
        userInfo: SoUserInfoDto,
        shareDto: SoShareDto,
        response: SocialPuzzleCreateResponse
    ): SingleSource<ApiResponse<PuzzleShareFriendsResponse>> {
        // Posts the puzzle under the identifier the server returned from the upload step.
        return evritoApi.socialServer.puzzleShareFriends(response.identifier, title, userInfo, shareDto)
    }

    private fun checkShareSuccess(response: ApiResponse<PuzzleShareFriendsResponse>): ApiResponse<PuzzleShareFriendsResponse> {
        if (response.isSuccess()) {
            return response
        }
        throw Exception("puzzleShareFriends request failed")
    }

    private fun checkCanUserShare(response: ApiResponse<CanUserShareResponse>): Boolean {
        // Both conditions must hold: a successful response whose body says canUserShare is false
        // also throws.
        if (response.isSuccess() && response.responseCommand!!.body!!.canUserShare) {
            return true
        }
        throw Exception("canUserShare request failed")
    }

    private fun createSocialPuzzle(imageFile: File, shouldShare: Boolean): SingleSource<SocialPuzzleCreateResponse> {
        // Uploads the file, with its own file name as the upload name.
        return evritoApi.shopServer.socialPuzzleCreate(imageFile, imageFile.name)
    }

    private fun checkPuzzleCreated(response: SocialPuzzleCreateResponse): SocialPuzzleCreateResponse {
        if (response.isSuccess()) {
            return response
        }
        throw Exception("socialPuzzleCreate request failed")
    }

    override fun attachView(view: VelraNoView) {
        super.attachView(view)
        // The friends option is hidden only when the source is WORLD and shown for any other
        // source.
        view.setFriendsVisible(shareSource != FeedImagePickerFragment.ShareSource.WORLD)
    }

    override fun detachView() {
        super.detachView()
        // Disposes pending share requests, so no callback reaches a view that is gone.
        disposables.clear()
    }

    override fun onClickButtonClose() {
        view?.closeWindow()
    }

    override fun onClickPublish(title: String, onlyFriends: Boolean) {
        // Until the agreement has been shown, the router displays it instead; publishing then goes
        // on through onAgreementConfirmed.
        if (!settings.isVelraNoAgreementShowed) {
            router.showAgreement()
        } else {
            shareIfOnline(title, onlyFriends)
        }
    }

    override fun onAgreementConfirmed(title: String, onlyFriends: Boolean) {
        // Skips the agreement flag and goes straight to the connectivity check.
        shareIfOnline(title, onlyFriends)
    }
}
