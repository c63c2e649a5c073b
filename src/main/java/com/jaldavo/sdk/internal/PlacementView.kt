package com.jaldavo.sdk.internal

import android.view.ViewGroup

interface PlacementView : Loadable {
    /**
     * Функция, которая отображает вид размещения
     */
    fun show(container: ViewGroup, orientation: Orientation, placement: String?)

    /**
     * Функция, которая скрывает вид размещения
     */
    fun hide()
}
