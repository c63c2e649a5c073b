package com.rentania.mpuzzle.database.room

import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData

/**
 * getLanviTecStaticForShown and updateShownLanviTec are not suspend functions. Their callers
 * must choose the thread themselves.
 */
interface LanviTecStaticDao {

    fun getLanviTecStaticForShown(): List<LanviTecStaticProjectData>

    suspend fun getAllLanviTecStaticProjects(): List<LanviTecStaticProjectData>

    suspend fun getLanviTecStaticActiveNotShownCount(): Int

    suspend fun updateLanviTecStaticProjects(projects: List<LanviTecStaticProjectData>)

    fun updateShownLanviTec(projects: List<LanviTecStaticProjectData>)
}
