package com.jaldavo.sdk.internal

import androidx.work.WorkInfo

interface WorkManager {

    /**
     * Removes the entries for [workSpecId] and returns them.
     *
     * @param workSpecId A work spec id.
     * @return A [List] of the removed [WorkInfo]s.
     */
    fun remove(workSpecId: String): List<WorkInfo>

    /**
     * Returns the [WorkInfo] for [id], or `null`.
     *
     * @param id A generation-specific identifier of a [WorkSpec].
     * @return The [WorkInfo] or `null`.
     */
    fun getWorkSpecOrNull(id: WorkGenerationalId): WorkInfo?

    /**
     * Returns the [WorkInfo] for [id].
     *
     * @param id A generation-specific identifier of a [WorkSpec].
     * @return The [WorkInfo].
     */
    fun getWorkSpec(id: WorkGenerationalId): WorkInfo

    /**
     * Returns whether [id] is scheduled.
     *
     * @param id A generation-specific identifier of a [WorkSpec].
     */
    fun isScheduled(id: WorkGenerationalId): Boolean

    /**
     * Returns the [WorkInfo] for the generational id of [spec].
     *
     * @param spec A [WorkSpec].
     * @return A [WorkInfo].
     */
    fun getWorkInfoById(spec: WorkSpec): WorkInfo =  getWorkSpec(spec.generationalId())

    /**
     * Each call builds a new InMemoryWorkSpecStore, so separate instances never share entries.
     */
    companion object {

        /**
         * Creates a new [WorkManager], wrapped in a [SynchronizedWorkDao] when [isForegroundProcess] is `true`.
         *
         * @return The new [WorkManager].
         */
        @JvmStatic
        @JvmOverloads
        fun getInstance(isForegroundProcess: Boolean = true): WorkManager {
            val workSpecDao = InMemoryWorkSpecStore()

            // Only the foreground case wraps the store in SynchronizedWorkDao. In the other case
            // the bare store is returned.
            return if (isForegroundProcess) {
                SynchronizedWorkDao(workSpecDao)
            } else {
                workSpecDao
            }
        }
    }
}
