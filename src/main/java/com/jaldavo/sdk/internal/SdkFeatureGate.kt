package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import androidx.arch.core.executor.ArchTaskExecutor

/**
 * Checks whether the current thread is the main (UI) thread.
 *
 * @return `true` if the current thread is the main thread, `false` otherwise.
 */
@SuppressLint("RestrictedApi")
fun isEnabled(): Boolean {
    // ArchTaskExecutor is restricted androidx API; swapping its delegate changes this result.
    return ArchTaskExecutor.getInstance().isMainThread()
}
