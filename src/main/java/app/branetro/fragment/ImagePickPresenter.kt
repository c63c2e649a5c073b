/*
 * Drives the image-pick screen: it gets an image Uri from the constructor or the view, decodes it
 * off the main thread and hands the result to the view. It then saves the edited bitmap either for
 * sharing or into the user's puzzle package. Each background job runs on the RxJava io scheduler,
 * reports back on the Android main thread, and is held in one CompositeDisposable that detachView
 * clears. Errors while loading send the user back through the router, while errors while saving
 * show an error on the view.
 */
package app.branetro.fragment

import android.net.Uri
import app.errors.ErrorConsumer
import app.errors.FilteringErrorConsumer
import app.localization.PackageFiles
import app.localization.PackageInfo2
import app.photo.PhotoSource
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.EvritoAnalyticsManager
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope

internal class ImagePickPresenter(
    coroutineScope: CoroutineScope,
    private val packageId: Long,
    private var imageSource: PhotoSource,
    private var imageUri: Uri?,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val router: PuzzleRouter,
    private val feedSharer: PuzzleShareManager,
    private val analyticsManager: EvritoAnalyticsManager
) : BasePresenter<ImagePickView>(coroutineScope), BraneTroPresenter {

    private val bitmapLoader = BitmapLoader()
    private val disposables = CompositeDisposable()

    override fun onImagePickFailed() {
        router.moveBack()
    }

    override fun onImagePicked(imageUri: Uri) {
        // The Uri is stored before loading, so getImageUri and a later prepare see the picked
        // image.
        setImageUri(imageUri)
        loadImage(imageSource, imageUri)
    }

    fun setImageUri(imageUri: Uri?) {
        this.imageUri = imageUri
    }

    override fun onPermissionDenied() {
        router.moveBack()
    }

    override fun prepare() {
        // A Uri that is already known is loaded at once; without one, the view is asked to start
        // picking from imageSource.
        val imageUri = imageUri
        if (imageUri != null) {
            loadImage(imageSource, imageUri)
        } else {
            view?.apply {
                chooseNewImage(imageSource)
            }
        }
    }

    override fun attachView(view: ImagePickView) {
        super.attachView(view)
    }

    override fun detachView() {
        super.detachView()
        // clear disposes pending loads and saves so their callbacks never reach a detached view,
        // yet it leaves the container usable after a later attach.
        disposables.clear()
    }

    override fun savePuzzle(puzzleBitmap: PuzzleBitmap, filterIndex: Int, rotation: Int) {
        val typeAnalytic: String

        // package id used for puzzles shared with friends
        if (packageId == 13371337L) {
            typeAnalytic = "PuzzlesForFriends"
            saveForShare(puzzleBitmap)
        } else {
            typeAnalytic = "MyPhoto"
            saveNewUserPuzzle(puzzleBitmap)
        }

        // Analytics are sent as soon as the save starts, before it finishes and whether or not it
        // succeeds; rotation counts as used only when it is non-zero.
        analyticsManager.sendCustomPuzzleCreated(
            imageSource,
            filterIndex.toString(),
            rotation != 0,
            typeAnalytic
        )
    }

    override fun getImageUri(): Uri? {
        return imageUri
    }

    override fun getPackageId(): Long {
        return packageId
    }

    override fun cancelPickedImage() {
        view?.chooseNewImage(imageSource)
    }

    private fun saveForShare(puzzleBitmap: PuzzleBitmap) {
        disposables.add(
            Completable.create { emitter ->
                feedSharer.savePuzzleForShare(puzzleBitmap.bitmap)
                emitter.onComplete()
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { router.moveBack() },
                    ErrorConsumer { throwable -> showLoadError(throwable) }
                )
        )
    }

    private fun loadImage(imageSource: PhotoSource, imageUri: Uri) {
        // doOnSubscribe shows the indicator as soon as subscribe is called, before the decode
        // starts on the io thread; errors passed on by FilteringErrorConsumer, including a failed
        // decode, move back instead of showing an error.
        disposables.add(
            Single.fromCallable { loadBitmapOrThrow(imageSource, imageUri) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showIndicator() }
                .subscribe(
                    { puzzleBitmap -> view?.onPickedImageLoaded(puzzleBitmap) },
                    FilteringErrorConsumer { throwable -> router.moveBack() }
                )
        )
    }

    @Throws(Exception::class)
    private fun loadBitmapOrThrow(
        imageSource: PhotoSource, imageUri: Uri
    ): PuzzleBitmap {
        val puzzleBitmap = bitmapLoader.loadBitmap(imageSource, imageUri)
        // Turns a failed decode into an error, since a Single cannot emit null, so the
        // subscriber's error path handles it.
        if (puzzleBitmap == null) {
            throw Exception("Can not load puzzle bitmap")
        }
        return puzzleBitmap
    }

    private fun showLoadError(throwable: Throwable) {
        timber.log.Timber.w(throwable)
        view?.showError()
    }

    private fun saveNewUserPuzzle(puzzleBitmap: PuzzleBitmap) {
        // A missing package makes the !! throw inside create, which Single.create routes to
        // showLoadError. The bitmap is recycled once it is written, so it cannot be drawn after a
        // successful save; if writing throws, recycle is skipped.
        disposables.add(
            Single.create<PackageInfo2> { emitter ->
                val libraryPack = dbPackagesRepository.getPackageInfo(packageId)!!
                PackageFiles.addNewUserPuzzle(libraryPack, puzzleBitmap.bitmap)
                puzzleBitmap.recycle()
                emitter.onSuccess(libraryPack)
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { libraryPack: PackageInfo2 ->
                        router.movePuzzleSelector(libraryPack)
                    },
                    ErrorConsumer { throwable -> showLoadError(throwable) }
                )
        )
    }
}
