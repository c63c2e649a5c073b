/*
 * Read-only holder pairing an algorithm type with a threshold and a weight.
 */
package com.jaldavo.sdk.internal

class ThresholdRule(val type: AlgorithmType, val threshold: Float, val weight: Float)
