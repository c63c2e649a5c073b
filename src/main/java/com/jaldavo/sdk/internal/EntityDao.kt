/*
 * Declares suspend operations that read all EntityRecord values and insert one.
 */
package com.jaldavo.sdk.internal

interface EntityDao {

    suspend fun getAll(): kotlin.collections.List<EntityRecord>

    suspend fun insert(entity: EntityRecord)
}
