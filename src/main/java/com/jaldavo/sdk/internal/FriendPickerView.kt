/*
 * Receives friend-picker outcomes, and the picked friend may arrive as null.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.social.objects.SoUserFriend

interface FriendPickerView {
    fun onSelectionCleared()
    fun onFriendPicked(soUserFriend: SoUserFriend?)
}
