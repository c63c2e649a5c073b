/*
 * A contract for views that start and stop a timed automatic scroll.
 */
package com.evrito.maxapplovin.utils

interface AutoScrollable {
    fun startAutoScroll(startDelay: Long, duration: Long, delay: Long)
    fun stopAutoScroll()
}
