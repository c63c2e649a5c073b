/*
 * A concrete IconValueItem2 that passes its icon file and value straight to the parent
 * constructor.
 */
package com.jaldavo.sdk.internal

import java.io.File

class IconValueItem(
    icon: File,
    value: String
) : IconValueItem2(
    icon = icon,
    value = value
)
