package com.jaldavo.sdk.internal

import listitems.ClickEvent

/**
 * Event carrying [ClickParams]
 */
class ClickEventParams(private val param: ClickParams) : ClickEvent {

    /**
     * Returns the carried [ClickParams]
     */
    fun getParam() = param
}
