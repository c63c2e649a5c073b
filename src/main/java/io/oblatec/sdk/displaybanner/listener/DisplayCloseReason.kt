/*
 * Close reasons passed to DisplayListener.onClose; Other is the default there.
 */
package io.oblatec.sdk.displaybanner.listener

enum class DisplayCloseReason {
    AdRemovedByDev,
    Other
}
