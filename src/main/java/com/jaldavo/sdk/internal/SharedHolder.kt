package com.jaldavo.sdk.internal

/**
 * Declares an empty singleton object with no state or members.
 */
object SharedHolder
