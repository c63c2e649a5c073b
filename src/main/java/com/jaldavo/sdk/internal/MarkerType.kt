/*
 * An empty interface that declares no members.
 */
package com.jaldavo.sdk.internal

internal interface MarkerType
