/*
 * Retrofit GET of the maintenance document, returning the raw Response.
 */
package com.evrito.api.maintenanceserver

import retrofit2.http.GET
import retrofit2.Response

interface MaintenanceApi {

    @GET("uploads/mjp/maintenance/")
    suspend fun maintenance(): Response<Maintenance>

}
