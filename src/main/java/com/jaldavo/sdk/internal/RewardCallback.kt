/*
 * Receives start, finish, cancel and visibility notifications, plus reward data with a File.
 */
package com.jaldavo.sdk.internal

import java.io.File

interface RewardCallback {

    fun onStarted()

    fun onFinished()

    fun onCancelled()

    fun onVisibilityChanged(visible: Boolean)

    fun onRewardReady(
        rewardData: RecipeRewardData,
        mark: File,
    )
}
