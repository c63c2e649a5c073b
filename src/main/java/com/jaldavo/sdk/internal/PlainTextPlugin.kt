/*
 * Defines a top-level attribute key named after Ktor's HttpPlainText client plugin.
 */
@file:JvmName("PlainTextPlugin")

package com.jaldavo.sdk.internal

val plainTextKey = AttributeKeyFactory.create("io.ktor.client.plugins.HttpPlainText")
