/*
 * Declares storage operations for SystemIdInfo records keyed by a work spec id and generation. The
 * default methods unpack a WorkSpecId into those two fields and forward to the matching
 * string-and-int methods.
 */
package com.jaldavo.sdk.internal

/**
 * A Data Access Object for `SystemIdInfo`s
 */
interface SystemIdInfoDao {
    fun insertSystemIdInfo(systemIdInfo: SystemIdInfo)

    fun findSystemIdInfo(workSpecId: String, generation: Int): SystemIdInfo?

    fun getSystemIdInfo(id: WorkSpecId): SystemIdInfo? {
        return findSystemIdInfo(id.workSpecId, id.generation)
    }

    fun getWorkSpecIds(): List<String>

    fun removeSystemIdInfo(workSpecId: String, generation: Int)

    fun removeAllSystemIdInfo(workSpecId: String)

    fun removeSystemIdInfo(id: WorkSpecId) {
        removeSystemIdInfo(id.workSpecId, id.generation)
    }
}
