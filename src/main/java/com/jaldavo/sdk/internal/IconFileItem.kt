/*
 * Pairs an icon File with a string value by passing both to IconValueItem2.
 */
package com.jaldavo.sdk.internal

import java.io.File

class IconFileItem(icon: File, value: String) : IconValueItem2(icon, value)
