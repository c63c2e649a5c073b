/*
 * Marks properties; retained in compiled binaries but invisible to reflection, and shown in
 * documentation.
 */
package com.jaldavo.sdk.internal

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
internal annotation class MarkerAnnotation
