/*
 * Checks whether a bitmap is dominated by one exact pixel value: evaluate takes the share of the
 * most common ARGB int, passes when it reaches params.threshold, and reports it through
 * recordResult. Both strategies read the bitmap one row at a time into a width-sized buffer.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap

class DominantColorFilter(algorithmParams: ThresholdRule) : Algorithm(algorithmParams) {

    /**
     * If we are sure that the image has a dominating single color, we can apply the Boyer-Moore majority vote algorithm
     */
    private fun majorityColorRatio(bitmap: Bitmap, de: Float): Float {
        val allPixels = 0 until bitmap.width
        val allColumns = 0 until bitmap.height
        val pixelCount = allPixels.count() * allColumns.count()
        val pixelValues = IntArray(bitmap.width)
        var candidateColor = 0
        var candidateFreq = 0
        for (j in allColumns) {
            bitmap.getPixels(
                pixelValues, 0, bitmap.width,
                0, j, bitmap.width, 1
            )
            for (i in allPixels) {
                val v = pixelValues[i]
                if (candidateFreq == 0) {
                    candidateFreq++
                    candidateColor = v
                } else {
                    if (v == candidateColor) {
                        candidateFreq++
                    } else {
                        candidateFreq--
                    }
                }
            }
        }

        // A color covering share c of N pixels ends the vote with a counter of at least (2c-1)N,
        // so a smaller counter rules out reaching de; e.g. N=100 and de=0.8 need at least 60.
        if (candidateFreq.toFloat() < (2f * de - 1) * pixelCount.toFloat()) {
            // no dominant color
            return 0f
        }
        // The counter is only a lower bound, so a second pass counts the candidate exactly.
        var count = 0
        for (j in allColumns) {
            bitmap.getPixels(
                pixelValues, 0, bitmap.width,
                0, j, bitmap.width, 1
            )
            for (v in pixelValues) {
                if (v == candidateColor) {
                    count++
                }
            }
        }
        return count.toFloat() / pixelCount.toFloat()
    }

    /**
     * If we cannot guarantee that the threshold is higher than .5, we are going to count occurrences of each color
     */
    private fun mostFrequentColorRatio(bitmap: Bitmap): Float {
        val allPixels = 0 until bitmap.width
        val allColumns = 0 until bitmap.height
        val pixelValues = IntArray(bitmap.width)
        val colorCounts = HashMap<Int, Int>() // color -> number of pixels
        for (j in allColumns) {
            bitmap.getPixels(
                pixelValues, 0, bitmap.width,
                0, j, bitmap.width, 1
            )
            for (color in pixelValues) {
                // Colors are compared as whole ARGB ints, so near-identical shades are counted
                // separately.
                colorCounts[color] = (colorCounts[color] ?: 0) + 1
            }
        }
        val maxColorCount = colorCounts.values.maxOrNull() ?: 0
        return maxColorCount.toFloat() / (allPixels.count() * allColumns.count())
    }

    override fun evaluate(image: Bitmap): Boolean? {
        val threshold = this.params.threshold
        // Above 0.5 any passing color is a strict majority, so the vote is sure to select it.
        val ratio = if (threshold > 0.5f) {
            majorityColorRatio(image, threshold)
        } else {
            mostFrequentColorRatio(image)
        }

        val success = ratio >= threshold
        recordResult(ratio, success)
        return success
    }
}
