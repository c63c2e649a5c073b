/*
 * Load lifecycle of a resource: not yet loaded, in progress, loaded, or failed.
 */
package com.jaldavo.sdk.internal

enum class LoadState2 {

    NOT_LOADED, LOADING, LOADED, LOADING_ERROR
}
