/*
 * Drives the custom-puzzle screen: it loads a chosen image into a bitmap, then either shares it or
 * saves it as a package's user photo. prepare loads the image when a URI is already known and
 * otherwise asks the view for one; showImage feeds a newly picked URI into the same load. Loading,
 * saving and sharing run on the io scheduler and deliver on the main thread, and all their
 * subscriptions are held in one CompositeDisposable that detachView clears. A load failure closes
 * the screen through the router, while a save or share failure is logged and shown on the view.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import android.net.Uri
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single
import io.reactivex.Completable
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import app.localization.PackageInfo2

class ImagePuzzlePresenter(
    coroutineScope: CoroutineScope,
    private val packageId: Long,
    private var imageSource: ImageSource2,
    override var imageUri: Uri?,
    private val dbPackagesRepository: PuzzleRepository3,
    private val router: NavigationCallbacks,
    private val feedSharer: FeedSharer,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<ImagePuzzleView>(coroutineScope),
    ImagePuzzleContract {

    private val disposables = CompositeDisposable()

    private val puzzleBitmapCreator = ImageDecoder2()

    override fun prepare() {
        // If imageUri is null, the view is asked to supply an image instead; with no view
        // attached, nothing happens.
        imageUri?.let { loadImage(imageSource, it) } ?: view?.requestImage(imageSource)
    }

    private fun loadImage(imageSource: ImageSource2, imageUri: Uri) {
        // fromCallable defers decoding until subscription, and an exception from
        // createPuzzleBitmap becomes the error signal.
        val loadPuzzleTask: Single<BitmapHolder> = Single.fromCallable { createPuzzleBitmap(imageSource, imageUri) }

        val scheduledTask = loadPuzzleTask
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // A successful load hands the bitmap to the view, and any load error closes the screen
        // through onImageLoadFailed.
        disposables.add(
            scheduledTask
                .j { showLoading(it) }
                .subscribe({ puzzleBitmap -> showPuzzle(puzzleBitmap) }, DefaultErrorConsumer { onImageLoadFailed(it) })
        )
    }

    private fun createPuzzleBitmap(
        imageSource: ImageSource2,
        uri: Uri,
    ): BitmapHolder {
        // A null from loadBitmap becomes an exception, so the stream fails instead of emitting
        // nothing.
        return puzzleBitmapCreator.loadBitmap(imageSource, uri)
            ?: throw Exception("Can not load puzzle bitmap")
    }

    private fun showLoading(disposable: Disposable) {
        view?.showLoading()
    }

    private fun showPuzzle(puzzleBitmap: BitmapHolder) {
        view?.showPuzzleBitmap(puzzleBitmap)
    }

    private fun onImageLoadFailed(throwable: Throwable) {
        router.close()
    }

    override fun applyFilter(
        puzzleBitmap: BitmapHolder,
        filterIndex: Int,
        rotation: Int,
    ) {
        // Package id reserved for puzzles made for friends
        val source = if (packageId == 13371337L) {
            shareSavedPuzzle(puzzleBitmap)
            "PuzzlesForFriends"
        } else {
            saveImage(puzzleBitmap)
            "MyPhoto"
        }
        // Tracking runs as soon as the save or share is scheduled, not after it completes; the
        // filter index is sent as text, and rotation only as whether it is non-zero.
        analyticsManager.trackCustomPuzzleCreated(imageSource, filterIndex.toString(), rotation != 0, source)
    }

    override fun detachView() {
        super.detachView()
        // Clearing disposes any pending load, save or share, so no callback reaches a detached
        // view, and the composite stays reusable.
        disposables.clear()
    }

    private fun handleError(throwable: Throwable) {
        Logger5.Logger2.error(throwable)
        view?.showError()
    }

    override fun hideLoading() {
        router.close()
    }

    private fun saveImage(puzzleBitmap: BitmapHolder) {
        val task = Single.create { saveToStorage(puzzleBitmap, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            task.E(
                { packageInfo: PackageInfo2 -> onImageSaved(packageInfo) },
                ErrorConsumer { throwable -> onSaveFailed(throwable) }
            )
        )
    }

    private fun saveToStorage(
        puzzleBitmap: BitmapHolder,
        emitter: ResultCallback8<PackageInfo2>,
    ) {
        // The !! throws on the io thread when the repository has no package for this id.
        val packageInfo = dbPackagesRepository.getPackageOrNull(packageId)!!
        PackageFiles.saveUserPhoto(packageInfo, puzzleBitmap.bitmap)
        // The bitmap is recycled once it has been written, so the holder must not be drawn or
        // shared after this.
        puzzleBitmap.recycle()
        // Success emits the package, which onImageSaved then opens through the router.
        emitter.onSuccess(packageInfo)
    }

    private fun onImageSaved(packageInfo: PackageInfo2) {
        router.openPackage(packageInfo)
    }

    private fun onSaveFailed(throwable: Throwable) {
        handleError(throwable)
    }

    override fun getPackageId() = packageId

    override fun saveResult() {
        router.close()
    }

    override fun showImage(imageUri: Uri) {
        // The URI is stored first, so a later prepare reloads this image instead of asking for one
        // again.
        this.imageUri = imageUri
        loadImage(imageSource, imageUri)
    }

    override fun showError() {
        // After an error, the view is asked to pick an image again.
        view?.requestImage(imageSource)
    }

    override fun attachView(view: ImagePuzzleView) {
        super.attachView(view)
    }

    private fun shareSavedPuzzle(puzzleBitmap: BitmapHolder) {
        // Completable.create defers the share until subscription; completion closes the screen,
        // and failure logs the error and shows it on the view.
        val shareTask = Completable.create { shareBitmap(puzzleBitmap, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            shareTask.z(
                { onShareComplete() },
                ErrorConsumer { onShareFailed(it) }
            )
        )
    }

    private fun onShareComplete() {
        router.close()
    }

    private fun onShareFailed(throwable: Throwable) {
        handleError(throwable)
    }

    private fun shareBitmap(
        puzzleBitmap: BitmapHolder,
        emitter: d70,
    ) {
        feedSharer.shareImage(puzzleBitmap.bitmap)
        // Completion is signalled only after shareImage returns normally.
        emitter.onComplete()
    }
}
