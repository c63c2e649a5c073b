/*
 * Supplies activity holders, so each caller gets a fresh, empty WeakActivityHolder with state of
 * its own.
 */
package io.oblatec.internal.displaybanner

internal interface ActivityHolderFactory {
    fun create(): ActivityHolder

    class DefaultActivityHolderFactory : ActivityHolderFactory {
        override fun create(): ActivityHolder {
            return ActivityHolder.WeakActivityHolder()
        }
    }
}
