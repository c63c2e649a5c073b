/*
 * Wraps a ButtonArea so it can be passed on as a ClickEvent.
 */
package com.jaldavo.sdk.internal

import listitems.ClickEvent

internal class ButtonAreaItem(val buttonArea: ButtonArea) : ClickEvent
