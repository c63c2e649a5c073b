/*
 * Two singleton button-click events that SyneZa collects from its view model; each toString
 * returns the object's name.
 */
package com.evrito.feature.syneza.presentation

sealed interface SyneZaEvent{
    data object SmallBtnClick : SyneZaEvent{
        override fun toString() = "SmallBtnClick"
    }
    data object BigBtnClick : SyneZaEvent{
        override fun toString() = "BigBtnClick"
    }
}
