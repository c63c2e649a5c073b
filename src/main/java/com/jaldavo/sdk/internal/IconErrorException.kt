/*
 * Exception that adds a title and an icon File to a message.
 */
package com.jaldavo.sdk.internal

import java.io.File

internal class IconErrorException(
    message: String,
    val title: String,
    val icon: File
) : BaseErrorException(message, null)
