/*
 * Anything that can supply a single read-only string as its text.
 */
package com.rentania.utils.analytics

interface TextProvider {
    val text: String
}
