/*
 * Declares an open, empty class that other classes may extend.
 */
package com.jaldavo.sdk.internal

open class EmptyBase
