/*
 * Declares no members, so implementing it only tags a type.
 */
package com.jaldavo.sdk.internal

interface EmptyMarker
