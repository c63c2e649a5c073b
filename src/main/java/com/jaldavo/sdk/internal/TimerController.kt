package com.jaldavo.sdk.internal

import com.jaldavo.sdk.internal.CompletionResult
import com.jaldavo.sdk.internal.LifecycleProvider
import io.reactivex.Observable
import com.jaldavo.sdk.internal.SingleResult

/**
 * Timer whose time values are exposed as Observable<Long>. The choosing flag is read as a
 * SingleResult but set directly.
 */
interface TimerController {

    val timeFlow: Observable<Long>

    val dataSource : CompletionResult

    fun isChoosing(): SingleResult<Boolean>

    val isRunning: Boolean

    val isPaused: Boolean

    val isReady: Boolean

    fun getDuration(): Long

    fun setChoosing(choose: Boolean)

    fun start()

    fun stop()

    fun reset()

    fun bindLifecycle(lifecycleOwner: LifecycleProvider)
}
