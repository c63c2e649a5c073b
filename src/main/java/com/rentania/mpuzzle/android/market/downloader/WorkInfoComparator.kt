/*
 * Orders work infos so blocked work comes before enqueued work; any other pair counts as equal and
 * keeps its existing order in a stable sort.
 */
package com.rentania.mpuzzle.android.market.downloader

import androidx.work.WorkInfo

internal object WorkInfoComparator : Comparator<WorkInfo> {
    override fun compare(o1: WorkInfo, o2: WorkInfo): Int {
        return when {
            o1.state == WorkInfo.State.ENQUEUED && o2.state == WorkInfo.State.BLOCKED -> 1
            o1.state == WorkInfo.State.BLOCKED && o2.state == WorkInfo.State.ENQUEUED -> -1
            else -> 0
        }
    }
}
