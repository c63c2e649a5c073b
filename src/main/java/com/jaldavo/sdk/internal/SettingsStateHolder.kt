/*
 * Exposes ClickSubject streams for flags, rules, settings, timers and counts, plus mutable item,
 * active and enabled properties.
 */
package com.jaldavo.sdk.internal

interface SettingsStateHolder {

    fun getFlag(): ClickSubject<Boolean>

    fun getStateFlag(): ClickSubject<Boolean>

    fun getRuleFlow(): ClickSubject<GiftData>

    fun getSettingsFlow(): ClickSubject<BigIconsLayoutState>

    var mItem: ContentKind?

    var isActive: Boolean

    var isEnabled: Boolean

    fun getTimerFlow() : ClickSubject<NavTarget>

    fun getCountFlow() : ClickSubject<NavTarget>

}
