/*
 * Handler contract in which canHandle tests a ViewTarget and handle acts on it.
 */
package com.jaldavo.sdk.internal

internal interface TargetHandler {
    fun canHandle(target: ViewTarget): Boolean
    fun handle(target: ViewTarget)
}
