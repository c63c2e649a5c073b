/*
 * Screen contract with a required render in ContentScope and a dismiss hook that does nothing by
 * default.
 */
package com.jaldavo.sdk.internal

public interface ScreenHandler : EventHandler4 {
    public fun onDismiss(): Unit = Unit

    public fun ContentScope.render()
}
