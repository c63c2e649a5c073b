/*
 * Keeps work specs in an in-memory map keyed by WorkSpecId. getWorkSpec creates and stores a spec
 * on first request, and getWorkSpecOrNull removes the entry it returns.
 */
package com.jaldavo.sdk.internal

class InMemoryWorkSpecStore : WorkManager {
    private val workSpecs: MutableMap<WorkSpecId, WorkSpec2> = mutableMapOf()

    override fun getWorkSpec(id: WorkSpecId): WorkSpec2 = workSpecs.getOrPut(id, { WorkSpec2(id) })

    override fun getWorkSpecOrNull(id: WorkSpecId): WorkSpec2? = workSpecs.remove(id)

    override fun isScheduled(id: WorkSpecId): Boolean = workSpecs.containsKey(id)

    override fun remove(workSpecId: String): List<WorkSpec2> {
        val filtered = workSpecs.filterKeys { it.workSpecId == workSpecId }
        filtered.keys.forEach { workSpecs.remove(it) }
        return filtered.values.toList()
    }
}
