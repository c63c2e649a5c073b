/*
 * Declares suspending storage calls that insert one entity, insert a list, and read every stored
 * entity back.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single
import app.background.BackgroundFull

interface MissionEntityDao {

    suspend fun insertEntity(entity: LocalBackground)

    suspend fun insertEntities(entities: List<BackgroundEntity>)

    suspend fun getAllEntities(): List<BackgroundFull>
}
