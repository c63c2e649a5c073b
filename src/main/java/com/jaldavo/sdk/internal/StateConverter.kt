/*
 * Marker subtype of SaveableConverter that adds no members of its own.
 */
package com.jaldavo.sdk.internal

@Suppress("Unused")
internal interface StateConverter<Original : Any, Saveable : Any> : SaveableConverter<Original, Saveable>
