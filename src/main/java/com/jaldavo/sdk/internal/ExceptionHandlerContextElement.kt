/*
 * Extends MainDispatcher and implements DelayScheduler, adding no members of its own.
 */
package com.jaldavo.sdk.internal

internal class ExceptionHandlerContextElement :
    MainDispatcher(),
    DelayScheduler
