/*
 * Declares an open, empty subclass of LinkedNode for others to extend.
 */
package com.jaldavo.sdk.internal

open class HandlerList : LinkedNode()
