/*
 * Declares the conversion from a possibly null config DTO into the domain AudioAdConfig.
 */
package com.rentania.utils.audioad

import app.config.AudioAdConfigDto

interface AudioAdConfigMapper {
    fun mapToDomain(audioAdConfigDto: AudioAdConfigDto?): AudioAdConfig
}
