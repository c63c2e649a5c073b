package com.evrito.api.maintenanceserver

import Qq.f_2
import retrofit2.Response

interface MaintenanceApi {

    /**
     * The path is relative to the url given to MaintenanceServerImpl, which needs a trailing
     * slash.
     */
    @f_2("uploads/mjp/maintenance/")
    suspend fun maintenance(): Response<Maintenance>

}
