/*
 * Declares data access for WorkSpec records keyed by string id: insert, lookup and delete, state,
 * generation, stop-reason and run-attempt updates, and output and input data. Queries return
 * eligible, enqueued, scheduled or running work, and lookups by name or tag return ids or info
 * records. Observable results come back as LiveData or a Zd1 of Boolean.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.WorkInfo

/**
 * Silences lint's UnknownNullness check, which flags declarations that lack nullness annotations.
 */
@SuppressLint("UnknownNullness")
interface WorkSpecDao {
    fun insertWorkSpec(workSpec: WorkSpec)

    fun getWorkSpec(id: String): WorkSpec?

    fun updateState(state: WorkInfo.State, id: String): Int

    fun delete(id: String)

    fun getRunAttemptCount(id: String): Int

    fun getState(id: String): WorkInfo.State?

    fun getEligibleWork(startingAt: Long): List<WorkSpec>

    fun getEnqueuedWork(): List<WorkSpec>

    fun getScheduledWork(schedulerLimit: Int): List<WorkSpec>

    fun getAllWorkSpecs(): List<WorkSpec>

    fun setOutput(id: String, output: Data)

    fun getInputs(id: String): List<Data>

    fun getRunningWork(): List<WorkSpec>

    fun markStarted(id: String, startTime: Long): Int

    fun setGeneration(
        id: String,
        overrideGeneration: Int
    )

    fun getRunningCount(): Int

    fun setStopReason(id: String, stopReason: Int)

    fun prerequisitesCompleted(id: String)

    fun setEnqueueTime(id: String, enqueueTime: Long)

    fun getWorkInfoPojosByName(name: String): List<WorkSpec.WorkSpecInfo>

    fun getWorkSpecIdsByTag(tag: String): List<String>

    fun getWorkSpecIdsByName(name: String): List<String>

    fun hasUnfinishedWorkFlow(): Zd1<Boolean>

    fun getWorkInfoLiveDataByName(name: String): LiveData<List<WorkSpec.WorkSpecCount>>

    fun getScheduledCount(): Int

    fun getEligibleWorkForScheduling(maxLimit: Int): List<WorkSpec>

    fun resetRunAttemptCount(id: String): Int

    fun incrementRunAttemptCount(id: String): Int
}
