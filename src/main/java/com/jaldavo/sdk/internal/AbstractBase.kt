/*
 * Declares an empty abstract base class; its internal constructor lets only code in this module
 * subclass it.
 */
package com.jaldavo.sdk.internal

abstract class AbstractBase internal constructor()
