package api.request

import api.ApiRequest

/**
 * Sends only the base request fields, with type "in.get_lanvitec_settings".
 */
class GetLanviTecSettingsRequest(
    appVersion: String,
    platform: String
) : ApiRequest(
    "in.get_lanvitec_settings",
    appVersion,
    platform
)
