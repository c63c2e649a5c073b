/*
 * Declares how work for a WorkSpec2 is started and stopped. Implementers supply only startWork and
 * stopWork. The default methods forward to those two, filling in null runtime extras or
 * WorkInfo.STOP_REASON_UNKNOWN, or passing the reason through unchanged.
 */
package com.jaldavo.sdk.internal

import androidx.work.WorkInfo
import androidx.work.WorkerParameters

interface WorkStopper {

    fun startWork(workSpecId: WorkSpec2, runtimeExtras: WorkerParameters.RuntimeExtras?)

    fun startWorkWithoutExtras(workSpecId: WorkSpec2) = startWork(workSpecId, null)

    fun stopWork(workSpecId: WorkSpec2, reason: Int)

    fun stopWorkWithReason(workSpecId: WorkSpec2, reason: Int) =
        stopWork(workSpecId, reason)

    fun stopWorkDefault(workSpecId: WorkSpec2) =
        stopWork(workSpecId, WorkInfo.STOP_REASON_UNKNOWN)
}
