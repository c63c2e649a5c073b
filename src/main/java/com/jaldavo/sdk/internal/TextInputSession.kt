package com.jaldavo.sdk.internal

/**
 * Holds the [TextInputService] it is created with.
 *
 * @param textInputService The text input service.
 */
public class TextInputSession(
    private val textInputService: TextInputService,
) : MarkerType
