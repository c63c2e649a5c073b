/*
 * Display contract a presenter drives: closing normally or with an error, showing the whole reward
 * list or one item, the timer, progress counts, scrolling and tablet setup.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

import app.offers.conversion.ConversionReward

interface BraneDorNewView {
    fun close()

    fun updateItems(rewards: List<ConversionReward>)

    fun updateItem(
        reward: ConversionReward,
        needAnimation: Boolean,
    )

    fun setTimerVisibility(isVisible: Boolean)

    fun updateTimer(secondsLeft: Long)

    fun updateProgressCount(
        doneCount: Int,
        totalCount: Int,
    )

    fun scrollToPosition(position: Int)

    fun closeWithError()

    fun initView(isTablet: Boolean)
}
