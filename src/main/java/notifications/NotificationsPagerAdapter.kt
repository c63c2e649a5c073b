package notifications

import androidx.fragment.app.Fragment
import pager.FragmentPageAdapter

/**
 * Position 0 is always News and any other position is Games, so tabsCount 1 shows News only.
 */
class NotificationsPagerAdapter(fragment: Fragment, val tabsCount: Int) :
    FragmentPageAdapter(fragment) {

    override fun createFragment(position: Int): Fragment =
        if (position == 0) NewsNotificationsFragment() else GamesNotificationsFragment()

    override fun getItemCount(): Int = tabsCount
}
