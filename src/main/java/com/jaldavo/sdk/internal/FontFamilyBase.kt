/*
 * Roots a closed hierarchy of font families on DispatcherFactory, passing false to it.
 */
package com.jaldavo.sdk.internal

sealed class FontFamilyBase : DispatcherFactory(false)
