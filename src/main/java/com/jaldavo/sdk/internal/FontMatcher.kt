/*
 * Picks, from a list of fonts, those whose weight and style best fit a request. It first returns
 * exact weight-and-style matches. Otherwise it narrows to fonts that pass the style check, or
 * keeps all fonts if none do, and then picks one weight by its distance from the request, using
 * lightLimit and heavyLimit to decide whether lighter or heavier candidates win. Every font with
 * the chosen weight is returned in input order, and an empty input gives an empty list.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontStyle

class FontMatcher {

    /**
     * No state is kept, so calls are independent, and every path returns a newly built list that
     * may be empty.
     */
    fun matchFont(fontList: List<Font>, fontWeight: FontWeight, fontStyle: Int): List<Font> {
        val sameStyleResults = ArrayList<Font>(fontList.size)
        for (font in fontList) {
            if (font.weight == fontWeight && FontStyle.matches(font.style, fontStyle)) {
                sameStyleResults.add(font)
            }
        }

        if (sameStyleResults.isNotEmpty()) {
            return sameStyleResults
        }

        val tempStyleList = ArrayList<Font>(fontList.size)
        for (font in fontList) {
            if (FontStyle.matches(font.style, fontStyle)) {
                tempStyleList.add(font)
            }
        }
        // With no style match, the weight search runs over every font, so a font of another style
        // can still be returned rather than nothing.
        val targetList: List<Font> = if (tempStyleList.isNotEmpty()) tempStyleList else fontList

        // rangeMax holds lightLimit and rangeMin holds heavyLimit, and the request is tested
        // against the first and then the second.
        val rangeMax = FontWeight.Companion.lightLimit()
        val rangeMin = FontWeight.Companion.heavyLimit()

        if (fontWeight.compareTo(rangeMax) < 0) {
            // Light request: prefer the closest lighter weight, then the closest heavier one.
            var bestLower: FontWeight? = null
            var bestHigher: FontWeight? = null
            // One pass keeps the nearest weight below and the nearest weight above the request,
            // and a font of exactly the requested weight sets both and ends the pass. For example,
            // a request of 400 with fonts at 300, 350 and 500 ends with bestLower 350 and
            // bestHigher 500.
            searchLoop@ for (font in targetList) {
                val w = font.weight
                when {
                    w.compareTo(fontWeight) < 0 -> {
                        if (bestLower == null || w.compareTo(bestLower) > 0) {
                            bestLower = w
                        }
                    }
                    w.compareTo(fontWeight) > 0 -> {
                        if (bestHigher == null || w.compareTo(bestHigher) < 0) {
                            bestHigher = w
                        }
                    }
                    else -> {
                        bestLower = w
                        bestHigher = bestLower
                        break@searchLoop
                    }
                }
            }

            // Lighter wins here, so the example above selects 350. Both stay null only for an
            // empty list, and then no font matches.
            val selectedWeight = bestLower ?: bestHigher
            val resultList = ArrayList<Font>(targetList.size)
            for (font in targetList) {
                if (font.weight == selectedWeight) {
                    resultList.add(font)
                }
            }
            return resultList
        } else {
            if (fontWeight.compareTo(rangeMin) > 0) {
                // Heavy request: prefer the closest heavier weight, then the closest lighter one.
                var bestLower: FontWeight? = null
                var bestHigher: FontWeight? = null
                searchLoop@ for (font in targetList) {
                    val w = font.weight
                    when {
                        w.compareTo(fontWeight) < 0 -> {
                            if (bestLower == null || w.compareTo(bestLower) > 0) {
                                bestLower = w
                            }
                        }
                        w.compareTo(fontWeight) > 0 -> {
                            if (bestHigher == null || w.compareTo(bestHigher) < 0) {
                                bestHigher = w
                            }
                        }
                        else -> {
                            bestLower = w
                            bestHigher = bestLower
                            break@searchLoop
                        }
                    }
                }

                // Heavier wins here, so the same scan over 300, 350 and 500 for a request of 400
                // would select 500.
                val selectedWeight = bestHigher ?: bestLower
                val resultList = ArrayList<Font>(targetList.size)
                for (font in targetList) {
                    if (font.weight == selectedWeight) {
                        resultList.add(font)
                    }
                }
                return resultList
            } else {
                // Request between both limits: first search weights up to the heavy limit.
                var bestLower: FontWeight? = null
                var bestHigher: FontWeight? = null

                searchLoop@ for (font in targetList) {
                    val w = font.weight
                    when {
                        // Weights above heavyLimit are ignored in this pass, while a weight equal
                        // to heavyLimit is still considered.
                        w.compareTo(rangeMin) > 0 -> continue@searchLoop
                        w.compareTo(fontWeight) < 0 -> {
                            if (bestLower == null || w.compareTo(bestLower) > 0) {
                                bestLower = w
                            }
                        }
                        w.compareTo(fontWeight) > 0 -> {
                            if (bestHigher == null || w.compareTo(bestHigher) < 0) {
                                bestHigher = w
                            }
                        }
                        else -> {
                            bestLower = w
                            bestHigher = bestLower
                            break@searchLoop
                        }
                    }
                }

                // Heavier is preferred among the kept weights, falling back to the nearest lighter
                // one.
                val selectedWeight = bestHigher ?: bestLower
                val firstPassList = ArrayList<Font>(targetList.size)
                for (font in targetList) {
                    if (font.weight == selectedWeight) {
                        firstPassList.add(font)
                    }
                }

                // This list is empty only when no font in targetList has a weight at or below
                // heavyLimit, since any kept weight would have filled it.
                if (firstPassList.isEmpty()) {
                    // Nothing found up to the heavy limit: search weights from the heavy limit up.
                    val limitHeavy = FontWeight.Companion.heavyLimit()
                    var bHeavyLower: FontWeight? = null
                    var bHeavyHigher: FontWeight? = null

                    for (font in targetList) {
                        val w = font.weight
                        when {
                            w.compareTo(limitHeavy) < 0 -> continue
                            w.compareTo(fontWeight) < 0 -> {
                                if (bHeavyLower == null || w.compareTo(bHeavyLower) > 0) {
                                    bHeavyLower = w
                                }
                            }
                            w.compareTo(fontWeight) > 0 -> {
                                if (bHeavyHigher == null || w.compareTo(bHeavyHigher) < 0) {
                                    bHeavyHigher = w
                                }
                            }
                            else -> {
                                bHeavyLower = w
                                bHeavyHigher = bHeavyLower
                                break
                            }
                        }
                    }

                    // Here every weight is above heavyLimit while the request is not, so no font
                    // is skipped or lighter, and bHeavyHigher ends as the lightest weight present.
                    val finalWeight = bHeavyHigher ?: bHeavyLower
                    val lightResult = ArrayList<Font>(targetList.size)
                    for (font in targetList) {
                        if (font.weight == finalWeight) {
                            lightResult.add(font)
                        }
                    }
                    return lightResult
                } else {
                    return firstPassList
                }
            }
        }
    }
}
