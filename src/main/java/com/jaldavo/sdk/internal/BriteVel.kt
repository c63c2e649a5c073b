package com.jaldavo.sdk.internal

import java.io.Serializable

/**
 * For instances to serialize, BonusType must also be serializable.
 */
data class BriteVel(val type: BonusType, val value: Int) : Serializable
