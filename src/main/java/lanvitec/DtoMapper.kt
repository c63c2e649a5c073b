/*
 * Builds a LanviTecStaticProjectData from a ProjectDto by copying its identifying and display
 * fields, with isShown and isActive both starting false.
 */
package lanvitec

import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import projects.ProjectDto

class DtoMapper {
    companion object {
        fun mapDataFromDto(dto: ProjectDto) = LanviTecStaticProjectData(
            bundleId = dto.bundleId,
            priority = dto.priority,
            link = dto.link,
            banner = dto.banner,
            appId = dto.appId,
            isShown = false,
            isActive = false
        )
    }
}
