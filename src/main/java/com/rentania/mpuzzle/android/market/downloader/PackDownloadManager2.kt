/*
 * Tracks pack downloads that run as one WorkManager unique chain named "load_pack". startDownload
 * enqueues one request per pack, tags it with the pack's item id and marks that id as waiting at
 * once. bindLifecycle observes the chain, and on every change it rebuilds activeDownload from the
 * running request and the waiting set from blocked and enqueued requests. The private set gets
 * entries only from startDownload, and only the observer clears it, so a lifecycle should be bound
 * before this state is relied on.
 */
package com.rentania.mpuzzle.android.market.downloader

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import broadcast.LocalBroadcastHelper
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData
import com.rentania.mpuzzle.android.user.UserDataRepository
import com.rentania.utils.AppContext

class PackDownloadManager2(
    val favoriteManager: UserDataRepository,
    val broadcastManager: LocalBroadcastHelper,
) : PackDownloadManager,
    DefaultLifecycleObserver {

    /**
     * Holds the all-digit tag of the running request, or null when nothing runs, and is reassigned
     * on each observer emission.
     */
    override var activeDownload: String? = null

    /**
     * mutableSetOf keeps insertion order, so after each rebuild waitingDownloads lists blocked ids
     * before enqueued ones.
     */
    private var waitingDownloadIds = mutableSetOf<String>()

    override fun isActiveDownload(packId: String)    : Boolean {
        return activeDownload == packId
    }

    override fun isWaitingDownload(packId: String): Boolean {
        return waitingDownloadIds.contains(packId)
    }

    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        val context = AppContext.getInstance().appContext
        // LiveData delivers updates only while lifecycleOwner is at least started, and it drops
        // the observer when the owner is destroyed.
        WorkManager.getInstance(context)
            .getWorkInfosForUniqueWorkLiveData("load_pack")
            .observe(lifecycleOwner, { workInfos ->
                // The pack id is carried as a purely numeric work tag
                val packageIdRegex = Regex("\\d+")
                // Takes the first running request; if none of its tags is all digits,
                // activeDownload becomes null.
                val activeId = workInfos.find { it.state == WorkInfo.State.RUNNING }
                    ?.tags
                    ?.firstOrNull { tag -> packageIdRegex.matches(tag) }
                activeDownload = activeId

                // Enqueued work is ordered after blocked work
                val compareWorkPriority = { w1: WorkInfo, w2: WorkInfo ->
                    when {
                        w1.state == WorkInfo.State.ENQUEUED && w2.state == WorkInfo.State.BLOCKED -> {
                            1
                        }

                        w1.state == WorkInfo.State.BLOCKED && w2.state == WorkInfo.State.ENQUEUED -> {
                            -1
                        }

                        else -> 0
                    }
                }

                // The set is rebuilt from scratch on each emission, so work that finished or was
                // cancelled drops out and any id that startDownload added lasts only until
                // WorkManager reports the chain.
                waitingDownloadIds.clear()
                workInfos
                    .filter { it.state in listOf(WorkInfo.State.BLOCKED, WorkInfo.State.ENQUEUED) }
                    .sortedWith(compareWorkPriority)
                    .forEach { info ->
                        info.tags
                            .firstOrNull { tag -> packageIdRegex.matches(tag) }
                            ?.let { packageId ->
                                waitingDownloadIds.add(packageId)
                            }
                    }
            })
    }

    override val waitingDownloads: List<String>
        get() = waitingDownloadIds.toList()

    override fun startDownload(
        pack: DownloadPackage,
        analytics: ProductAnalyticData?,
    ) {
        // Skips a pack that is already running or waiting, so repeated calls for the same id
        // enqueue one request.
        if (!isWaitingDownload(pack.itemId) && !isActiveDownload(pack.itemId)) {
            // The id is marked before the observer sees the new work, so an immediate second call
            // is rejected as well.
            waitingDownloadIds.add(pack.itemId)

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Runs as expedited work while quota allows and as ordinary work otherwise, and waits
            // for any connected network; bindLifecycle finds this pack only if the item id tag is
            // all digits.
            val input = OneTimeWorkRequestBuilder<PackDownloadWork>()
                .setInputData(DownloadPackageCodec.encode(pack, analytics))
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(constraints)
                .addTag(pack.itemId)
                .build()

            val context = AppContext.getInstance().appContext
            // APPEND_OR_REPLACE queues this request after the existing chain, or starts a new
            // chain if the previous one failed or was cancelled.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("load_pack", ExistingWorkPolicy.APPEND_OR_REPLACE, input)

            // Runs right after enqueueing, whether or not the download later succeeds.
            favoriteManager.removeFavorite(pack.itemId)
            broadcastManager.sendBroadcastWithPack(
                "com.zaldaren.mpuzzle.action.PREPARE_ENDED",
                pack.itemId
            )
        }
    }

    companion object {}
}
