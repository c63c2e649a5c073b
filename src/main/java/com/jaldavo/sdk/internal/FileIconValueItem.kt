/*
 * Icon-and-value item whose icon is given as a file.
 */
package com.jaldavo.sdk.internal

import java.io.File

class FileIconValueItem(
    icon: File,
    value: String
) : IconValueItem2(icon, value)
