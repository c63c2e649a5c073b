/*
 * Wraps an HTML string as the non-null data of an AdContent.
 */
package io.oblatec.internal.ads

internal data class HtmlAdContent(override val data: String) : AdContent
