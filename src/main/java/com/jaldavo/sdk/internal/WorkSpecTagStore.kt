/*
 * Contract for reading tags by work spec id and deleting entries by work name.
 */
package com.jaldavo.sdk.internal

interface WorkSpecTagStore {
    fun getTagsForWorkSpecId(workSpecId: String): List<String>
    fun deleteByName(workName: Ah5)
}
