/*
 * Declares a bodyless class implementing ClickEvent with no members of its own.
 */
package com.jaldavo.sdk.internal

internal class EmptyInterceptor : ClickEvent
