package com.jaldavo.sdk.internal

internal interface PermissionChecker2 {
    fun hasPermission(permissionType: AppPermission): Boolean
}
