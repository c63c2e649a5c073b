/*
 * Singleton composable body that does no UI work: it either emits a start and end trace pair or
 * skips its group.
 */
package com.jaldavo.sdk.internal

// Empty composable content: it only records trace events when it runs
internal object DefaultContentLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The first argument is false only when the low two bits of changed are binary 10. For
        // example, changed = 6 gives false, while 0 or 3 give true. The second argument passes bit
        // 0.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(
                    641200809,
                    changed,
                    -1,
                    "androidx.compose.ui.layout.ComposableSingletons\$SubcomposeLayoutKt.lambda\$641200809.<anonymous> (SubcomposeLayout.kt:623)"
                )
            }
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd()
            }
            return
        }
        // Reached only when shouldExecute declines, so the whole group is skipped.
        composer.skipToGroupEnd()
    }
}
