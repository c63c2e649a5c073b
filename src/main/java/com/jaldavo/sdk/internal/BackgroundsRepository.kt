/*
 * Keeps backgrounds in a local database that is built once for each repository instance. Server
 * backgrounds are mapped to entities and inserted as one batch, downloaded ones are inserted as
 * they are, and loads return every stored row. Each insert is logged by id before the write.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.evrito.feature.backgrounds.data.datasource.BackgroundsDatabase
import com.evrito.feature.backgrounds.domain.Background

class BackgroundsRepository(
    context: Context,
    private val logger: BackgroundsLogger,
) : BackgroundsLocalDataSource {
    /**
     * Built in the constructor, so every method below reads and writes through this same database
     * object.
     */
    private val database: BackgroundsDatabase =
        DatabaseBuilder
            .create(context, BackgroundsDatabase::class.java, "backgrounds.db")
            .build()

    /**
     * Inserts a list of server backgrounds into the database.
     *
     * @param backgrounds The list of [Background] objects to insert.
     */
    override suspend fun insertServerBackgrounds(backgrounds: List<Background>) {
        for (background in backgrounds) {
            logger.log("Insert server background: ${background.id()}")
        }
        database
            .getStorage()
            .insertAll(
                backgrounds.map {
                    BackgroundMapper.toEntity(it)
                },
            )
    }

    override suspend fun loadBackgrounds(): List<StoredBackground> =
        database
            .getStorage()
            .getAll()

    override suspend fun insertLocalBackground(background: DownloadedBackground) {
        logger.log("Insert local background: ${background.id()}")
        database
            .getStorage()
            .insert(background)
    }

    companion object
}
