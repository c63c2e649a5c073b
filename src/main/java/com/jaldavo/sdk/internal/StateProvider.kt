/*
 * Exposes a ContainerBuilder of any type argument as read-only state.
 */
package com.jaldavo.sdk.internal

interface StateProvider {
    val state: ContainerBuilder<*>
}
