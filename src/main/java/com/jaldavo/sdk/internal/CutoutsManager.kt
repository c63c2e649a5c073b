/*
 * Works out which cutout files a puzzle difficulty still needs, downloads them with progress, and
 * resolves where cutout data is read from. observeCutouts and loadCutoutsSource use the same order
 * of checks: circle difficulties first, then bundled assets from assetsCutoutsProvider, then the
 * level config from configProvider zipped with the downloads recorded in cutoutsRepository.
 * observeDownloadProgress waits for a CutoutsConfig and then fetches each listed file into a
 * pattern and difficulty folder. Each finished file is saved to cutoutsRepository, so later calls
 * to observeCutouts and fetchCutouts see it. fetchCutouts fails unless the atlas and every image
 * file are recorded.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.net.Uri
import com.rentania.mpuzzle.android.cutouts.CutoutsException
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import java.io.File
import kotlinx.coroutines.Dispatchers
import app.atlas.Atlas
import app.cutouts.CutoutsRepository
import app.pattern.DifficultyLevel
import app.filedownload.data.FileDownload
import com.rentania.mpuzzle.android.game.data.CutoutData
import com.rentania.mpuzzle.android.cutouts.CutoutForDownload

class CutoutsManager(
    private val configProvider: DifficultyDataSource,
    private val assetsCutoutsProvider: DifficultyProvider,
    private val cutoutsRepository: CutoutsRepository,
    private val cutoutsLogger: Logger13
) : CutoutRepository {
    /**
     * Maps each supported level to its folder name under the pattern folder, so ADVANCED lands in
     * .../<pattern>/70; any other level throws IllegalArgumentException, which reaches subscribers
     * of the download Observable as onError.
     */
    private fun getDifficultyFolder(difficultyLevel: DifficultyLevel): String = when (difficultyLevel) {
        DifficultyLevel.KIDS -> "12"
        DifficultyLevel.BEGINNER -> "35"
        DifficultyLevel.ADVANCED -> "70"
        DifficultyLevel.PROFESSIONAL -> "140"
        DifficultyLevel.MASTER -> "280"
        DifficultyLevel.GRANDMASTER -> "630"
        DifficultyLevel.DIFF_41x29 -> "1189"
        else -> throw IllegalArgumentException("Illegal difficulty $difficultyLevel")
    }

    /**
     * Unlisted patterns throw the same way, before any file is fetched.
     */
    private fun getPatternFolder(patternType: PatternType): String = when (patternType) {
        PatternType.DEFAULT -> "default"
        PatternType.RADIAL -> "radial"
        PatternType.FLORAL -> "floral"
        PatternType.ANIMAL -> "animal"
        PatternType.MANDALA -> "mandala"
        else -> throw IllegalArgumentException("Illegal pattern $patternType")
    }

    /**
     * getDir returns the app-private "cutouts" directory and creates it if it is absent.
     */
    private fun getCutoutsDirectory(): File {
        return AppContextHolder.getInstance().context.getDir("cutouts", Context.MODE_PRIVATE)
    }

    /**
     * The download only starts once getProgress has produced the config that supplies the host.
     */
    override fun observeDownloadProgress(cutoutForDownload: CutoutForDownload): Observable<Float> {
        return configProvider.getProgress().flatMapObservable { im ->
            createDownloadObservable(cutoutForDownload, im)
        }
    }

    /**
     * Resolves the cutout source on the Dispatchers.IO context, off the caller's.
     */
    override suspend fun fetchCutouts(difficulty: Difficulty2): CutoutData = withContext(Dispatchers.IO) {
        // await suspends until the Single succeeds and rethrows its error, such as the
        // IllegalStateException from buildCutoutAtlas.
        loadCutoutsSource(difficulty).await()
    }

    /**
     * Emits the files still to download, or completes empty when nothing is needed; circle and
     * asset-bundled difficulties never need any.
     */
    override fun observeCutouts(difficulty: Difficulty2): Maybe<CutoutForDownload> {
        if (difficulty.isCircle) {
            return Maybe.empty()
        }
        val dm = assetsCutoutsProvider.forDifficulty(difficulty)
        if (dm != null) {
            return Maybe.empty()
        }
        // Uses the same config-plus-downloads pairing as loadCutoutsSource, so a file listed here
        // is one that buildCutoutAtlas would otherwise lack.
        return Single.zip(
            configProvider.getLevelsFor(difficulty),
            cutoutsRepository.getDownloads(),
            ::makeConfigDownloadPair
        ).flatMapMaybe { pair ->
            buildDownloadMaybe(difficulty, pair)
        }
    }

    private fun buildDownloadMaybe(
        difficulty: Difficulty2,
        pair: Pair<Level2, List<FileDownload>>
    ): Maybe<CutoutForDownload> {
        // A null result completes the Maybe empty
        return Maybe.fromCallable<CutoutForDownload> {
            buildMissingCutoutsConfig(
                pair,
                difficulty
            )
        }
    }

    private fun createDownloadObservable(
        gm: CutoutForDownload,
        cutoutsConfig: CutoutsConfig
    ): Observable<Float> {
        // downloadCutouts runs synchronously on the subscribing thread, and anything it throws
        // reaches the subscriber as onError.
        return Observable.create { emitter ->
            downloadCutouts(
                gm,
                cutoutsConfig,
                emitter
            )
        }
    }

    private fun downloadCutouts(
        gm: CutoutForDownload,
        im: CutoutsConfig,
        emitter: ObservableEmitter<Float>
    ) {
        val cutoutsDirectory: File = getCutoutsDirectory()
        val childFolder: String = getPatternFolder(gm.patternType)
        // Files go to cutouts/<pattern>/<difficulty>, e.g. cutouts/floral/140 for FLORAL at
        // PROFESSIONAL.
        val innerDirectory = File(cutoutsDirectory, childFolder)
        val difficultyFolder = getDifficultyFolder(gm.difficultyLevel)
        val cutoutLevelDirectory = File(innerDirectory, difficultyFolder)
        // A missing directory that cannot be created aborts the download before any file is
        // fetched.
        if (!cutoutLevelDirectory.exists() && !cutoutLevelDirectory.mkdirs()) {
            throw CutoutsException("Can't create cutouts directory")
        }
        // Each file gets an equal share of 100 percent; e.g. 4 files give a step of 25.
        val step: Float = 100.0f / gm.filesForDownload.size
        for (loadIndex in gm.filesForDownload.indices) {
            val cm: CutoutConfigFile = gm.filesForDownload.get(loadIndex)
            // The local file name is the config file's id.
            val loadLocalPath = File(cutoutLevelDirectory, cm.id).absolutePath
            // The URL is the config host plus the file path, then percent-decoded.
            val url: String =
                Uri.decode("https://" + im.host + cm.path)
            val loadResult: HttpClient3.LoadResult? =
                HttpClient3.download(url, loadLocalPath) { bytesDownloaded, bytesTotal, speed ->
                    reportDownloadProgress(
                        emitter,
                        step,
                        loadIndex,
                        bytesDownloaded,
                        bytesTotal,
                        speed
                    )
                }
            // A null result or any status other than 200 stops the loop. Files already saved stay
            // recorded, so a later observeCutouts lists only the rest.
            if (loadResult == null || (loadResult.responseCode != 200)) {
                cutoutsLogger.log("Cutout download failed $url")
                throw CutoutsException(
                    String.format(
                        "Cutout download error %s",
                        url
                    )
                )
            }
            // Records the file under its id, which is the key buildMissingCutoutsConfig and
            // buildCutoutAtlas look up.
            cutoutsRepository.saveDownload(FileDownload(cm.id, loadLocalPath))
                .g()
            cutoutsLogger.log("Cutout download success $url")
        }
        // Completion comes only after every file has downloaded and been recorded.
        emitter.onComplete()
    }

    // Emits the overall progress in percent across all files
    private fun reportDownloadProgress(
        emitter: ObservableEmitter<Float>,
        step: Float,
        fileIndex: Int,
        bytesLoaded: Long,
        bytesTotal: Long,
        speed: Int
    ) {
        // E.g. step 25, fileIndex 2, 500 of 1000 bytes gives 12.5 for the current file, so
        // globalProgress is 50 + 12.5 = 62.5.
        val loadedProgress = step * (bytesLoaded.toFloat() / bytesTotal)
        val globalProgress = fileIndex.toFloat() * step + loadedProgress
        emitter.onNext(globalProgress)
    }

    /**
     * Lists the atlas file first if it is unrecorded, then each unrecorded image file. E.g. a
     * recorded atlas and three images with one recorded yields two files, and null when nothing is
     * missing.
     */
    private fun buildMissingCutoutsConfig(
        pair: Pair<Level2, List<FileDownload>>,
        n: Difficulty2
    ): CutoutForDownload? {
        val em = pair.first
        val downloads = pair.second

        val missingCutoutsFiles = mutableListOf<CutoutConfigFile>()
        // Matching is by id only; the recorded path is not checked.
        if (null == downloads.firstOrNull { it.id == em.atlasFile.id }) {
            missingCutoutsFiles.add(em.atlasFile)
        }

        for (fm in em.imageFiles) {
            if (null == downloads.firstOrNull { it.id == fm.id }) {
                missingCutoutsFiles.add(fm)
            }
        }

        val filesForDownload = missingCutoutsFiles.toList()
        return if (filesForDownload.isNotEmpty()) {
            CutoutForDownload(
                n.patternType,
                n.difficultyLevel,
                filesForDownload
            )
        } else {
            null
        }
    }

    /**
     * Serves as the zip combiner so observeCutouts receives config and downloads together.
     */
    private fun makeConfigDownloadPair(
        cutoutConfig: Level2,
        downloads: List<FileDownload>
    ): Pair<Level2, List<FileDownload>> {
        return Pair(cutoutConfig, downloads)
    }

    /**
     * A circle difficulty gets FILE-less CIRCLE data with an empty path and an empty map. Asset
     * data is returned as is, and anything else is built from the recorded downloads.
     */
    private fun loadCutoutsSource(difficulty: Difficulty2): Single<CutoutData> {
        if (difficulty.isCircle) {
            return Single.just(CutoutData(StorageType.CIRCLE, "", mapOf()))
        }
        val dm = assetsCutoutsProvider.forDifficulty(difficulty)
        if (dm != null) {
            return Single.just(dm)
        }
        return Single.zip(
            configProvider.getLevelsFor(difficulty),
            cutoutsRepository.getDownloads(),
            ::buildCutoutAtlas
        )
    }

    private fun buildCutoutAtlas(
        cutoutConfig: Level2, downloads: List<FileDownload>
    ): CutoutData {
        // A missing atlas record means the atlas never finished downloading.
        val atlasPath = downloads.firstOrNull { it.id == cutoutConfig.atlasFile.id }?.path
        if (atlasPath != null) {
            // Keeps only downloads whose id matches an image file, keyed id to path; downloads
            // with other ids are dropped.
            val pathMap = downloads.filter { download ->
                cutoutConfig.imageFiles.find { it.id == download.id } != null
            }.associate { it.id to it.path }
            // Every image id must be present; check(false) throws IllegalStateException with that
            // message.
            cutoutConfig.imageFiles.forEach {
                if (null == pathMap[it.id]) {
                    check(false) { "Not all images downloaded" }
                }
            }
            return CutoutData(StorageType.FILE_SYSTEM, atlasPath, pathMap)
        } else {
            throw IllegalStateException("Atlas json not downloaded")
        }
    }

    companion object {
    }
}
