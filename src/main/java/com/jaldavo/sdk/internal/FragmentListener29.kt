/*
 * Callback contract with four methods, each receiving a different dialog, activity or fragment as
 * its only argument.
 */
package com.jaldavo.sdk.internal

interface FragmentListener29 {

    fun onPrimaryFragment(fragment: FacebookConnectDialog)

    fun onSecondaryFragment(fragment: ShareSucceededDialog)

    fun onTertiaryFragment(fragment: FeedActivity)

    fun onQuaternaryFragment(fragment: FeedFriendsFragment)
}
