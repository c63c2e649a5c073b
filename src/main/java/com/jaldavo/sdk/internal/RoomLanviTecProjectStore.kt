/*
 * Stores projects through the project DAO of a database that is built at construction under the
 * name app_db_room. Each method converts between project data and entities on the way in or out.
 * Suspend and non-suspend methods use the same DAO.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.database.room.AppDatabaseRoom

internal class RoomLanviTecProjectStore(private val context: Context) : RoomDbController {
  /**
   * The database is built once for each instance, so every store opens its own database object.
   */
  private val database = DatabaseBuilder.create(context, AppDatabaseRoom::class.java, "app_db_room").build() as AppDatabaseRoom
  private val dao = database.lanviTecProjectDao()

  override suspend fun insertProjects(projects: List<LanviTecStaticProjectData>) {
    dao.insertProjects(projects.map { LanviTecStaticProjectEntity.toEntity(it) })
  }

  override suspend fun loadAllProjects(): List<LanviTecStaticProjectData> {
    return dao.loadAllProjects().map { LanviTecStaticProjectEntity.fromEntity(it) }
  }

  /**
   * This method isn't suspend, so the DAO replacement runs on the calling thread, as
   * getAllProjectsSync does.
   */
  override fun replaceProjects(projects: List<LanviTecStaticProjectData>) {
    dao.replaceProjects(projects.map { LanviTecStaticProjectEntity.toEntity(it) })
  }

  override suspend fun countProjects(): Int {
    return dao.countProjects()
  }

  override fun getAllProjectsSync(): List<LanviTecStaticProjectData> {
    return dao.getAllProjectsSync().map { LanviTecStaticProjectEntity.fromEntity(it) }
  }

  companion object
}
