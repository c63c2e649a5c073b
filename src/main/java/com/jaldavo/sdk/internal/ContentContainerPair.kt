/*
 * Bundles a content value with its container value, both ComposeContent, as one file-private
 * object.
 */
package com.jaldavo.sdk.internal

private class ContentContainerPair(
    val content: ComposeContent,
    val container: ComposeContent
)
