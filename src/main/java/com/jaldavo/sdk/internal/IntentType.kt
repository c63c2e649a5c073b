/*
 * Sealed base with no members; subclasses must share this module and package.
 */
package com.jaldavo.sdk.internal

sealed class IntentType {

}
