/*
 * Schedules pack downloads as one WorkManager chain and mirrors its state in memory. enqueue
 * appends a network-bound request tagged with the pack id to the unique work named load_pack and
 * records the id as queued. observeLoading must be called with a lifecycle owner for that record
 * to keep following WorkManager afterwards. Each update from the observed work list replaces the
 * running pack id and rebuilds the queued set, so the in-memory view follows the chain rather than
 * the enqueue calls alone.
 */
package com.rentania.mpuzzle.android.market.downloader

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import broadcast.BroadcastManager
import com.rentania.mpuzzle.android.user.FavoriteManager
import com.rentania.utils.ResourceProvider

class PackDownloadWorkManagerImpl(
    private val favoriteManager: FavoriteManager,
    private val broadcastManager: BroadcastManager,
) : PackDownloadWorkManager, LifecycleObserver {

    /**
     * Insertion-ordered set; after each work update it holds blocked ids before enqueued ones.
     */
    private val queuedPackIds = mutableSetOf<String>()

    private var currentPackId: String? = null

    override fun enqueue(pack: Pack) {
        // A pack that is already waiting or running is not scheduled again, and nothing is posted
        // for it.
        if (!isQueued(pack.packId) && !isCurrentPack(pack.packId)) {
            queuedPackIds.add(pack.packId)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = OneTimeWorkRequestBuilder<PackDownloadWork>()
                .setInputData(PackWorkData.createInputData(pack))
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(constraints)
                .addTag(pack.packId)
                .build()
            WorkManager.getInstance(ResourceProvider.getContextByType().applicationContext)
                .enqueueUniqueWork("load_pack", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
            favoriteManager.removeFromFavoritesIfNeeded(pack.packId)
            broadcastManager.postEvent("com.zaldaren.mpuzzle.action.PREPARE_ENDED", pack.packId)
        }
    }

    override fun observeLoading(lifecycleOwner: LifecycleOwner) {
        WorkManager.getInstance(ResourceProvider.getContextByType().applicationContext)
            .getWorkInfosForUniqueWorkLiveData("load_pack")
            .observe(lifecycleOwner, CallbackObserver { onWorkInfosChanged(it) })
    }

    override fun isQueued(packId: String): Boolean {
        return packId in queuedPackIds
    }

    override fun getQueuedPackIdList(): List<String> {
        return queuedPackIds.toList()
    }

    override fun getCurrentPackId(): String? {
        return currentPackId
    }

    override fun isCurrentPack(packId: String): Boolean {
        return currentPackId?.equals(packId) ?: false
    }

    private fun onWorkInfosChanged(workInfos: List<WorkInfo>) {
        // the pack id is the numeric tag of each work request
        val packIdPattern = "\\d+".toRegex()
        // For example, A RUNNING tagged 12, B ENQUEUED tagged 15 and C BLOCKED tagged 20 give
        // current pack 12 and queued [20, 15].
        val currentWorkInfo = workInfos.firstOrNull { it.state == WorkInfo.State.RUNNING }
        val currentPackId = currentWorkInfo?.tags?.firstOrNull { it.matches(packIdPattern) }
        setCurrentPackId(currentPackId)

        queuedPackIds.clear()
        workInfos.filter { it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.ENQUEUED }
            .sortedWith(WorkInfoComparator)
            .forEach {
                it.tags.firstOrNull { tag -> tag.matches(packIdPattern) }?.let(queuedPackIds::add)
            }
    }

    fun setCurrentPackId(currentPackId: String?) {
        this.currentPackId = currentPackId
    }

    companion object {}
}
