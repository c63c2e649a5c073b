package com.rentania.utils.analytics

/**
 * The feed type that share analytics report: "Friends" for a friends-only share, else "Global".
 */
object ShareTypeHelper {
    fun getShareType(onlyFriends: Boolean): String = if (onlyFriends) "Friends" else "Global"
}
