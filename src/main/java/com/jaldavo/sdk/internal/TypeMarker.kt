/*
 * Marker annotation for classes and type uses, kept at runtime for reflection.
 */
package com.jaldavo.sdk.internal

@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class TypeMarker
