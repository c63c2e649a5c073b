/*
 * Presenter for a share picker that forwards user actions to a router and a FeedSharer, and loads
 * user packages for its view. Loading runs the repository query on the IO scheduler and delivers
 * results on the Android main thread. Each subscription goes into a CompositeDisposable that
 * detachView disposes. Interface methods map to router calls: showProgress and refresh dismiss,
 * downloadPuzzle reports a share, and showResults and showTutorial select a photo package from the
 * camera or the gallery.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import android.graphics.Bitmap
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import io.reactivex.schedulers.Schedulers
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import app.localization.PackageType

class SharePickerPresenter(
    coroutineScope: CoroutineScope,
    private val shareSource: Target2.ShareSource,
    private val packageRepository: PackagesRepository,
    private val router: PuzzleShareListener,
    private val feedSharer: FeedSharer
) : BasePresenter<PackageListView>(coroutineScope),
    PuzzleView3 {

    private val disposables = CompositeDisposable()

    /**
     * On subscription it reads USER packages, keeps those with at least one puzzle, wraps each in
     * a PackageItem and emits the list, which is empty when none qualify.
     */
    private fun createLoadRequest(): Single<List<PackageItem>> =
        Single.create {
            val list = packageRepository
                .getPackagesByType(PackageType.USER)
                .filter { it.getPuzzleCount() > 0 }
                .map { PackageItem(it) }
            it.onSuccess(list)
        }

    override fun detachView() {
        super.detachView()
        // Once disposed, the CompositeDisposable also disposes anything added later straight away,
        // so a load started after detach never reaches the view.
        disposables.dispose()
    }

    override fun addListener(listener: FeedSharer.ShareListener) {
        feedSharer.addListener(listener)
    }

    override fun openPuzzle(onlyFriends: Boolean, puzzlePath: String) {
        router.onShareRequested(
            if (onlyFriends) {
                Target2.ShareSource.FRIENDS
            } else {
                Target2.ShareSource.WORLD
            },
            puzzlePath
        )
    }

    override fun showProgress() {
        router.onDismissed()
    }

    override fun downloadPuzzle(puzzlePath: String) {
        // Unlike openPuzzle, this passes the shareSource given to the constructor.
        router.onPuzzleShared(puzzlePath, shareSource)
    }

    override fun showResults() {
        // Passes the same id as showTutorial; only the image source differs, CAMERA here.
        router.onPhotoPackageSelected(13371337L, ImageSource2.CAMERA)
    }

    override fun hideProgress() {
        // Each call adds a new subscription without cancelling earlier ones, so two calls can both
        // update the view.
        disposables.add(createLoadRequest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.showLoading()
                // showLoading runs first and showPackages last in both branches. A non-empty list
                // then calls hideContent, and an empty list calls showError; for example, an empty
                // result still passes the empty list to showPackages.
                if (it.isNotEmpty()) {
                    view?.hideContent()
                } else {
                    view?.showError()
                }
                view?.showPackages(it)
            })
    }

    override fun shareImage(image: Bitmap) {
        feedSharer.shareImage(image)
    }

    override fun refresh() {
        router.onDismissed()
    }

    override fun removeListener(listener: FeedSharer.ShareListener) {
        feedSharer.removeListener(listener)
    }

    override fun showTutorial() {
        // The GALLERY counterpart of showResults, with the same id.
        router.onPhotoPackageSelected(13371337L, ImageSource2.GALLERY)
    }
}
