/*
 * Forwards action status calls to an ActionRepository, keeps popup dates, a popup counter and
 * per-action puzzle progress in GamePreferences, and manages per-action archive directories. In
 * findActionModel, findPromoJson downloads and untars an archive when needed and reads its first
 * JSON file. That file is parsed into the model's UI data, and then other archives are deleted.
 * updateActionsProgress merges new entries into the stored progress and writes it back.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.lanvitec.InvalidLanviTecArchiveException
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.withContext
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers

class LanviTecProviderImpl(
    mDataController: ShopRepository,
    mCrossGameRepository: ActionRepository,
    mAppSettings: GamePreferences,
) : ActionProgressStore {
    private val dataController: ShopRepository = mDataController
    private val crossGameRepository: ActionRepository = mCrossGameRepository
    private val appSettings: GamePreferences = mAppSettings

    override fun observeActions(): Single<List<LanviTecProject>> {
        return crossGameRepository.observeActions()
    }

    override fun observeProgress(actionId: String, progress: Int): Single<PromoStatus2> {
        return crossGameRepository.observeProgress(actionId, progress)
    }

    override suspend fun startAction(actionId: String): PromoStatus2 {
        return crossGameRepository.startAction(actionId)
    }

    override suspend fun pauseAction(actionId: String): PromoStatus2 {
        return crossGameRepository.pauseAction(actionId)
    }

    override suspend fun cancelAction(actionId: String): PromoStatus2 {
        return crossGameRepository.resumeAction(actionId)
    }

    override fun clearAll() {
        appSettings.extendedPromoStartedPopupDate = 0L
        appSettings.extendedPromoCompletedPopupDate = 0L
        appSettings.extendedPromoPopupCounter = 0
    }

    override fun getActionsProgress(): MutableMap<String, ActionPuzzleProgress> {
        // If the stored progress JSON doesn't parse, the older count map is converted instead,
        // with each count becoming a new entry's progress; the !! throws if that map is absent.
        return try {
            appSettings.partnerActionsProgress
        } catch (e: JsonSyntaxException) {
            appSettings.partnerPromoProgressCounts!!.mapValuesTo(mutableMapOf()) {
                ActionPuzzleProgress(it.value.toInt())
            }
        }
    }

    override suspend fun loadProgress(): PromoStatus2 {
        return crossGameRepository.setAppType(ParticipantRole.PARTNER)
    }

    override fun addAction(action: PromoExtendedAction) {
        // Stamps the current time on either the completed or the started popup date, then counts
        // one more popup.
        if (action.isComplete) {
            appSettings.extendedPromoCompletedPopupDate = System.currentTimeMillis()
        } else {
            appSettings.extendedPromoStartedPopupDate = System.currentTimeMillis()
        }
        appSettings.extendedPromoPopupCounter += 1
    }

    override fun clearCompleted() {
        FileUtils2.clearDirectory(PackageFiles.getExtendedLanviTecDir())
    }

    override suspend fun syncActions(): PromoStatus2 {
        return crossGameRepository.setAppType(ParticipantRole.DONOR)
    }

    override fun saveActionModel(actionModel: ActionModel) {
        val action = actionModel.action!!
        // A completed action resets the counter only when no completed popup date is recorded yet.
        // An incomplete action that isn't running clears all popup state, and an incomplete
        // running one changes nothing.
        if (action.isComplete) {
            if (appSettings.extendedPromoCompletedPopupDate <= 0) {
                appSettings.extendedPromoPopupCounter = 0
            }
        } else if (!actionModel.isRunning){
            clearAll()
        }
    }

    override suspend fun findActionModel(
        promoAction: PromoExtendedAction,
    ): ActionModel = withContext(Dispatchers.IO) {
        val actionBuilder = ActionRequestBuilder(promoAction)
        if (promoAction.hasProductReward) {
            actionBuilder.setProduct(dataController.fetchProduct(promoAction.reward.productId))
        }
        LanviTecParser(promoAction.actionId).parse(findPromoJson(promoAction))?.let {
            actionBuilder.setUiData(it)
        } ?: run {
            clearCompleted()
            throw InvalidLanviTecArchiveException()
        }
        // Keeps only entries whose names contain the action id as a substring, so an id such as 12
        // also keeps an entry named 123.
        deleteOtherArchives(promoAction.actionId)
        return@withContext actionBuilder.build()
    }

    override fun setActionsProgress(actionsProgress: Map<String, ActionPuzzleProgress>) {
        appSettings.partnerActionsProgress = actionsProgress
    }

    override suspend fun fetchActions(): LanviTecSettings {
        return crossGameRepository.loadState()
    }

    override fun updateActionsProgress(
        newActions: Map<String, ActionPuzzleProgress>,
    ): Map<String, ActionPuzzleProgress> {
        // Stored entries whose keys are absent from newActions are dropped. Shared keys keep the
        // stored object, with only assemblePuzzles copied over. New keys take the incoming object
        // with progress raised to at least 0. Example: stored {a, b} and new {b, c} give {b, c}.
        val progressMap = getActionsProgress().toMutableMap().filter {
            newActions.containsKey(it.key)
        }.toMutableMap()
        newActions.forEach {
            if (progressMap.containsKey(it.key)) {
                progressMap[it.key]!!.assemblePuzzles = it.value.assemblePuzzles
            } else {
                it.value.apply {
                    progress = max(0, progress)
                }.also { value ->
                    progressMap[it.key] = value
                }
            }
        }
        setActionsProgress(progressMap)
        return progressMap
    }

    private fun deleteOtherArchives(fileName: String) {
        FileUtils2.deleteFiltered(PackageFiles.getExtendedLanviTecDir()) { _, name ->
            !name.contains(fileName)
        }
    }

    private fun downloadArchive(url: String, packageDir: File) = try {
        // The download goes to a sibling path ending in .tmp, is untarred into packageDir and then
        // deleted; failures and IOExceptions are only logged, which can leave the directory absent
        // or empty.
        val archivePath = packageDir.absolutePath + ".tmp"
        val result: HttpClient3.FetchResult? =
            HttpClient3.fetch(url, archivePath, null, null)
        if (result != null && result.isSuccessful) {
            val archive = File(archivePath)
            packageDir.mkdir()
            TarExtractor.extractTar(archive, packageDir)
            archive.delete()
        } else {
            Logger5.warn("%s archive download failed", "LanviTec")
        }
    } catch (e: IOException) {
        Logger5.error(e, "LanviTec")
    }

    private fun findPromoJson(action: PromoExtendedAction): String? {
        val file = PackageFiles.getExtendedLanviTecFile(action.actionId)
        // A download is tried only when the directory is missing or empty and the action has an
        // archive URL.
        if (!file.exists() || file.listFiles()!!.isEmpty()) {
            if (action.startCondition.archiveUrl.isNotEmpty()) {
                val link = action.startCondition.archiveUrl
                downloadArchive(link, file)
            }
        }
        // Returns the text of the first listed file whose name contains .json; returns null when
        // the directory still doesn't exist, holds no such file, or reading fails.
        val jsonFiles: Array<File> = file.listFiles { dir: File?, name: String ->
            name.contains(
                ".json"
            )
        } ?: return null
        if (jsonFiles.isNotEmpty()) {
            try {
                return FileUtils2.readFileText(jsonFiles[0])
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
