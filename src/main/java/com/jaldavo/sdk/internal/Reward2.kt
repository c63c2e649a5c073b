/*
 * Serializable closed base for reward types declared in this package.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

sealed class Reward2 : Serializable
