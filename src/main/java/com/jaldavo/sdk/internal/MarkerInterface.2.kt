package com.jaldavo.sdk.internal

/**
 * Declares no members, so implementing it only tags a type.
 */
internal interface MarkerInterface
