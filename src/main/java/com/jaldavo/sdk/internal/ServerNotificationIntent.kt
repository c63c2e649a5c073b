/*
 * Carries a server notification info object with an optional push category and push ID, with value
 * equality and string form over all three fields.
 */
package com.jaldavo.sdk.internal

class ServerNotificationIntent(
    val serverNotificationInfo: NonInstantiableBase2,
    val pushCategory: String?,
    val pushID: String?
) : NonInstantiableBase() {

    override fun toString(): String {
        return "ServerNotificationIntent(serverNotificationInfo=$serverNotificationInfo, pushCategory=$pushCategory, pushID=$pushID)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerNotificationIntent) return false

        if (serverNotificationInfo != other.serverNotificationInfo) return false
        if (pushCategory != other.pushCategory) return false
        if (pushID != other.pushID) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serverNotificationInfo.hashCode()
        // Null fields hash as 0, and multiplying by 31 before each addition makes field order
        // matter, as in data class hash codes.
        result = 31 * result + (pushCategory?.hashCode() ?: 0)
        result = 31 * result + (pushID?.hashCode() ?: 0)
        return result
    }
}
