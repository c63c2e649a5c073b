/*
 * Resolves every NotificationType to a new AlwaysEnabledChecker, whatever the type is.
 */
package com.jaldavo.sdk.internal

internal class PlaceholderFactory : TypeResolver2 {
    override fun resolve(type: NotificationType): AlwaysEnabledChecker {
        return AlwaysEnabledChecker()
    }
}
