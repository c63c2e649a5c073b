package com.jaldavo.sdk.internal

/**
 * Declares no members, so implementing it adds no obligations.
 */
internal interface Marker5
