/*
 * Declares a source where Qg5 callbacks are registered with an activity and executor, and later
 * removed.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import java.util.concurrent.Executor

internal interface PurchaseDataSource {
    fun addCallback(
        activity: Activity,
        executor: Executor,
        callback: ValueConsumer<Qg5>
    )

    fun removeCallback(
        callback: ValueConsumer<Qg5>
    )
}
