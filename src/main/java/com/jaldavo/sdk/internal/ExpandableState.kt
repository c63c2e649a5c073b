/*
 * Click event that carries whether an expandable item is active.
 */
package com.jaldavo.sdk.internal

import listitems.ClickEvent

internal class ExpandableState(val expandableIsActive:Boolean) : ClickEvent
