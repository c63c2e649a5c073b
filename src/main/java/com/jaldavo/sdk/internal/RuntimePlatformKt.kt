/*
 * Reports JVM platform facts. Development mode is true only when the io.ktor.development property
 * reads as true.
 */
package com.jaldavo.sdk.internal

public val PlatformReceiver.toJvmPlatform: Platform get() = Platform.Jvm

public val PlatformReceiver.isDevelopmentMode: Boolean get() = System.getProperty("io.ktor.development")?.toBoolean() ?: false

public val PlatformReceiver.isNewMemoryModel: Boolean get() = true
