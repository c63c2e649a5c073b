/*
 * Callback that is handed an integer count of rewarded keys.
 */
package com.jaldavo.sdk.internal

interface KeysRewardListener {
    fun onKeysRewarded(keysRewardValue: Int)
}
