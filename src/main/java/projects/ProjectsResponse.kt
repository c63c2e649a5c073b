package projects

import com.google.gson.annotations.SerializedName
import xsf.auth.BaseResponse

/**
 * Reply to ProjectsRequest: the projects promoted in this game.
 */
class ProjectsResponse(
    @SerializedName("projects")
    val projects: List<ProjectDto> = emptyList()
) : BaseResponse()
