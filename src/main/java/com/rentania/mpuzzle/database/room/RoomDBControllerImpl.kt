/*
 * Builds the Room database app_db_room on construction and serves every call from its
 * lanviTecStaticProjectDao. The two non-suspend methods run their DAO call on whichever thread
 * invokes them.
 */
package com.rentania.mpuzzle.database.room

import android.content.Context
import androidx.room.Room
import app.notification.NotificationDataMapper
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData

/**
 * Implements LanviTecStaticDao on top of the Room DAO. Every read and write goes through
 * NotificationDataMapper in both directions.
 */
class RoomDBControllerImpl(val context: Context) : LanviTecStaticDao {

    /**
     * Room's builder does not open the file here; it opens on the first DAO access.
     */
    private val database = Room.databaseBuilder(context, AppDatabaseRoom::class.java, "app_db_room").build()
    private val lanviTecDao = database.lanviTecStaticProjectDao()

    override suspend fun getAllLanviTecStaticProjects(): List<LanviTecStaticProjectData> {
        return lanviTecDao.getAll().map { NotificationDataMapper.mapDbEntityToData(it) }
    }

    /**
     * Returns the DAO's count unchanged, since a plain Int needs no mapping.
     */
    override suspend fun getLanviTecStaticActiveNotShownCount(): Int {
        return lanviTecDao.getLanviTecStaticActiveNotShownCount()
    }

    override fun getLanviTecStaticForShown(): List<LanviTecStaticProjectData> {
        return lanviTecDao.active.map {
            NotificationDataMapper.mapDbEntityToData(it)
        }
    }

    /**
     * Writes through the DAO's insert rather than update, so what happens to existing rows depends
     * on that insert's conflict handling.
     */
    override suspend fun updateLanviTecStaticProjects(projects: List<LanviTecStaticProjectData>) {
        lanviTecDao.insert(projects.map { NotificationDataMapper.mapDataToDbEntity(it) })
    }

    /**
     * Uses the DAO's update, synchronously on the caller's thread.
     */
    override fun updateShownLanviTec(projects: List<LanviTecStaticProjectData>) {
        lanviTecDao.update(projects.map { NotificationDataMapper.mapDataToDbEntity(it) })
    }


    companion object {
    }
}
