/*
 * Sets the maximum copy size from a system property, defaulting to 500.
 */
package com.jaldavo.sdk.internal

val maxCopySize: Int = IntSystemProperty.getIntProperty("max.copy.size", 500)
