package com.jaldavo.sdk.internal

import java.io.Serializable

/**
 * Sealed, so all subtypes live in this module; each carries an id.
 */
sealed class Reward3(val id: Long) : Serializable
