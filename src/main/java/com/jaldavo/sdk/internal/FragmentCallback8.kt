/*
 * Reports which NotificationsNewsFragment was selected through a single callback method.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

interface FragmentCallback8 {
    fun onFragmentSelected(fragment: NotificationsNewsFragment)
}
