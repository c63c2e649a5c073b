/*
 * Declares suspending read and write of a whole list of boost entries.
 */
package com.jaldavo.sdk.internal

interface BoostsRepository {
    suspend fun getBoosts(): List<BoostEntry>
    suspend fun saveBoosts(boosts: List<BoostEntry>)
}
