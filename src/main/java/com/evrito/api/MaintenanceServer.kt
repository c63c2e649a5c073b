package com.evrito.api

import com.evrito.api.maintenanceserver.MaintenanceResponse
import io.reactivex.Single

/**
 * Client of the maintenance-notice server.
 */
interface MaintenanceServer {
    @Deprecated("")
    fun maintenance(): Single<MaintenanceResponse>
    suspend fun maintenanceAsync(): MaintenanceResponse
}
