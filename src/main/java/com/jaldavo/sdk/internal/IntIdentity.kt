/*
 * Returns its Int argument unchanged and carries the KeepAnnotation marker.
 */
package com.jaldavo.sdk.internal

@KeepAnnotation
fun identity(value: Int) = value
