package com.jaldavo.sdk.internal

/**
 * Carries a ButtonArea so it can be delivered wherever a ClickEvent is expected.
 */
internal class ButtonAreaItem(val buttonArea: ButtonArea) : ClickEvent
