/*
 * Converts a LanviTecProjectDto into LanviTecStaticProjectData by copying five fields. Every
 * result starts with isInstalled and clickPerformed set to false, whatever the DTO holds.
 */
package com.jaldavo.sdk.internal

internal class DtoMapper {

    companion object {
        fun map(dto: LanviTecProjectDto): LanviTecStaticProjectData {
            return LanviTecStaticProjectData(
                bundleId = dto.bundleId,
                priority = dto.priority,
                link = dto.link,
                banner = dto.banner,
                appId = dto.appId,
                isInstalled = false,
                clickPerformed = false
            )
        }
    }
}
