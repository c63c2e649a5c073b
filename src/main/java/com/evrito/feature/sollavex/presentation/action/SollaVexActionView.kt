/*
 * Declares the screen contract the action presenter drives. exit defaults isAccepted to false, and
 * only a successful start passes true.
 */
package com.evrito.feature.sollavex.presentation.action

import com.evrito.feature.sollavex.data.SollaVexPhase
import java.io.File
import java.util.Calendar

interface SollaVexActionView {
    
    fun init(title: String, description: String)
    fun initActionButton(action: SollaVexPhase)
    fun setBanner(banner: File)
    fun setCloseVisibility(isVisible: Boolean)
    fun showInfoButton()
    fun showTimer(endDate: Calendar)
    fun showDuration(duration: Long)
    fun setLoading(isLoading: Boolean)
    fun exit(isAccepted: Boolean = false)
}
