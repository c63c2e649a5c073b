/*
 * Picks an Algorithm implementation from the rule's AlgorithmType and hands the same ThresholdRule
 * to it; the exhaustive when has one branch for each of its three types.
 */
package com.jaldavo.sdk.internal

internal object AlgorithmFactory {
    fun createAlgorithm(algorithmParams: ThresholdRule): Algorithm {
        return when (algorithmParams.getType()) {
            AlgorithmType.ColorHistogram -> DominantColorFilter(algorithmParams)
            AlgorithmType.BrightnessVariance -> ContrastAlgorithm(algorithmParams)
            AlgorithmType.EdgeDetection -> EdgeDetector2(algorithmParams)
        }
    }
}
