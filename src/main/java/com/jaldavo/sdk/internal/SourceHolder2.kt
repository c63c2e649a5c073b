/*
 * Wraps a single ContentSource in a read-only property.
 */
package com.jaldavo.sdk.internal

class SourceHolder2(val source: ContentSource) {
}
