/*
 * Implementation of ClickEvent that adds no members of its own.
 */
package com.jaldavo.sdk.internal

internal class NoOpOwner : ClickEvent
