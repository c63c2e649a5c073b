/*
 * Defines a shared key built by AttributeKeyFactory from the Ktor UserAgent plugin name.
 */
package com.jaldavo.sdk.internal

val userAgentKey: Logger6 = AttributeKeyFactory.create("io.ktor.client.plugins.UserAgent")
