/*
 * Wraps one immutable flag that tells whether something is hidden.
 */
package com.jaldavo.sdk.internal

class Visibility2(val isHidden: Boolean)
