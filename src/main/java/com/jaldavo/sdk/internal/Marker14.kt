/*
 * Declares an internal interface that has no members of its own.
 */
package com.jaldavo.sdk.internal

internal interface Marker14
