/*
 * Declares the view side of the moneybox offer as an extension of OfferView. It covers showing,
 * hiding and updating a timer, icons, a button, a popup, a tutorial overlay and a coin
 * notification. Images are passed as File objects, and times and end dates as Long values. How
 * these are drawn is left to the implementations.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.widget.offer.MoneyboxOfferBigIcon
import java.io.File

interface MoneyboxOfferView : OfferView {
    fun syncTimer(icon: File, time: Long)
    fun showTimerAt(time: Long, position: Int)
    fun showIconUntil(icon: File, endDate: Long)
    /**
     * Takes visibility, coin count, the full flag and a MoneyboxOfferBigIcon.MoneyboxNotification
     * together in a single call.
     */
    fun syncNotification(
        isVisible: Boolean,
        coins: Int,
        isFull: Boolean,
        moneyboxNotification: MoneyboxOfferBigIcon.MoneyboxNotification
    )
    fun setTime(time: Long)
    fun refreshIcons()
    fun setButtonEnabled(isEnabled: Boolean)
    fun setRestTimer(restTimerSeconds: Long)
    fun setIconState(state: BigIconsLayoutState)
    fun hideIcons()
    fun setIconVisible(isVisible: Boolean)
    fun setTutorialState(isVisible: Boolean, isEnabled: Boolean, tutorialType: TutorialType?)
    fun hideTimer()
    fun showIconWithTime(icon: File, time: Long)
    fun setIcon(icon: File)
    fun setTimerVisible(isVisible: Boolean)
    fun stopTimer()
    fun setIconEndDate(icon: File, endDate: Long)
    fun setButtonIcons(normalButton: File, pointerOverButton: File, pressedButton: File, finishTime: Long)
    fun resetTimer()
    fun updateTime(time: Long)
    fun showPopup()
    fun setButtonVisible(isVisible: Boolean)
    fun setEndDate(endDate: Long)
    fun updateIconEndDate(icon: File, endDate: Long)
    fun hidePopup()
    fun showIconWithProgress(icon: File, endDate: Long, isProgressVisible: Boolean, progress: Float)
}
