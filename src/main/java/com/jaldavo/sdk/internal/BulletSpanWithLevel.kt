/*
 * Pairs a Bullet with its indentation level and start position, compared by value.
 */
package com.jaldavo.sdk.internal

data class BulletSpanWithLevel(val bullet: Bullet, val indentationLevel: Int, val start: Int)
