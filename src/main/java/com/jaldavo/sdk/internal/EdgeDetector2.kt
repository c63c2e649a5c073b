/*
 * Checks a bitmap by estimating what share of its interior pixels lie on edges, and passes when
 * that share does not exceed the configured threshold. measureEdgeRatio scans row by row and
 * counts a pixel as an edge when its colour differs enough from its vertical neighbours or,
 * failing that, its horizontal ones. It stops early once the count passes threshold times the
 * pixel total. check uses the same threshold both as that stop point and as the pass limit, and
 * reports the ratio and verdict before returning.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import kotlin.math.sqrt

internal class EdgeDetector2(
    algorithmParams: ThresholdRule,
) : Algorithm(algorithmParams) {

    /**
     * Euclidean distance between two colours over the red, green and blue channels.
     */
    private fun colorDistance(c1: Int, c2: Int): Float {
        val dr = c1.red() - c2.red()
        val dg = c1.green() - c2.green()
        val db = c1.blue() - c2.blue()
        return sqrt(dr * dr + dg * dg + db * db)
    }

    private fun measureEdgeRatio(bitmap: Bitmap, threshold: Float): Float? {
        val cols = 1 until bitmap.width - 1
        val rows = 1 until bitmap.height - 1
        val total = cols.count() * rows.count()

        // A bitmap narrower or shorter than 3 pixels has no interior, so the ratio is null and
        // check returns null.
        if (total <= 0) return null

        val row = IntArray(bitmap.width)
        // edges[c] carries column c's distance to the pixel below into the next row, where it is
        // the same pixel pair seen as the distance to the pixel above.
        val edges = FloatArray(bitmap.width)

        var hits = 0
        val requiredHits = threshold * total.toFloat()

        for (r in rows) {
            bitmap.getPixels(row, 0, bitmap.width, 0, r, bitmap.width, 1)

            var prevH: Float? = null
            for (c in cols) {
                val p = convertPixel(row[c])

                val above = pixelAt(bitmap, c, r - 1)
                val below = pixelAt(bitmap, c, r + 1)

                // distance to the pixel above; after the first row it was stored by the previous row
                var d1 = if (r == 1) {
                    colorDistance(p, above)
                } else {
                    edges[c]
                }

                edges[c] = colorDistance(p, below)

                val d3 = edges[c]
                // The horizontal test runs only when the vertical one fails; prevH reuses the
                // previous column's right-hand distance as this column's left-hand one and is
                // cleared after a vertical hit, because no right-hand distance was computed then.
                if ((d1 + d3) > 0.2) {
                    hits += 1
                    prevH = null
                } else {
                    val left = pixelAt(bitmap, c - 1, r)
                    val right = pixelAt(bitmap, c + 1, r)

                    d1 = prevH ?: colorDistance(p, left)
                    val d2 = colorDistance(p, right)

                    prevH = d2
                    if ((d1 + d2) > 0.2) {
                        hits += 1
                    }
                }

                // Past this point the ratio is reported as 1; with 100 interior pixels and
                // threshold 0.3, the scan stops at the 31st hit.
                if (hits > requiredHits) {
                    return 1f
                }
            }
        }

        return (hits / total.toFloat())
    }

    override fun check(image: Bitmap): Boolean? {
        val ratio = measureEdgeRatio(image, params().threshold())
        // An early stop yields 1, which fails unless the threshold is at least 1; a null ratio
        // gives a null verdict.
        val result = ratio?.let { it <= params().threshold() }

        reportResult(ratio, result)

        return result
    }
}
