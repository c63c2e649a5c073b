/*
 * Finds a host's registrable domain, meaning its public suffix plus one more label, from sorted
 * rule lists that are held as byte buffers in a ProviderHolder. getRegistrableDomain splits the
 * host into labels. findMatchingRule picks the best exact, wildcard or exception rule, and
 * matchRule binary-searches one buffer for a single rule. The primary buffer is searched for plain
 * and wildcard rules, and the secondary for exceptions.
 */
package com.jaldavo.sdk.internal

import java.net.IDN

class PublicSuffixMatcher(private val publicSuffixList: ProviderHolder) {

    private fun findMatchingRule(labels: List<String>): List<String> {
        publicSuffixList.reset()
        val labelArray = Array<Buffer3>(labels.size) { i -> Buffer3.ofString(labels[i]) }

        var exactMatch: String? = null
        for (i in labels.indices) {
            exactMatch = matchRule(publicSuffixList.primary, labelArray, i)
            if (exactMatch != null) break
        }

        var wildcardMatch: String? = null
        if (labels.size > 1) {
            // Substitutions stay in the copy, but matching starts at labelIndex, so only that
            // position's wildcard counts. The last label is never replaced.
            val labelArrayWithWildcard = labelArray.clone()
            for (labelIndex in 0 until labelArrayWithWildcard.size - 1) {
                labelArrayWithWildcard[labelIndex] = WILDCARD_LABEL
                wildcardMatch = matchRule(publicSuffixList.primary, labelArrayWithWildcard, labelIndex)
                if (wildcardMatch != null) break
            }
        }

        var exceptionMatch: String? = null
        // Exception rules are looked up only after some wildcard rule has matched.
        if (wildcardMatch != null) {
            for (labelIndex in 0 until labelArray.size - 1) {
                exceptionMatch = matchRule(publicSuffixList.secondary, labelArray, labelIndex)
                if (exceptionMatch != null) break
            }
        }

        return when {
            // The leading '!' on the first label tells getRegistrableDomain that this is an
            // exception rule.
            exceptionMatch != null -> ("!$exceptionMatch").split(delimiters = charArrayOf('.'))
            exactMatch == null && wildcardMatch == null -> DEFAULT_RULE
            else -> {
                val exactRuleLabels = exactMatch?.split(delimiters = charArrayOf('.')) ?: listOf()
                val wildcardRuleLabels = wildcardMatch?.split(delimiters = charArrayOf('.')) ?: listOf()

                // The longer rule wins, and on equal length the wildcard rule is chosen.
                if (exactRuleLabels.size > wildcardRuleLabels.size) exactRuleLabels else wildcardRuleLabels
            }
        }
    }

    private fun splitDomain(domain: String): List<String> {
        val domainLabels = domain.split(delimiters = charArrayOf('.'))
        return if (domainLabels.last() == "") {
            // allow for domain name trailing dot
            domainLabels.dropLast(1)
        } else {
            domainLabels
        }
    }

    fun getRegistrableDomain(domain: String): String? {
        val domainLabels = splitDomain(IDN.toUnicode(domain))
        val rules = findMatchingRule(domainLabels)
        // A host that equals its whole matched rule is itself a suffix and yields null, as does a
        // single-label host under the default rule.
        if (domainLabels.size == rules.size && rules[0][0] != '!') {
            return null
        }
        val countOfDomainLabels = if (rules[0][0] == '!') {
            domainLabels.size - rules.size
        } else {
            domainLabels.size - (rules.size + 1)
        }
        // Labels are dropped from the host as given, not from its Unicode form, so the result
        // keeps the input's spelling.
        return splitDomain(domain).asSequence().drop(n = countOfDomainLabels).joinToString(separator = ".")
    }

    companion object {

        val instance = PublicSuffixMatcher(createDefault(ProviderHolder.DEFAULT))

        private val WILDCARD_LABEL: Buffer3 = Buffer3.ofByte(42.toByte())

        /**
         * When nothing matches, this makes the last two labels the result, so a.b.c gives b.c.
         */
        private val DEFAULT_RULE = listOf("*")

        /**
         * Rules are sorted and each is ended by a 0xA byte. The center index is widened to the
         * whole rule around it, and that rule is then compared with the labels from labelIndex
         * onward, joined by dots.
         */
        private fun matchRule(rules: Buffer3, labels: Array<Buffer3>, labelIndex: Int): String? {
            var bottom = 0
            var top = rules.size
            while (bottom < top) {
                val center = (bottom + top) / 2
                var start = center
                while (start > -1 && rules[start] != 0xA.toByte()) {
                    start--
                }
                start++

                var end = 1
                while (true) {
                    if (rules[start + end] == 0xA.toByte()) {
                        break
                    }
                    end++
                }

                var compareRule = end
                var ruleOffset = 0
                var hasLabel = false

                var compareResult = 0
                var currentLabelIndex = labelIndex
                var charIndex = 0
                while (true) {
                    if (hasLabel) {
                        hasLabel = false
                        compareResult = ('.'.code - HexCodec.toUnsigned(rules[start + ruleOffset], 255))
                    } else {
                        compareResult =
                            (HexCodec.toUnsigned(labels[currentLabelIndex][charIndex], 255) - HexCodec.toUnsigned(rules[start + ruleOffset], 255))
                    }
                    if (compareResult != 0) {
                        break
                    }
                    ruleOffset++
                    charIndex++
                    if (ruleOffset == compareRule) {
                        // We've reached the end of the rule.
                        break
                    }
                    if (labels[currentLabelIndex].size != charIndex) {
                        // We've matched the entire label but there's still more in this rule.
                        continue
                    }
                    if (currentLabelIndex == labels.size - 1) {
                        // We've reached the end of labels. Break out.
                        break
                    } else {
                        // Move to the next label.
                        currentLabelIndex++
                        hasLabel = true
                        // Set to minus one so that the increment after the dot comparison lands on
                        // the new label's first byte.
                        charIndex = -1
                    }
                }

                if (compareResult < 0) {
                    top = start - 1
                } else if (compareResult > 0) {
                    bottom = start + end + 1
                } else {
                    // A prefix match counts only when the rule bytes left equal the label bytes
                    // left; otherwise the search narrows toward shorter or longer rules.
                    compareRule -= ruleOffset

                    var labelRemaining = labels[currentLabelIndex].size - charIndex
                    for (labelsIndex in currentLabelIndex + 1 until labels.size) {
                        labelRemaining += labels[labelsIndex].size
                    }

                    if (labelRemaining < compareRule) {
                        top = start - 1
                    } else if (labelRemaining > compareRule) {
                        bottom = start + end + 1
                    } else {
                        return rules.subBuffer(start, start + end).string(Charsets.UTF_8)
                    }
                }
            }
            return null
        }
    }
}
