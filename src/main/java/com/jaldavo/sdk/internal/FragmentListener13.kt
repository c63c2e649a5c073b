/*
 * Declares a callback that receives a NotificationsGamesFragment instance.
 */
package com.jaldavo.sdk.internal

interface FragmentListener13 {

    fun onFragment(fragment: NotificationsGamesFragment)
}
