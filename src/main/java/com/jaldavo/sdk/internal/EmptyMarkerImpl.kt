/*
 * ApiResponse4 implementation with no members of its own.
 */
package com.jaldavo.sdk.internal

internal class EmptyMarkerImpl : ApiResponse4
