/*
 * Boolean toggles, each switching its feature on or off, plus one call that shows the mediation
 * debugger.
 */
package com.evrito.maxapplovin.api.mediation

interface MediationSettings {
    fun showMediationDebugger()
    fun b2b(enable: Boolean)
    fun verboseLogs(enable: Boolean)
    fun creativeDebugger(enable: Boolean)
    fun muteSound(mute: Boolean)
}
