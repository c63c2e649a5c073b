/*
 * Supplies the prefetch scheduler for Compose code, one per host view.
 */
package com.jaldavo.sdk.internal

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

internal object PrefetchSchedulerHolder {

    /**
     * Under Robolectric the fingerprint check yields a no-op scheduler, and every call returns
     * that single instance.
     */
    private val robolectricPrefetchScheduler: PrefetchScheduler? = if (
        Build.FINGERPRINT.lowercase() == "robolectric"
    ) {
        object : PrefetchScheduler {
            override fun a(prefetchRequest: PrefetchRequest) {}
        }
    } else null

    @Composable
    fun rememberDefaultPrefetchScheduler(): PrefetchScheduler {
        return robolectricPrefetchScheduler ?: run {
            val view = LocalView.current
            // The scheduler is cached as a tag on the view, so composables under the same view
            // share one. remember keyed on the view looks it up again when the view changes.
            remember(key1 = view) {
                view
                    .getTag(R.id.compose_prefetch_scheduler) as? PrefetchScheduler
                    ?: AndroidPrefetchScheduler(view).also {
                        view.setTag(R.id.compose_prefetch_scheduler, it)
                    }
            }
        }
    }
}
