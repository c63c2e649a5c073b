/*
 * Contract for initializing, storing, listing downloaded backgrounds and downloading their images.
 */
package com.evrito.feature.backgrounds.domain

interface BackgroundsRepository {

    suspend fun init()

    suspend fun insert(backgrounds: List<BackgroundServer>)

    suspend fun getDownloaded(): List<Background>

    fun downloadImages()
}
