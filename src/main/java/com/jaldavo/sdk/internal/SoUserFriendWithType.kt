/*
 * Pairs a friend-list type with an optional friend user that defaults to null.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.social.objects.SoUserFriend

data class SoUserFriendWithType(
    val type: FriendList.Type,
    val user: SoUserFriend? = null
)
