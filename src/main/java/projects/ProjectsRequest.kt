package projects

import api.ApiRequest
import com.google.gson.annotations.SerializedName

/**
 * Asks the xsf server for the statically promoted projects, in the given locale.
 */
class ProjectsRequest(
    appVersion: String,
    platform: String,
    @SerializedName("lang") val language: String
) : ApiRequest("in.get_static_projects", appVersion, platform)
