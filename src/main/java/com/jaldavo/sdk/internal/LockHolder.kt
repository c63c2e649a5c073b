/*
 * Declares a single module-wide object instance that code can synchronize on.
 */
package com.jaldavo.sdk.internal

internal val lock = Object()
