/*
 * Throwable subclass that carries no message or cause of its own.
 */
package com.jaldavo.sdk.internal

class CancellationError : Throwable()
