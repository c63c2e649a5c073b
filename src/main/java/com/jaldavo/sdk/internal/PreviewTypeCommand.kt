/*
 * Click event carrying the preview type picked by the popup preview button.
 */
package com.jaldavo.sdk.internal

import listitems.ClickEvent

class PreviewTypeCommand(
    val param: ClickParams
) : ClickEvent
