/*
 * Serves LanviTec promo actions from three sources: loading and begin/view/complete calls pass to
 * mCrossGameRepository, partner progress and popup counters live in mAppSettings, and
 * extended-action content lives in package directories on disk. Partner progress is read, merged
 * against newly loaded actions, then saved. loadExtendedLanviTecModel reads the package JSON,
 * downloading and unpacking a tar archive when needed, maps it to UI data and then prunes other
 * extended files.
 */
package com.rentania.utils.lanvitec

import app.renralor.PartnerType
import app.localization.PackageFiles
import app.promo.PromoExtendedAction
import app.puzzle.model.ExtendedActionPuzzleProgress
import app.puzzle.model.PromoItem
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.utils.FileDownloader
import com.rentania.utils.FileUtils
import com.rentania.utils.TarUtils
import com.google.gson.JsonSyntaxException
import io.reactivex.Single
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

class LanviTecProviderImpl(
    private val mDataController: ShopRepository,
    private val mCrossGameRepository: lanvitec.LanviTecRepository,
    private val mAppSettings: GameSettings,
) : LanviTecRepository {
    companion object {}

    override suspend fun loadSettings() = mCrossGameRepository.loadLanviTecSettings()

    override suspend fun loadDonorActions() = mCrossGameRepository.loadLanviTecActions(PartnerType.DONOR)

    override suspend fun loadPartnerActions() = mCrossGameRepository.loadLanviTecActions(PartnerType.PARTNER)

    override fun getStaticProjects(): Single<List<LanviTecStaticProjectData>> = mCrossGameRepository.getStaticProjects()

    override fun addActionProgress(actionId: String, progress: Int) = mCrossGameRepository.addActionProgress(actionId, progress)

    /**
     * If the current format fails to parse, this falls back to oldPartnerActionsProgress and wraps
     * each value's toInt() result. For example, an old stored value 3 becomes
     * ExtendedActionPuzzleProgress(3).
     */
    override fun getPartnerActionsProgress() =
        try {
            mAppSettings.partnerActionsProgress
        } catch (ex: JsonSyntaxException) {
            mAppSettings.oldPartnerActionsProgress.mapValues { ExtendedActionPuzzleProgress(it.value.toInt()) }
        }

    override fun savePartnerActionsProgress(actionsProgress: Map<String, ExtendedActionPuzzleProgress>) {
        mAppSettings.savePartnerActionsProgress(actionsProgress)
    }

    /**
     * Drops actions absent from newActions, keeps the stored progress of known actions but takes
     * their new puzzles, and inserts unseen actions with progress clamped at zero. Example: stored
     * {a: 5, b: 2} and new {a: 0, c: -2} give a with 5 and the new puzzles, no b, and c with 0.
     */
    override fun mergePartnerActionsProgress(newActions: Map<String, ExtendedActionPuzzleProgress>): Map<String, ExtendedActionPuzzleProgress> {
        val progress = getPartnerActionsProgress()

        // keep progress only for actions that are still present
        val currentActionsNewProgress = progress.toMutableMap().let { newProgress ->
            newProgress.filter { newActions.containsKey(it.key) } as MutableMap<String, ExtendedActionPuzzleProgress>
        }

        newActions.forEach { action ->
            val actionProgress = currentActionsNewProgress[action.key]
            if (actionProgress != null) {
                actionProgress.puzzles = action.value.puzzles
            } else {
                // This mutates the caller's own object, so the value in the passed map changes
                // too.
                action.value.progress = maxOf(0, action.value.progress)
                currentActionsNewProgress[action.key] = action.value
            }
        }
        savePartnerActionsProgress(currentActionsNewProgress)
        return currentActionsNewProgress
    }

    /**
     * promoAction must be non-null. For a completed action, the counter restarts only while no
     * completed-popup time is recorded. An unfinished, inactive item wipes all popup settings, and
     * an unfinished active item leaves them unchanged.
     */
    override fun updateExtendedActionPopupSettings(actionModel: PromoItem) {
        val action = actionModel.promoAction!!
        if (action.isCompleted()) {
            if (mAppSettings.extendedPromoCompletedPopupTime <= 0L) {
                mAppSettings.extendedPromoPopupCounter = 0
            }
        } else {
            if (!actionModel.isActive) {
                resetExtendedActionPopupSettings()
            }
        }
    }

    /**
     * Stamps the current time into the completed or started slot, and counts every shown popup.
     */
    override fun updateSettingsOnPopupShown(action: PromoExtendedAction) {
        if (action.isCompleted()) {
            mAppSettings.extendedPromoCompletedPopupTime = System.currentTimeMillis()
        } else {
            mAppSettings.extendedPromoStartedPopupTime = System.currentTimeMillis()
        }
        mAppSettings.extendedPromoPopupCounter++
    }

    override fun resetExtendedActionPopupSettings() {
        mAppSettings.apply {
            extendedPromoStartedPopupTime = 0
            extendedPromoCompletedPopupTime = 0
            extendedPromoPopupCounter = 0
        }
    }

    override suspend fun beginExtendedAction(actionId: String) =
        mCrossGameRepository.beginExtendedAction(actionId)


    override suspend fun completeExtendedAction(actionId: String) =
        mCrossGameRepository.completeExtendedAction(actionId)

    override suspend fun viewExtendedAction(actionId: String) =
        mCrossGameRepository.viewExtendedAction(actionId)


    /**
     * If mapping yields null, the whole extended directory is cleared and
     * InvalidLanviTecArchiveException is thrown. Removal of stale files runs only on success, just
     * before build.
     */
    override suspend fun loadExtendedLanviTecModel(promoAction: PromoExtendedAction) =
        withContext(Dispatchers.IO) {
            val builder = LanviTecBuilder(promoAction)

            if (promoAction.hasPackReward()) {
                val product = mDataController.getProductAsync(promoAction.reward.packageCode)
                builder.addProduct(product)
            }
            val uiData =
                LanviTecUiDataMapper(promoAction.actionId).map(promoAction.readPackageJson())

            if (uiData == null) {
                clearExtendedPromoActions()
                throw InvalidLanviTecArchiveException()
            }
            builder.addUIData(uiData)

            removeStaleExtendedFiles(promoAction.actionId)
            builder.build()
        }

    override fun clearExtendedPromoActions() {
        FileUtils.clearDirectory(PackageFiles.getExtendedLanviTecDirectory())
    }

    /**
     * Returns the text of a .json file in the action's package directory. It returns null when
     * there is none or when reading fails with IOException. With several JSON files, the listFiles
     * order decides which one is read.
     */
    internal fun PromoExtendedAction.readPackageJson(): String? {
        val packageDir = PackageFiles.lanviTecPackage(this.actionId)

        // download the archive only when the package directory is missing or empty
        if (!(packageDir.exists() && packageDir.listFiles()!!.isNotEmpty())) {
            if (startCondition.tarUrl.isNotEmpty()) {
                downloadAndUnpack(
                    startCondition.tarUrl,
                    packageDir
                )
            }
        }

        return packageDir.listFiles { _, name -> name.endsWith(".json") }
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                try {
                    FileUtils.readToString(it[0])
                } catch (e: IOException) {
                    e.printStackTrace()
                    return null
                }
            }
    }

    /**
     * Downloads to a sibling "<dir>.tmp" file, then creates the directory and unpacks into it.
     * Failures are only logged, so the caller then finds no JSON and returns null.
     */
    private fun downloadAndUnpack(tarUrl: String, targetDir: File) {
        try {
            val tempFilename = targetDir.absolutePath + ".tmp"
            val downloadResult = FileDownloader.downloadFile(tarUrl, tempFilename, null, null)

            if (downloadResult == null || !downloadResult.isSuccess) {
                Timber.e("%s archive download failed", "LanviTec")
                return
            }

            val tarFile = File(tempFilename)
            targetDir.mkdir()
            TarUtils.unpackTar(tarFile, targetDir)
            tarFile.delete()
        } catch (e: IOException) {
            Timber.e(e, "LanviTec")
        }
    }

    /**
     * Keeps only files whose names end with the given id. With id 42, "p42" survives and "p17" is
     * deleted.
     */
    internal fun removeStaleExtendedFiles(fileName: String) {
        FileUtils.deleteFilesInDirectory(
            PackageFiles.getExtendedLanviTecDirectory()
        ) { _, name -> !name.endsWith(fileName) }
    }
}
