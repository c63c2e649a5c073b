/*
 * A Throwable with no message or cause, so only its type carries information.
 */
package com.jaldavo.sdk.internal

class SdkException : Throwable()
