package com.evrito.api.maintenanceserver

/** ответ апи */
data class MaintenanceResponse(val code: Int, val maintenance: Maintenance?)
