/*
 * Wraps an Android autofill type integer as a ContentDataType value.
 */
package com.jaldavo.sdk.internal

import kotlin.jvm.JvmInline

@JvmInline
private value class AndroidContentDataType(private val androidAutofillType: Int) : ContentDataType
