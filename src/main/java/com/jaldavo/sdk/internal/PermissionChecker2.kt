package com.jaldavo.sdk.internal

/**
 * Answers whether the app holds the given AppPermission.
 */
interface PermissionChecker2 {
    fun hasPermission(permissionType: AppPermission): Boolean
}
