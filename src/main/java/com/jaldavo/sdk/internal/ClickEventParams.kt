package com.jaldavo.sdk.internal

/**
 * Event carrying [ClickParams]
 */
class ClickEventParams(private val param: ClickParams) : ClickEvent {

    /**
     * Returns the carried [ClickParams]
     */
    fun getParam() = param
}
