/*
 * Generic two-call contract: attachView takes a view, detachView takes nothing.
 */
package com.jaldavo.sdk.internal

interface BaseView<View> {

    fun attachView(view: View)

    fun detachView()
}
