/*
 * Holds a fixed string and exposes it as a TextProvider's text.
 */
package com.rentania.utils.analytics

class TextContent(override val text: String) : TextProvider
