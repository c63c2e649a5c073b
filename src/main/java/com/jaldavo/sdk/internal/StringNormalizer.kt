package com.jaldavo.sdk.internal

import java.text.Normalizer

/**
 * Brings a string into Unicode normalization form C (canonical decomposition followed by canonical composition).
 * @see [java.text.Normalizer.Form]
 * @see [java.text.Normalizer.normalize]
 */
object StringNormalizer {
    @JvmStatic
    fun normalize2(string: String): String {
        // Canonically equivalent inputs, such as "e" plus a combining acute and precomposed "é",
        // give identical output.
        return Normalizer.normalize(string, Normalizer.Form.NFC)
    }
}
