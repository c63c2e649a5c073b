/*
 * Holds a private logging tag built by Logger3.tagWithPrefix for this file.
 */
package com.jaldavo.sdk.internal

private val tag = Logger3.tagWithPrefix("BatteryChrgTracker")
