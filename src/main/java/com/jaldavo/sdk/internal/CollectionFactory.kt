/*
 * Builds a SizedBuilder, with a default size of 8.
 */
package com.jaldavo.sdk.internal

fun create(size: Int = 8): BuilderContract = SizedBuilder(size)
