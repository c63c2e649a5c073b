/*
 * A single release hook that implementers use to free whatever they hold.
 */
package com.jaldavo.sdk.internal

interface Releasable {
    fun release()
}
