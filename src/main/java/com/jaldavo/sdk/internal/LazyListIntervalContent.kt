/*
 * Builds lazy-list content as an interval list: the content lambda runs once during construction,
 * and each item or items call appends one interval, of size 1 or of count. For a single item, a
 * given key becomes a key function that ignores the index, and the three-argument content is
 * wrapped into the four-argument item form that drops the index. headers falls back to an empty
 * list while headerScope is null.
 */
package com.jaldavo.sdk.internal

internal class LazyListIntervalContent(content: LazyListScope.() -> Unit) : LazyListScope,
    IntervalScopeBase<IntervalContent>() {
    private val intervals = IntervalList<IntervalContent>()
    private var headerScope: MutableHeaderList? = null

    /**
     * intervals is declared above this block, so it already exists when the content's item and
     * items calls append to it.
     */
    init {
        apply(content)
    }

    val headers: HeaderList
        get() = headerScope ?: HeaderLists.empty()

    override fun getIntervals(): IntervalList<IntervalContent> = intervals

    @Suppress("UNCHECKED_CAST")
    override fun item(key: Any?, contentType: Any?, content: ComposableFunction3<ItemScope, Composer, Int, Unit>) {
        intervals.addInterval(
            1,
            IntervalContent(
                if (key != null) { { _: Int -> key } } else null,
                { _: Int -> contentType },
                ComposableLambdas.lambdaInstance(
                    -857469575,
                    true,
                    object : ComposableFunction4<ItemScope, Int, Composer, Int, Unit> {
                        override fun invoke(scope: ItemScope, index: Int, composer: Composer, changed: Int) {
                            var dirty = changed
                            // When the low two bits are unset, the scope's state is unknown, so
                            // the composer is asked: 4 if it changed, 2 if not.
                            if ((dirty and 6) == 0) {
                                dirty = dirty or if (composer.changed(scope)) 4 else 2
                            }
                            // Masking with 0x83 gives 130 only for an unchanged scope without the
                            // low force bit; e.g. dirty 0x82 lets the composer skip, while dirty 4
                            // runs.
                            if (composer.shouldExecute((dirty and 0x83) != 130, dirty and 1)) {
                                if (ComposeTracing.isTracing()) {
                                    ComposeTracing.traceStart(
                                        -857469575,
                                        dirty,
                                        -1,
                                        "androidx.compose.foundation.lazy.LazyListIntervalContent.item.<anonymous> (LazyListIntervalContent.kt:56)"
                                    )
                                }
                                // Only the low four bits, the scope's state, are passed on because
                                // the content takes no index.
                                content.invoke(scope, composer, dirty and 0xe)
                                if (ComposeTracing.isTracing()) {
                                    ComposeTracing.traceEnd()
                                }
                                return
                            }
                            composer.skipToGroupEnd()
                        }
                    }
                ) as ComposableFunction4<ItemScope, Int, Composer, Int, Unit>
            )
        )
    }

    override fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        contentType: (index: Int) -> Any?,
        itemContent: ComposableFunction4<ItemScope, Int, Composer, Int, Unit>
    ) {
        intervals.addInterval(count, IntervalContent(key, contentType, itemContent))
    }
}
