/*
 * Wraps Kotlin primitives in Java wrapper objects through extension functions, each given its own
 * JVM name.
 */
package com.jaldavo.sdk.internal

@JvmName("boxBoolean")
fun Boolean.box(): java.lang.Boolean = java.lang.Boolean.valueOf(this) as java.lang.Boolean

@JvmName("boxInt")
fun Int.box(): java.lang.Integer = java.lang.Integer(this)

@JvmName("boxFloat")
fun Float.box(): java.lang.Float = java.lang.Float(this)

@JvmName("boxLong")
fun Long.box(): java.lang.Long = java.lang.Long(this)

@JvmName("boxDouble")
fun Double.box(): java.lang.Double = java.lang.Double(this)
