/*
 * Wraps GradientParams as a Paint2, adding no members of its own.
 */
package com.jaldavo.sdk.internal

class GradientFill(val gradient: GradientParams) : Paint2 {
}
