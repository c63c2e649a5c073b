/*
 * A list item holding an image URL and its VIP and locked flags.
 */
package com.jaldavo.sdk.internal

class ImageScreenItem(val imageUrl: String, val isVip: Boolean, val isLocked: Boolean) : ListItem5()
