/*
 * Works out which puzzle cutout files a difficulty still lacks, downloads them into a private app
 * directory while reporting percentage progress, and builds CutoutData from bundled assets or from
 * downloaded files. Circle difficulties and cutouts found in assets skip downloading and the file
 * system entirely. getCutoutForDownload compares the config with the recorded downloads,
 * downloadCutout fetches the listed files and records each success in the repository, and
 * getCutout later reads those records back to build file paths. A cutout resolves from the file
 * system only once its atlas and every configured image have a record.
 */
package com.rentania.mpuzzle.android.cutouts

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import android.content.Context
import android.net.Uri
import app.config.CutoutConfig
import app.config.CutoutConfigFile
import app.config.CutoutsConfig
import app.filedownload.data.FileDownload
import app.filedownload.data.FileDownloadRepository
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.android.game.data.CutoutData
import com.rentania.mpuzzle.android.game.data.CutoutType
import com.rentania.utils.AppContext
import com.rentania.utils.FileDownloader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class DefaultCutoutsManager(
    private val configProvider: CutoutsConfigProvider,
    private val assetsCutoutsProvider: CutoutProvider,
    private val cutoutsRepository: FileDownloadRepository,
    private val cutoutsLogger: CutoutsLogger,
) : CutoutRepository {

    private fun createDownloadObservable(
        cutoutForDownload: CutoutForDownload,
        cutoutsConfig: CutoutsConfig
    ): Observable<Float> = Observable.create { emitter ->
        downloadCutoutFiles(cutoutForDownload, cutoutsConfig, emitter)
    }

    private fun downloadCutoutFiles(
        cutoutForDownload: CutoutForDownload,
        cutoutsConfig: CutoutsConfig,
        emitter: ObservableEmitter<Float>
    ) {
        val cutoutsDir = getCutoutsDirectory()
        val patternDirName = getPatternDirName(cutoutForDownload.patternType)
        val patternDir = File(cutoutsDir, patternDirName)
        val difficultyDirName = getDifficultyDirName(cutoutForDownload.difficultyLevel)
        val cutoutDir = File(patternDir, difficultyDirName)

        if (!cutoutDir.exists() && !cutoutDir.mkdirs()) {
            throw CutoutsException("Can't create cutouts directory")
        }

        val fileCount = cutoutForDownload.filesForDownload.size
        // Each file gets an equal share of 100. With 4 files, each file spans 25 points. With an
        // empty list this is Infinity, but the loop never runs and only completion is emitted.
        val commonProgressPortion = 100f / fileCount
        cutoutForDownload.filesForDownload.forEachIndexed { fileIndex, cutoutFile ->
            if (emitter.isDisposed) return
            val targetFile = File(cutoutDir, cutoutFile.id)
            val url = "https://${cutoutsConfig.host}${cutoutFile.path}"
            // The decoded URL is the one downloaded and also the one written to the log and the
            // error message.
            val decode = Uri.decode(url)
            val downloadedFile = FileDownloader.downloadFile(
                decode, targetFile.absolutePath,
            ) { bytesLoaded, bytesTotal, delta ->
                reportDownloadProgress(emitter, commonProgressPortion, fileIndex, bytesLoaded, bytesTotal, delta)
            }
            // Only HTTP 200 counts as success. A null result or any other status code fails the
            // whole download.
            if (downloadedFile?.code == 200) {
                // Waiting for the insert before moving to the next file means a later
                // getCutoutForDownload no longer lists this file.
                cutoutsRepository.insertFileDownload(FileDownload(cutoutFile.id, targetFile.absolutePath)).blockingAwait()
                cutoutsLogger.log("Cutout download success $decode")
            } else {
                cutoutsLogger.log("Cutout download failed $decode")
                // The error reaches the subscriber as onError unless it has already disposed. Later
                // files are not tried, and files already recorded stay recorded.
                emitter.tryOnError(CutoutsException("Cutout download error $decode"))
                return
            }
        }
        emitter.onComplete()
    }

    private fun getCutoutsDirectory(): File {
        return AppContext.getInstance().appContext
            .getDir(CUTOUTS_DIR_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Any level not listed here throws. Inside downloadCutoutFiles, that exception becomes
     * onError.
     */
    private fun getDifficultyDirName(difficulty: DifficultyLevel): String {
        return when (difficulty) {
            DifficultyLevel.KIDS -> "12"
            DifficultyLevel.BEGINNER -> "35"
            DifficultyLevel.ADVANCED -> "70"
            DifficultyLevel.PROFESSIONAL -> "140"
            DifficultyLevel.MASTER -> "280"
            DifficultyLevel.GRANDMASTER -> "630"
            DifficultyLevel.DIFF_41x29 -> "1189"
            else -> throw IllegalArgumentException("Illegal difficulty $difficulty")
        }
    }

    private fun getPatternDirName(pattern: PatternType): String {
        return when (pattern) {
            PatternType.DEFAULT -> "default"
            PatternType.RADIAL -> "radial"
            PatternType.FLORAL -> "floral"
            PatternType.ANIMAL -> "animal"
            PatternType.MANDALA -> "mandala"
            else -> throw IllegalArgumentException("Illegal pattern $pattern")
        }
    }

    private fun reportDownloadProgress(
        emitter: ObservableEmitter<Float>, commonProgressPortion: Float,
        fileIndex: Int, bytesLoaded: Long, bytesTotal: Long, delta: Int
    ) {
        // Progress is the completed files' shares plus a fraction of the current file's share.
        // With 4 files (portion 25), if the third file (index 2) is half loaded, the value is 25*2
        // + 25*0.5 = 62.5.
        val progress =
            commonProgressPortion * fileIndex +
                commonProgressPortion * (bytesLoaded.toFloat() / bytesTotal)
        emitter.onNext(progress)
    }

    /**
     * @return empty if no cutout must be downloaded
     */
    override fun getCutoutForDownload(difficulty: Difficulty): Maybe<CutoutForDownload> {
        // Circle difficulties need no files. resolveCutout makes the same check and returns a
        // CIRCLE cutout.
        if (difficulty.isCircle) {
            return Maybe.empty()
        }
        //note: get cutout from assets if exist
        val assetsCutout = assetsCutoutsProvider.getCutout(difficulty)
        if (assetsCutout != null) {
            return Maybe.empty()
        }
        // The config is paired with every recorded download. Files are matched by id only, so any
        // record with the same id counts as downloaded, whatever its path.
        return configProvider.getDifficultyCutoutConfig(difficulty)
            .zipWith<List<FileDownload>, Pair<CutoutConfig, List<FileDownload>>>(
                cutoutsRepository.getFileDownloads()
            ) { cutoutConfig, fileDownloads -> cutoutConfig to fileDownloads }
            .flatMapMaybe { (cutoutConfig, fileDownloads) ->
                Maybe.fromCallable {
                    val filesForDownload = ArrayList<CutoutConfigFile>()
                    // The atlas, if missing, goes first in the list, followed by missing images in
                    // config order.
                    if (fileDownloads.none { it.id == cutoutConfig.atlas.id }) {
                        filesForDownload += cutoutConfig.atlas
                    }

                    cutoutConfig.images.filterTo(filesForDownload) { image ->
                        fileDownloads.none { it.id == image.id }
                    }

                    // A null result from Maybe.fromCallable completes empty, so a fully downloaded
                    // cutout produces nothing to download.
                    return@fromCallable if (filesForDownload.isNotEmpty()) {
                        CutoutForDownload(difficulty.patternType, difficulty.difficultyLevel, filesForDownload.toList())
                    } else {
                        null
                    }
                }
            }
    }

    /**
     * The host used to build each URL comes from the cutouts config, which is read when the
     * Observable is subscribed.
     */
    override fun downloadCutout(cutoutForDownload: CutoutForDownload): Observable<Float> =
        configProvider.cutoutsConfig.flatMapObservable { config ->
            createDownloadObservable(cutoutForDownload, config)
        }

    /**
     * The Rx chain is awaited on the IO dispatcher. Errors from resolveCutout, such as missing
     * files, are thrown from this call.
     */
    override suspend fun getCutout(difficulty: Difficulty): CutoutData = withContext(Dispatchers.IO) {
        val cutoutData = resolveCutout(difficulty).await()
        return@withContext cutoutData
    }

    private fun resolveCutout(difficulty: Difficulty): Single<CutoutData> {
        if (difficulty.isCircle) {
            // A circle cutout has an empty atlas path and no images.
            return Single.just(CutoutData(CutoutType.CIRCLE, "", emptyMap()))
        }

        //note: get cutout from assets if exist
        val assetsCutout = assetsCutoutsProvider.getCutout(difficulty)
        assetsCutout?.let { cutoutData ->
            return Single.just(cutoutData)
        }

        //note: get cutout from fileSystem
        return configProvider.getDifficultyCutoutConfig(difficulty)
            .zipWith<List<FileDownload>, CutoutData>(
                cutoutsRepository.getFileDownloads()
            , { cutoutConfig, fileDownloads ->
                val atlasFileDownload = fileDownloads.firstOrNull { it.id == cutoutConfig.atlas.id }
                // If the atlas has no record, the Single fails with IllegalStateException.
                val atlasPath = atlasFileDownload?.path
                    ?: throw IllegalStateException("Atlas json not downloaded")

                // Only records whose id is one of the configured images are kept. If several
                // records share an id, associate keeps the last one.
                val imagesMap = fileDownloads
                    .filter { cutoutConfig.images.any { imageConfig -> imageConfig.id == it.id } }
                    .associate {
                        it.id to it.path
                    }
                // Every configured image must have a record. If the config lists 3 images and only
                // 2 are recorded, this throws and the Single fails.
                cutoutConfig.images.forEach { imageConfig ->
                    if (imagesMap[imageConfig.id] == null) {
                        throw IllegalStateException("Not all images downloaded")
                    }
                }

                CutoutData(CutoutType.FILE_SYSTEM, atlasPath, imagesMap)
            })
    }

    companion object {
        /**
         * Passed to Context.getDir in private mode, so the directory lives in the app's internal
         * storage.
         */
        private const val CUTOUTS_DIR_NAME = "cutouts"
    }
}
