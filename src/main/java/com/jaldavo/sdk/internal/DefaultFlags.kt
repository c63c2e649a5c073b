/*
 * Exposes one private value, built once from false, through a nullable getter that returns the
 * same instance on every read.
 */
package com.jaldavo.sdk.internal

private val defaultFlagValue = Ka3(false)

val defaultFlag: Ka3?
    get() = defaultFlagValue
